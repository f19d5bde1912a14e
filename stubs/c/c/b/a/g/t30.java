// Stand-in for the ad SDK's marker annotation on its classes.
package c.c.b.a.g;

@interface t30 {}
