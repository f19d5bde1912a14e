// Stand-in for the ad SDK's native ad image: drawable handle, Uri and scale.
package ads.internal;

import ads.dynamic.ObjectHandle;

import android.net.Uri;

public interface NativeAdImage {
    ObjectHandle getDrawableWrapper();

    Uri getUri();

    double getScale();
}
