// Stand-in for the ad SDK's ad container state while its views are bound.
package c.c.b.a.g;

import android.view.View;
import android.widget.FrameLayout;
import java.lang.ref.WeakReference;
import java.util.Map;

class nu {
    static String[] n;
    final Object b = new Object();
    FrameLayout c_4, d;
    View e;
    boolean f;
    Map<String, WeakReference<View>> g;
}
