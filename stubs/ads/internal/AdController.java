// Stand-in for the ad SDK's ad controller: takes over click, impression and view handling.
package ads.internal;

import android.os.Bundle;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface AdController {
    AdInfo getAdInfo();

    void performClick(View view, Map<String, WeakReference<View>> map, Bundle bundle, View clickedView);

    void registerView(View view, Map<String, WeakReference<View>> map);

    void reset();

    boolean isAdVisible();

    View getAdView(View.OnClickListener onClickListener, boolean z);

    void trackTouch(View view, Map<String, WeakReference<View>> map, Map<String, WeakReference<View>> map2, View.OnTouchListener onTouchListener, View.OnClickListener onClickListener);

    boolean shouldOverlayClicks();

    void release();

    void recordImpression(View view, Map<String, WeakReference<View>> map);
}
