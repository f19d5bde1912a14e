// Stand-in for the ad SDK's adapter source: the adapter for a name and size, or null when it fails.
package c.c.b.a.g;

interface vz {
    c00 a(String adapterName, mp size) throws Exception;
}
