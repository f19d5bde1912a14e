// Stand-in for the support library's FragmentTransaction, as the app calls it.
package a.b.g.a;

public abstract class q {
    /** Adds the transaction to the back stack. */
    public abstract q b(String name);
}
