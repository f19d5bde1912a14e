/*
 * Robolectric tests of the purchase dialog and of ad visibility, run against the LocalStore that
 * AppTestBase binds as the store service. Each test seeds the store with products or a recorded
 * purchase before launch(). It then reads the dialog's buy button, the ad container and
 * ListaRegaliDiNataleApplication.config.
 */
package app.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.AppTestBase;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;

public class PurchaseTest extends AppTestBase {

    /**
     * Opens the dialog from the menu and takes the button from the newest dialog of any kind, not
     * just an AlertDialog.
     */
    Button openPurchase() {
        menu(R.id.menu_purchase);
        return ShadowDialog.getLatestDialog().findViewById(R.id.btnPurchase);
    }

    @Test
    public void purchaseShowsThePriceAndStaysUnpaid() {
        // The label joins the product title and price with a space. A click here ends in the
        // msg_billing_cancelled alert and leaves both premium and adsDisabled false.
        store.addProduct("premium", "No ads", "1,99 €");
        launch();
        Button buy = openPurchase();
        assertTrue(buy.isEnabled());
        assertEquals("No ads 1,99 €", buy.getText().toString());
        buy.performClick();
        assertEquals(activity.getString(R.string.msg_billing_cancelled), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(ListaRegaliDiNataleApplication.config.premium);
        assertFalse(ListaRegaliDiNataleApplication.config.adsDisabled);
    }

    @Test
    public void buttonStaysDisabledWithoutTheProduct() {
        // Only a product with the id premium enables the button; with another id the label stays
        // the plain purchase string.
        store.addProduct("other", "Other", "1");
        launch();
        Button buy = openPurchase();
        assertFalse(buy.isEnabled());
        assertEquals(activity.getString(R.string.purchase), buy.getText().toString());
    }

    /** The ad container's visibility on the shown screen, once its ad view was given a request. */
    int ads() {
        // Fails first if the ad view never got a request, so GONE means hidden after loading
        // rather than never loaded.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).request);
        return activity.findViewById(R.id.adViewContainer).getVisibility();
    }

    @Test
    public void adsLoadOnTheListAndSettings() {
        launch();
        assertEquals(View.VISIBLE, ads());
        menu(R.id.menu_settings);
        assertEquals(View.VISIBLE, ads());
    }

    @Test
    public void ownedPremiumHidesAdsAndTagsAbout() {
        // A recorded premium purchase sets config.premium at launch and keeps ads GONE on the
        // list, in Settings and after going back. About then appends [Premium] to the version.
        store.recordPurchase("premium");
        launch();
        assertTrue(ListaRegaliDiNataleApplication.config.premium);
        assertEquals(View.GONE, ads());
        menu(R.id.menu_settings);
        assertEquals(View.GONE, ads());
        activity.onBackPressed();
        idle();
        assertTrue(screen().contains("Nothing here yet"));
        assertEquals(View.GONE, ads());
        menu(R.id.menu_about);
        assertEquals("Version 1.0 [Premium]", ((TextView) activity.findViewById(R.id.lblVersion)).getText().toString());
    }
}
