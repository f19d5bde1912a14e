// Stand-in for the ad SDK's info value passed through to clients and reports.
package c.c.b.a.g;

class i7 {}
