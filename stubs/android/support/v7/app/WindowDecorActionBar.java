// Stand-in for the support library's window action bar: titles go through the activity, as its window title,
// so a later Activity.setTitle still replaces them.
package android.support.v7.app;

import android.app.Activity;

public class WindowDecorActionBar extends ActionBar {
    public final Activity mActivity;

    public WindowDecorActionBar(Activity activity) { mActivity = activity; }

    @Override public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) { mActivity.getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp); }
}
