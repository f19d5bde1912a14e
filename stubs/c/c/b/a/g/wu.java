// Stand-in for the ad SDK's label item type.
package c.c.b.a.g;

interface wu {}
