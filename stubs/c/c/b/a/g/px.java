// Stand-in for the ad SDK's client wrapper of a loaded ad.
package c.c.b.a.g;

class px {
    final gt a;

    px(gt ad) { a = ad; }
}
