// Stand-in for the ad SDK's logger: o() logs that the ad view could not be had.
package c.c.b.a.g;

import android.util.Log;

class g5 {
    static void o() { Log.w("Ads", "Could not get the ad view"); }
}
