// Stand-in for the ad SDK's ad callbacks: the ad owner's click, impression and state reports.
package ads.internal;

public interface AdCallbacks {
    void recordClick();

    void recordImpression();

    boolean isAdVisible();

    boolean shouldOverlayClicks();
}
