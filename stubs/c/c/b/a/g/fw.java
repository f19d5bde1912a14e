// Stand-in for the ad SDK's "template ad loaded" callback.
package c.c.b.a.g;

abstract class fw {
    abstract void q1(qv ad);
}
