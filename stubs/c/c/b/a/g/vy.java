// Stand-in for the ad SDK's shared client: keeps its context, info and flag value.
package c.c.b.a.g;

import android.content.Context;

class vy {
    final Context a;
    final i7 b;
    final String c_4;

    vy(Context context, i7 info, String flag) { a = context; b = info; c_4 = flag; }
}
