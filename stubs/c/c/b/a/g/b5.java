// Stand-in for the ad SDK's main-thread handler.
package c.c.b.a.g;

import android.os.Handler;
import android.os.Looper;

class b5 {
    static final Handler g = new Handler(Looper.getMainLooper());
}
