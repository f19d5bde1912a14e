// Stand-in for the support library's ActionBar, as the app calls it.
package android.support.v7.app;

public abstract class ActionBar {
    /** Shows or hides the up arrow. */
    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);
}
