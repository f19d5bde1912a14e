// Stand-in for the support library's FragmentActivity with its support action bar, on android.app.Activity.
package a.b.g.a;

import android.app.Activity;

public class e_2 extends Activity {
    /** The activity's fragment manager. */
    public final j fragments = new j(this);

    /** The action bar, or null when the window has none. */
    public a.b.h.a.a q() {
        return getActionBar() == null ? null : new a.b.h.a.x(this);
    }

    /** Back pops the fragment back stack first; with nothing to pop, the activity leaves. */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().isStateSaved() || !getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }
}
