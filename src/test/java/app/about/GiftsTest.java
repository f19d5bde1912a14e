/*
 * Robolectric tests for one person's gift list and gift form, reached by tapping the first row of
 * the person list. Helpers seed the database, read back the first person's gifts as
 * slash-separated strings, and drive rows, fields, menu items and alert buttons, most of them
 * running pending work afterwards. swipe() sends down, move and up touch events and draws the list
 * mid-gesture onto a Canvas that records rectangle colours and texts, so the swipe background can
 * be checked. The tests cover saving with locale prices, validation, edits, delete with
 * confirmation or an undoable swipe, sharing and the unsaved-changes prompt.
 */
package app.about;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.giftlist.db.GiftDatabase;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.AppTestBase;
import it.xabaras.android.giftlist.xmas.beans.Persona;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

/** A person's gifts: add, edit, delete with undo, share, unsaved changes. */
public class GiftsTest extends AppTestBase {

    /**
     * One helper serves both the seeding and the reading helpers of a test.
     */
    final GiftDatabase db = new GiftDatabase(RuntimeEnvironment.getApplication());
    /**
     * Filled by swipe()'s recording Canvas: an Integer colour for each drawn rectangle and a
     * String for each drawn text, in draw order.
     */
    final List<Object> drawn = new ArrayList<>();

    /** Stores a person with gifts priced 10; a name starting with * is bought. */
    void person(String name, String... gifts) {
        var w = db.getWritableDatabase();
        Persona p = new Persona();
        p.nome = name;
        // The new row id ties each gift to this person.
        int id = (int) db.insertPersona(p, w);
        for (String g : gifts) {
            Regalo r = new Regalo();
            r.idPersona = id;
            r.regalo = g;
            r.prezzo = 10d;
            // The star stays in the stored name, which is why the screen texts show *Book.
            r.comprato = g.startsWith("*");
            db.insertRegalo(r, w);
        }
        w.close();
    }

    /** Anna's stored gifts as name/price/bought/delivered/note. */
    List<String> stored() {
        List<String> out = new ArrayList<>();
        Persona p = new Persona();
        // Reads the gifts of the person with id 1, the first one each test inserts; only the id is
        // set on the lookup object.
        p.idPersona = 1;
        // Prices print as doubles, so 10 becomes 10.0 and an empty price 0.0.
        for (Regalo r : db.listRegali(p)) out.add(r.regalo + "/" + r.prezzo + "/" + r.comprato + "/" + r.consegnato + "/" + r.note);
        return out;
    }

    RecyclerView list() { return activity.findViewById(android.R.id.list); }
    Object top() { return activity.getFragmentManager().findFragmentById(R.id.navigation_container); }
    /**
     * Clicks the row view itself, so the row's own click handler runs.
     */
    void tap(int row) { list().rows.getChildAt(row).performClick(); idle(); }
    void back() { activity.onBackPressed(); idle(); }
    TextView field(int id) { return activity.findViewById(id); }
    void type(int id, String text) { field(id).setText(text); }
    void press(int button) { alert().getButton(button).performClick(); idle(); }
    /**
     * Opens the first person's gifts; tests that need only the person list call launch() instead.
     */
    void open() { launch(); tap(0); }

    /** Drags a row sideways by dx, drawing the list mid-swipe into drawn. */
    void swipe(int row, float dx) {
        View r = list().rows.getChildAt(row);
        // Touches the row's horizontal middle, one pixel below its top, so the point falls inside
        // that row.
        float x = r.getWidth() / 2f, y = r.getTop() + 1;
        list().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        // Drawing while the finger is still down captures the swipe background and label before
        // ACTION_UP ends the gesture.
        list().draw(new Canvas() {
            @Override public void drawRect(Rect b, Paint p) { drawn.add(p.getColor()); }
            @Override public void drawText(String t, float a, float b, Paint p) { drawn.add(t); }
        });
        list().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    @Test
    public void tappingAPersonShowsTheirGiftsAndBackOrUpReturns() {
        person("Anna", "*Book", "Pen");
        open();
        // Rows come first (name, bought label, price), then the footer's cost, bought count and
        // delivered count, then the title and add button; Cost 10.00 $ sums only the bought gift,
        // not both.
        assertEquals(List.of("*Book", "Bought", "$10.00", "Pen", "$10.00", "Cost 10.00 $", "Bought 1/2", "Delivered, 0", "Anna", "Add gift"), screen());
        ActionBar bar = activity.getActionBar();
        assertEquals("Anna", bar.getTitle());
        assertNotEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // The gift list is pushed on the back stack under this name, which is what Back and Up
        // pop.
        assertEquals("fragment_gifts", activity.getFragmentManager().getBackStackEntryAt(0).getName());
        // Up returns to the person list and restores the app title.
        menu(android.R.id.home);
        assertTrue(top() instanceof PersonListFragment);
        assertEquals("Gift List", bar.getTitle());
        tap(0);
        // Back must pop the gift list and not finish the activity.
        back();
        assertTrue(top() instanceof PersonListFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "it-rIT")
    public void addGiftSavesWithTheLocalePriceAndReloadsTheList() {
        person("Anna", "*Book");
        open();
        menu(R.id.menu_add);
        assertEquals("Add gift", activity.getTitle());
        assertEquals("Price (€)", field(R.id.txtPrezzo).getHint().toString());
        type(R.id.txtRegalo, "Scarf");
        // Italian with a country gives a euro sign and comma decimals: 2,5 typed here is stored as
        // 2.5, and the footer adds it to the bought 10 for Cost 12,50 €.
        type(R.id.txtPrezzo, "2,5");
        ((Checkable) field(R.id.chkComprato)).setChecked(true);
        menu(R.id.action_ok);
        // Fields are name/price/bought/delivered/note; the new gift follows the existing one.
        assertEquals(List.of("*Book/10.0/true/false/", "Scarf/2.5/true/false/"), stored());
        assertTrue(top() instanceof GiftListFragment);
        assertTrue(screen().toString(), screen().containsAll(List.of("Scarf", "Cost 12,50 €", "Bought 2/2")));
    }

    @Test
    @Config(qualifiers = "it")
    public void aLocaleWithoutCountryShowsTheGenericCurrencySign() {
        person("Anna", "Pen");
        launch();
        // A language without a country gives no currency, so U+00A4 appears in the person list
        // footer, the gift list footer and the price hint.
        assertTrue(screen().toString(), screen().contains("Total cost 0,00 \u00a4"));
        tap(0);
        assertTrue(screen().toString(), screen().contains("Cost 0,00 \u00a4"));
        tap(0);
        assertEquals("Price (\u00a4)", field(R.id.txtPrezzo).getHint().toString());
    }

    @Test
    public void addGiftNeedsANameAndAnEmptyPriceSavesZeroShownEmpty() {
        person("Anna");
        open();
        menu(R.id.menu_add);
        // Saving without a name shows an alert and keeps the form open.
        menu(R.id.action_ok);
        assertEquals("Enter the gift's name", shadowOf(alert()).getMessage().toString());
        assertTrue(top() instanceof GiftDetailFragment);
        type(R.id.txtRegalo, "Pen");
        menu(R.id.action_ok);
        // An empty price is stored as 0.0, yet reopening the gift shows the field empty rather
        // than 0.
        assertEquals(List.of("Pen/0.0/false/false/"), stored());
        tap(0);
        assertEquals("Pen", field(R.id.txtRegalo).getText().toString());
        assertEquals("", field(R.id.txtPrezzo).getText().toString());
    }

    @Test
    public void editGiftFillsTheFormAndUpdatesTheRow() {
        person("Anna", "*Book", "Pen");
        open();
        tap(1);
        assertEquals("Pen", activity.getTitle());
        // A whole-number price is shown in the form without decimals.
        assertEquals("10", field(R.id.txtPrezzo).getText().toString());
        type(R.id.txtRegalo, "Ink");
        ((Checkable) field(R.id.chkConsegnato)).setChecked(true);
        menu(R.id.action_ok);
        // Marking the gift delivered adds a Delivered label to its row and raises the footer's
        // delivered count to 1.
        assertEquals(List.of("*Book", "Bought", "$10.00", "Ink", "Delivered", "$10.00", "Cost 10.00 $", "Bought 1/2", "Delivered, 1", "Anna", "Add gift"), screen());
    }

    @Test
    public void longPressDeletesAGiftOnlyAfterOk() {
        person("Anna", "*Book", "Pen");
        open();
        list().rows.getChildAt(0).performLongClick();
        assertEquals("Delete this gift?", shadowOf(alert()).getMessage().toString());
        // The negative button leaves both gifts stored.
        press(BUTTON_NEGATIVE);
        assertEquals(2, stored().size());
        list().rows.getChildAt(0).performLongClick();
        press(BUTTON_POSITIVE);
        assertEquals(List.of("Pen/10.0/false/false/"), stored());
        assertEquals(List.of("Pen", "$10.00", "Cost 0.00 $", "Bought 0/1", "Delivered, 0", "Anna", "Add gift"), screen());
        list().rows.getChildAt(0).performLongClick();
        press(BUTTON_POSITIVE);
        // Deleting the last gift switches the list to the empty text.
        assertEquals(List.of("Nothing here yet", "Anna", "Add gift"), screen());
    }

    @Test
    public void swipeRemovesAGiftUntilCancelOrDeletesItOnTimeout() {
        person("Anna", "A", "B", "C");
        open();
        // Row 1 is B; -300 drags left and 300 drags right, and both directions draw the same
        // colour and label.
        swipe(1, -300);
        assertEquals(List.of(0xFFFFE0E0, "Delete"), drawn.subList(0, 2));
        // The row leaves the list at once while the bar offers to cancel.
        assertTrue(screen().containsAll(List.of("A", "C", "Gift removed")) && !screen().contains("B"));
        ArrayList<View> cancel = new ArrayList<>();
        // The bar's Cancel action is found by its text anywhere in the window.
        activity.getWindow().getDecorView().findViewsWithText(cancel, "Cancel", View.FIND_VIEWS_WITH_TEXT);
        cancel.get(0).performClick();
        idle();
        // Cancel puts B back in its place between A and C.
        assertEquals(List.of("A", "$10.00", "B", "$10.00", "C", "$10.00"), screen().subList(0, 6));
        drawn.clear();
        swipe(2, 300);
        assertEquals(List.of(0xFFFFE0E0, "Delete"), drawn.subList(0, 2));
        // The right swipe on C has removed it from the list, yet it is still stored while the bar
        // is up.
        assertEquals(3, stored().size());
        // a second swipe before the first bar's time is up deletes both
        swipe(1, -300);
        // Running the main looper for the long bar duration lets the pending deletes fire: C from
        // the right swipe and B from the left one, so only A stays stored.
        ShadowLooper.idleMainLooper(Snackbar.LENGTH_LONG, TimeUnit.MILLISECONDS);
        assertEquals(List.of("A/10.0/false/false/"), stored());
        assertFalse(screen().contains("Gift removed"));
        // After the deletes the fragment is marked as needing a reload.
        assertTrue(((GiftListFragment) top()).reloadNeeded);
    }

    @Test
    public void shareSendsTheListAsText() throws Exception {
        person("Anna", "*Book", "Pen");
        open();
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_share).isVisible());
        menu(R.id.menu_share);
        Intent sent = null;
        // The share intent may arrive later, so this polls up to 500 times with 10 ms sleeps,
        // about five seconds, running pending work between tries.
        for (int n = 0; n < 500 && (sent = shadowOf(activity).getNextStartedActivity()) == null; n++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // Bought gifts are marked as already bought in the shared text, and the text ends with a
        // link to the app.
        assertEquals("Gifts for Anna:\n • *Book (already bought)\n • Pen\n\nShared with Gift List "
                + "https://play.google.com/store/apps/details?id=it.xabaras.android.giftlist.birthday", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Any dialog shown while the text was built must be closed once it is sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPersonWithoutGiftsShowsTheEmptyViewAndHasNothingToShare() {
        person("Anna");
        open();
        assertEquals(List.of("Nothing here yet", "Anna", "Add gift"), screen());
        // With no gifts the share item is hidden, yet selecting it directly answers with a toast
        // and starts nothing.
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_share).isVisible());
        menu(R.id.menu_share);
        assertEquals("There is nothing to share", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leavingAnEditedGiftAsksToSaveOrDiscard() {
        person("Anna", "Pen");
        open();
        tap(0);
        back();
        // An unchanged form leaves without asking.
        assertNull(alert());
        assertTrue(top() instanceof GiftListFragment);
        tap(0);
        type(R.id.txtRegalo, "Ink");
        back();
        assertEquals("Unsaved changes", shadowOf(alert()).getTitle().toString());
        // The negative button discards, so the stored gift keeps its old name.
        press(BUTTON_NEGATIVE);
        assertEquals(List.of("Pen/10.0/false/false/"), stored());
        assertTrue(screen().contains("Pen"));
        tap(0);
        type(R.id.txtRegalo, "Ink");
        // Up goes through the same prompt as Back; the positive button saves the edit and returns
        // to the list.
        menu(android.R.id.home);
        press(BUTTON_POSITIVE);
        assertEquals(List.of("Ink/10.0/false/false/"), stored());
        assertTrue(top() instanceof GiftListFragment);
        assertTrue(screen().contains("Ink"));
    }

    @Test
    public void leavingAnEditedPersonAsksToSaveOrDiscard() {
        launch();
        // Empty name: Back leaves without a prompt; Cid is discarded with the negative button and
        // Bea saved with the positive one, so she alone is listed, with 0/0 gifts.
        for (String name : new String[]{"", "Cid", "Bea"}) {
            menu(R.id.menu_add);
            // Item 2 of the add menu is the manual entry.
            shadowOf(alert()).clickOnItem(2);
            idle();
            if (!name.isEmpty()) type(R.id.txtNome, name);
            back();
            if (!name.isEmpty()) press(name.equals("Bea") ? BUTTON_POSITIVE : BUTTON_NEGATIVE);
            assertTrue(top() instanceof PersonListFragment);
        }
        assertEquals(List.of("Bea", "0/0"), screen().subList(0, 2));
    }
}
