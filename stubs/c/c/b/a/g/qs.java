// Stand-in for the ad SDK's flag definitions: a is the shared client's flag.
package c.c.b.a.g;

class qs {
    static final gs<String> a = new gs<>("gads:client", "");
}
