// Stand-in for the support library's FragmentManager implementation, on the activity's android.app.FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentManagerImpl extends FragmentManager {
    public final Activity activity;

    public FragmentManagerImpl(Activity activity) { this.activity = activity; }

    public android.app.FragmentManager manager() { return activity.getFragmentManager(); }

    @Override public Fragment findFragmentByTag(String tag) { return (Fragment) manager().findFragmentByTag(tag); }

    /** Begins a transaction. */
    public FragmentTransaction beginTransaction() { return new BackStackRecord(this); }

    /** Pops the back stack. */
    public void popBackStack() { manager().popBackStack(); }
}
