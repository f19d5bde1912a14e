// Stand-in for the ad SDK's controller bound through x instead of e.
package c.c.b.a.g;

import android.view.View;

interface yt extends du {
    void x(View view, pu binder);
}
