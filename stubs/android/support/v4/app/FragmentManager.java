// Stand-in for the support library's FragmentManager, as the app calls it.
package android.support.v4.app;

public abstract class FragmentManager {
    /** The fragment added under the tag, or null. */
    public abstract Fragment findFragmentByTag(String tag);
}
