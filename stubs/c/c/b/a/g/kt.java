// Stand-in for the ad SDK's "ad loaded" callback.
package c.c.b.a.g;

abstract class kt {
    abstract void g0(gt ad);
}
