// Stand-in for the ad SDK's loaded template ad: M() is its template id.
package c.c.b.a.g;

interface qv {
    String M();
}
