// Stand-in for the support library's FragmentActivity with its support action bar, on android.app.Activity.
package android.support.v4.app;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.WindowDecorActionBar;

public class FragmentActivity extends Activity {
    /** The activity's fragment manager. */
    public final FragmentManagerImpl fragments = new FragmentManagerImpl(this);

    /** The action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new WindowDecorActionBar(this);
    }

    /** Back pops the fragment back stack first; with nothing to pop, the activity leaves. */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().isStateSaved() || !getFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }
}
