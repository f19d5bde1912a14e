/*
 * Binder interface that exposes a single long value.
 */
package ads.internal;

import android.os.IInterface;

public interface LongValueProvider extends IInterface {
    long getValue();
}
