// Stand-in for the ad SDK's binder tying a bound FrameLayout to its container state.
package c.c.b.a.g;

import android.view.View;

class pu {
    final nu a;
    final View b;

    pu(nu state, View view) { a = state; b = view; }
}
