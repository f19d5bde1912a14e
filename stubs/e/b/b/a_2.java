// Stand-in for the Kotlin runtime's Intrinsics: the error for a property used before it is set.
package e.b.b;

public class a_2 {
    public static void d(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
