// Stand-in for the Kotlin runtime's Unit.
package e;

public final class a_2 {}
