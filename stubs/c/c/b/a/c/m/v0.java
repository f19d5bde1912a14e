// Stand-in for the ad SDK's process-wide accessors; f, j and t stand for getters whose results callers drop.
package c.c.b.a.c.m;

import c.c.b.a.g.l3;
import c.c.b.a.g.os;

public class v0 {
    static final l3 H = new l3();
    static final os P = new os();

    public static void f() {}

    public static l3 h() { return H; }

    public static void j() {}

    public static os p() { return P; }

    public static void t() {}
}
