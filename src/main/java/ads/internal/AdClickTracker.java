/*
 * Routes a native ad's clicks, impressions, view registration, touch tracking and visibility
 * queries to an overlay controller when one has been set, and otherwise to a primary and a
 * secondary mapper. Every method that touches the overlay or the mappers holds the lock object, so
 * setOverlay cannot change the route while such a call is in progress. getAdInfo returns null, and
 * reset and release do nothing. RemoteExceptions thrown by mapper calls are caught and ignored, so
 * a failing call just ends without recording anything.
 */
package ads.internal;

import c.c.b.a.a_2;
import ads.dynamic.ObjectHandle;
import ads.dynamic.ObjectWrapper;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

@AdsClass
public final class AdClickTracker extends AdViewBase {
    public PrimaryAdMapper primaryAd;
    public final AdCallbacks callbacks;
    public SecondaryAdMapper secondaryAd;
    public AdController overlay;
    public boolean processingTouch = false;
    /**
     * Monitor for the overlay, both mappers and processingTouch. It is a separate object rather
     * than this, so only code that synchronizes on this field takes part in the locking.
     */
    public Object lock = new Object();

    public AdClickTracker(Context context, AdCallbacks callbacks, RequestData requestData, AdConfig adConfig) {
        super(context, callbacks, null, requestData, null, adConfig, null, null);
        this.callbacks = callbacks;
    }

    @Override
    public final AdInfo getAdInfo() {
        return null;
    }

    @Override
    public final void performClick(View view, Map<String, WeakReference<View>> map, Bundle bundle, View clickedView) {
        a_2.E0("performClick must be called on the main UI thread.");
        synchronized (this.lock) {
            // When an overlay is set, only the overlay gets the click and the mappers are
            // bypassed.
            if (this.overlay != null) {
               this.overlay.performClick(view, map, bundle, clickedView);
               this.callbacks.recordClick();
            } else {
                try {
                    // Each mapper that does not take over click handling gets the click and
                    // records one, so recordClick runs twice when both are eligible. An exception
                    // from the primary skips the secondary, because both calls share one try
                    // block.
                    if (!(this.primaryAd == null || this.primaryAd.overridesClickHandling())) {
                        this.primaryAd.handleClick(new ObjectWrapper<>(view));
                        this.callbacks.recordClick();
                    }
                    if (!(this.secondaryAd == null || this.secondaryAd.overridesClickHandling())) {
                        this.secondaryAd.handleClick(new ObjectWrapper<>(view));
                        this.callbacks.recordClick();
                    }
                } catch (RemoteException unused) {
                }
            }
        }
    }

    @Override
    public final void registerView(View view, Map<String, WeakReference<View>> map) {
        synchronized (this.lock) {
            try {
                // Only one mapper gets the view: the primary if present, otherwise the secondary.
                // getAdView and trackTouch use the same preference.
                if (this.primaryAd != null) {
                    this.primaryAd.attachView(new ObjectWrapper<>(view));
                } else if (this.secondaryAd != null) {
                    this.secondaryAd.attachView(new ObjectWrapper<>(view));
                }
            } catch (RemoteException unused) {
            }
        }
    }

    @Override
    public final void reset() {
    }

    public final void setOverlay(AdController controller) {
        synchronized (this.lock) {
            this.overlay = controller;
        }
    }

    public final AdController getOverlay() {
        AdController controller;
        synchronized (this.lock) {
            controller = this.overlay;
        }
        return controller;
    }

    @Override
    public final boolean isAdVisible() {
        synchronized (this.lock) {
            if (this.overlay != null) {
                boolean visible = this.overlay.isAdVisible();
                return visible;
            }
            boolean visible = this.callbacks.isAdVisible();
            return visible;
        }
    }

    @Override
    public final View getAdView(View.OnClickListener onClickListener, boolean z) {
        synchronized (this.lock) {
            if (this.overlay != null) {
                View adView = this.overlay.getAdView(onClickListener, z);
                return adView;
            }
            ObjectHandle objectHandle = null;
            try {
                if (this.primaryAd != null) {
                    objectHandle = this.primaryAd.getWrappedView();
                } else if (this.secondaryAd != null) {
                    objectHandle = this.secondaryAd.getWrappedView();
                }
            } catch (RemoteException unused) {
             objectHandle = null;
            }
            // Null is returned when there is no overlay and no mapper, when the mapper gives no
            // handle, or when the remote call fails.
            if (objectHandle != null) {
                View view = (View) ObjectWrapper.unwrap(objectHandle);
                return view;
            }
            return null;
        }
    }

    @Override
    public final void trackTouch(View view, Map<String, WeakReference<View>> map, Map<String, WeakReference<View>> map2, View.OnTouchListener onTouchListener, View.OnClickListener onClickListener) {
        synchronized (this.lock) {
            // The flag is set just before the mapper's tracking call and cleared after it, and
            // both steps happen while the lock is held.
            this.processingTouch = true;
            try {
                if (this.primaryAd != null) {
                    this.primaryAd.trackView(new ObjectWrapper<>(view));
                } else if (this.secondaryAd != null) {
                    this.secondaryAd.trackView(new ObjectWrapper<>(view));
                }
            } catch (RemoteException unused) {
            }
            this.processingTouch = false;
        }
    }

    @Override
    public final boolean shouldOverlayClicks() {
        synchronized (this.lock) {
            if (this.overlay != null) {
                boolean overlayClicks = this.overlay.shouldOverlayClicks();
                return overlayClicks;
            }
            boolean overlayClicks = this.callbacks.shouldOverlayClicks();
            return overlayClicks;
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void recordImpression(View view, Map<String, WeakReference<View>> map) {
        a_2.E0("recordImpression must be called on the main UI thread.");
        synchronized (this.lock) {
            // The flag is set before routing, so it is true even when no mapper ends up recording
            // the impression.
            impressionRecorded = true;
            if (this.overlay != null) {
                this.overlay.recordImpression(view, map);
                this.callbacks.recordImpression();
            } else {
                try {
                    // Unlike clicks, at most one mapper records: the primary if it does not
                    // override impression recording, otherwise the secondary. For example, if the
                    // primary overrides and the secondary does not, only the secondary records,
                    // and recordImpression runs once.
                    if (this.primaryAd != null && !this.primaryAd.overridesImpressionRecording()) {
                        this.primaryAd.recordImpression();
                        this.callbacks.recordImpression();
                    } else if (this.secondaryAd != null && !this.secondaryAd.overridesImpressionRecording()) {
                        this.secondaryAd.recordImpression();
                        this.callbacks.recordImpression();
                    }
                } catch (RemoteException unused) {
                }
            }
        }
    }
}
