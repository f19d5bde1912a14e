// Stand-in for the ad SDK's mediation config: the ad size e and values passed on to each request.
package c.c.b.a.g;

class g40 {
    mp e;
    Object d, l, z, o, A, Y;
}
