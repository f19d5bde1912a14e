/*
 * Robolectric tests for the about screen opened from the main menu. opened() clicks a button,
 * takes the next activity the shadow recorded as started, checks that it is a VIEW intent and
 * returns its data string, so each link check is a single call. The privacy test opens a web
 * dialog, closes it with the toolbar's arrow, then taps twice more to check that only one dialog
 * ends up showing.
 */
package app.about;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.AppTestBase;

public class AboutTest extends AppTestBase {

    String opened(int button) {
        activity.findViewById(button).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so each call sees only
        // what the latest click started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void aboutShowsVersionAndStartsItsLinks() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        idle();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.lblVersion)).getText().toString());
        // The rating link is built from this app's package name.
        assertEquals("market://details?id=it.xabaras.android.giftlist.birthday", opened(R.id.btnRate));
        assertTrue(opened(R.id.btnFacebook).startsWith("https://www.facebook.com/"));
        assertTrue(opened(R.id.btnMyApps).startsWith("http://play.google.com/store/search?q=pub:"));
        assertEquals(activity.getString(R.string.lnk_mailto), opened(R.id.btnMailUs));
    }

    @Test
    public void privacyOpensOnceAndItsArrowClosesIt() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        idle();
        View privacy = activity.findViewById(R.id.btnPrivacy);
        privacy.performClick();
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf((WebView) d.findViewById(R.id.webView)).getLastLoadedUrl());
        Toolbar bar = d.findViewById(R.id.actionBar);
        // Clicks every ImageButton among the toolbar's children, which reaches the navigation
        // arrow without looking it up by id.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        idle();
        assertFalse(d.isShowing());
        // Closing must also remove the fragment tagged privacyDialog, not just hide its dialog.
        assertNull(activity.getFragmentManager().findFragmentByTag("privacyDialog"));
        // Two taps in a row must not stack two dialogs: the count below keeps only shown dialogs
        // that are still showing and expects one.
        for (int i = 0; i < 2; i++) {
            privacy.performClick();
            idle();
        }
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }
}
