// Stand-in for the ad SDK's ad size: width f, height c_4 and alternative sizes h.
package c.c.b.a.g;

class mp {
    int f, c_4;
    mp[] h;
}
