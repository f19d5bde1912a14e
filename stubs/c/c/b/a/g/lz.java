// Stand-in for the ad SDK's mediation result: code a (0 success, 1 failed, -1 cancelled), adapter f.
package c.c.b.a.g;

class lz {
    int a;
    c00 f;

    lz(int code) { a = code; }

    lz(c00 adapter) { f = adapter; }
}
