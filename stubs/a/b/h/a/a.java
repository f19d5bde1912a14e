// Stand-in for the support library's ActionBar, as the app calls it.
package a.b.h.a;

public abstract class a {
    /** Shows or hides the up arrow. */
    public abstract void c(boolean showHomeAsUp);
}
