// Stand-in for the ad SDK's label item.
package c.c.b.a.g;

class qt implements wu {}
