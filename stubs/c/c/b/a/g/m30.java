// Stand-in for the ad SDK's exception reporter: a() logs the throwable under the tag.
package c.c.b.a.g;

import android.content.Context;
import android.util.Log;

class m30 {
    static m30 e(Context context, i7 info) { return new m30(); }

    void a(Throwable error, String tag) { Log.e(tag, "Reported", error); }
}
