// Stand-in for the support library's FragmentTransaction, as the app calls it.
package android.support.v4.app;

public abstract class FragmentTransaction {
    /** Adds the transaction to the back stack. */
    public abstract FragmentTransaction addToBackStack(String name);
}
