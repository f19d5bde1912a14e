// Stand-in for the support library's window action bar: titles go through the activity, as its window title,
// so a later Activity.setTitle still replaces them.
package a.b.h.a;

import android.app.Activity;

public class x extends a {
    public final Activity e;

    public x(Activity activity) { e = activity; }

    @Override public void c(boolean showHomeAsUp) { e.getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp); }
}
