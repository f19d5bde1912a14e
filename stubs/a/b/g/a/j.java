// Stand-in for the support library's FragmentManager implementation, on the activity's android.app.FragmentManager.
package a.b.g.a;

import android.app.Activity;
import android.app.FragmentManager;
import android.support.v4.app.Fragment;

public class j extends i {
    public final Activity activity;

    public j(Activity activity) { this.activity = activity; }

    public FragmentManager manager() { return activity.getFragmentManager(); }

    @Override public Fragment c(String tag) { return (Fragment) manager().findFragmentByTag(tag); }

    /** Begins a transaction. */
    public q a() { return new b_2(this); }

    /** Pops the back stack. */
    public void h0() { manager().popBackStack(); }
}
