// Stand-in for the ad SDK's client wrapper of a template ad.
package c.c.b.a.g;

class tv {
    final qv a;

    tv(qv ad) { a = ad; }

    static tv a(qv ad) { return new tv(ad); }
}
