// Stand-in for the ad SDK's listener type handed to ow.
package c.c.b.a.c.k.i;

public interface b_2 {}
