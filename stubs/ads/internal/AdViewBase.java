// Stand-in for the ad SDK's ad view base: an ad controller that keeps the impression-recorded flag.
package ads.internal;

import android.content.Context;

public abstract class AdViewBase implements AdController {
    boolean impressionRecorded;

    AdViewBase(Context context, AdCallbacks callbacks, Object a, RequestData requestData, Object b, AdConfig adConfig, Object c, Object d) {
    }
}
