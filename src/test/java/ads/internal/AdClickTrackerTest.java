/*
 * Checks how AdClickTracker routes clicks, impressions and view calls between its primary and
 * secondary mappers and an overlay tracker. Mapper records each call it gets in its got list.
 * Callbacks counts the clicks and impressions reported to it.
 */
package ads.internal;

import static org.junit.Assert.*;

import ads.dynamic.ObjectHandle;
import ads.dynamic.ObjectWrapper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdClickTrackerTest {
    final View view = new View(RuntimeEnvironment.getApplication());

    /**
     * handleClick records the unwrapped view, and getWrappedView records a marker string. Both
     * override flags follow overrides.
     */
    class Mapper implements SecondaryAdMapper {
        final List<Object> got = new ArrayList<>();
        boolean overrides;

        public boolean overridesClickHandling() { return overrides; }
        public void handleClick(ObjectHandle v) { got.add(ObjectWrapper.unwrap(v)); }
        public void attachView(ObjectHandle v) { got.add(v); }
        public ObjectHandle getWrappedView() { got.add("wrapped"); return new ObjectWrapper<>(view); }
        public void trackView(ObjectHandle v) { got.add(v); }
        public boolean overridesImpressionRecording() { return overrides; }
        public void recordImpression() { got.add("impression"); }
    }

    static class Callbacks implements AdCallbacks {
        int clicks, impressions;

        public void recordClick() { clicks++; }
        public void recordImpression() { impressions++; }
        public boolean isAdVisible() { return false; }
        public boolean shouldOverlayClicks() { return false; }
    }

    final Callbacks callbacks = new Callbacks();
    /**
     * The other constructor arguments are null; the tests never read them.
     */
    final AdClickTracker tracker = new AdClickTracker(null, callbacks, null, null);
    final Mapper primary = new Mapper(), secondary = new Mapper();

    { tracker.primaryAd = primary; tracker.secondaryAd = secondary; }

    /**
     * A click reaches both mappers, and each mapper's handling is counted, so clicks is 2.
     */
    @Test
    public void clickGoesToBothMappersAndCountsEach() {
        tracker.performClick(view, null, null, null);
        assertEquals(List.of(view), primary.got);
        assertEquals(List.of(view), secondary.got);
        assertEquals(2, callbacks.clicks);
    }

    /**
     * With an overlay set, the click and the impression go to the overlay's primary mapper and the
     * tracker's own mappers get nothing. Each tracker's callbacks count the click once, and the
     * impression is counted on the outer tracker's callbacks.
     */
    @Test
    public void overlayTakesCallsBeforeTheMappers() {
        Callbacks overlayCallbacks = new Callbacks();
        AdClickTracker overlay = new AdClickTracker(null, overlayCallbacks, null, null);
        overlay.primaryAd = new Mapper();
        tracker.setOverlay(overlay);
        tracker.performClick(view, null, null, null);
        tracker.recordImpression(view, null);
        assertEquals(List.of(view, "impression"), ((Mapper) overlay.primaryAd).got);
        assertEquals(List.of(), primary.got);
        assertEquals(1, callbacks.clicks);
        assertEquals(1, overlayCallbacks.clicks);
        assertEquals(1, callbacks.impressions);
    }

    /**
     * Because primary overrides impression recording, its recordImpression is not called and
     * secondary records instead; the tracker still counts one impression and sets
     * impressionRecorded.
     */
    @Test
    public void impressionFallsToSecondaryOnlyWhenPrimaryOverrides() {
        primary.overrides = true;
        tracker.recordImpression(view, null);
        assertEquals(List.of(), primary.got);
        assertEquals(List.of("impression"), secondary.got);
        assertEquals(1, callbacks.impressions);
        assertTrue(tracker.impressionRecorded);
    }

    /**
     * The three calls leave three entries in primary and none in secondary. getAdView returns the
     * view that was wrapped in getWrappedView.
     */
    @Test
    public void viewCallsUseThePrimaryOnly() {
        tracker.registerView(view, null);
        tracker.trackTouch(view, null, null, null, null);
        assertSame(view, tracker.getAdView(null, false));
        assertEquals(3, primary.got.size());
        assertEquals(List.of(), secondary.got);
    }

    @Test
    public void clickOffTheMainThreadIsRefused() throws Exception {
        // runAsync runs the click on a pool thread, not the main thread. handle returns the
        // CompletionException, whose cause is the IllegalStateException, and no click is counted.
        Throwable e = CompletableFuture.runAsync(() -> tracker.performClick(view, null, null, null)).handle((v, t) -> t).get();
        assertTrue(e.getCause() instanceof IllegalStateException);
        assertEquals(0, callbacks.clicks);
    }
}
