// Stand-in for the support library's FragmentManager, as the app calls it.
package a.b.g.a;

import android.support.v4.app.Fragment;

public abstract class i {
    /** The fragment added under the tag, or null. */
    public abstract Fragment c(String tag);
}
