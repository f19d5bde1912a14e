// Stand-in for the Kotlin runtime's Function0: a callback without arguments.
package e.b.a;

public interface a_2<R> {
    R a();
}
