// Stand-in for the ad SDK's own ad view (always a View).
package c.c.b.a.g;

interface ga {}
