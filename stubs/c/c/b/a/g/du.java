// Stand-in for the ad SDK's ad-side controller that ou binds.
package c.c.b.a.g;

import android.view.View;
import java.lang.ref.WeakReference;
import java.util.Map;

interface du {
    ga C();
    void y(Map<String, WeakReference<View>> views);
    void p();
    void e(View view, pu binder);
}
