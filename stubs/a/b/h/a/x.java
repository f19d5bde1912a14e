// Stand-in for the support library's window action bar, on the activity's android.app.ActionBar.
package a.b.h.a;

import android.app.ActionBar;

public class x extends a {
    public final ActionBar e;

    public x(ActionBar bar) { e = bar; }

    @Override public void c(boolean showHomeAsUp) { e.setDisplayHomeAsUpEnabled(showHomeAsUp); }
}
