// Stand-in for the ad SDK's ad request: m is the wait budget in ms, -1 for unset.
package c.c.b.a.g;

class fz {
    long m;
}
