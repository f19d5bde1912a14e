// Stand-in for the ad SDK's loaded ad.
package c.c.b.a.g;

interface gt {}
