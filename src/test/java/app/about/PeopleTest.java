/*
 * Robolectric tests for the person list on the main screen: adding by hand or from contacts,
 * editing, deleting after a confirmation or an undoable swipe, and sorting, with locale-formatted
 * totals in the footer. Helpers seed people with flagged gifts, build dates relative to today in a
 * chosen year, drive alerts and rows, and feed activity results back as the framework would. The
 * contacts permission is answered through the result of the started permission-request activity,
 * using the extras the platform puts in that result.
 */
package app.about;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.text.DateFormat;
import java.time.Duration;
import java.util.*;

import app.giftlist.db.GiftDatabase;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.AppTestBase;
import it.xabaras.android.giftlist.xmas.beans.*;

/** The person list, from MainActivity. */
public class PeopleTest extends AppTestBase {

    /** Stores a person with one gift of 10 per flag (1 bought, 2 delivered). */
    static void person(String name, Long deadline, int... gifts) {
        // Each int in gifts is a bit set: 1 marks the gift bought and 2 delivered, so 3 gives a
        // gift that is both and 0 one that is neither.
        GiftDatabase db = new GiftDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase w = db.getWritableDatabase();
        Persona p = new Persona();
        p.nome = name;
        p.deadline = deadline;
        int id = (int) db.insertPersona(p, w);
        for (int g : gifts) {
            Regalo r = new Regalo();
            r.idPersona = id;
            r.prezzo = 10d;
            r.comprato = (g & 1) > 0;
            r.consegnato = (g & 2) > 0;
            db.insertRegalo(r, w);
        }
        w.close();
    }

    /**
     * Moves today by days, then forces the year, so day(10, 1988) is ten days from now but in
     * 1988, at the current time of day.
     */
    static long day(int days, int year) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.YEAR, year);
        return c.getTimeInMillis();
    }



    String message() { return shadowOf(alert()).getMessage().toString(); }

    void item(int i) { shadowOf(alert()).clickOnItem(i); idle(); }

    void button(int which) { alert().getButton(which).performClick(); idle(); }

    /**
     * Casts the current navigation fragment, so this is valid only while the add or edit form is
     * on top.
     */
    PersonAddFragment add() { return (PersonAddFragment) activity.getFragmentManager().findFragmentById(R.id.navigation_container); }

    /**
     * Gives null past the last laid-out row, which is what ends the loop in names().
     */
    View row(int i) { return ((RecyclerView) activity.findViewById(android.R.id.list)).rows.getChildAt(i); }

    List<String> names() {
        List<String> out = new ArrayList<>();
        for (int i = 0; row(i) != null; i++) out.add(((TextView) row(i).findViewById(R.id.txtNome)).getText().toString());
        return out;
    }

    void longPress(int i) { row(i).performLongClick(); idle(); }

    /** Drags row i sideways by dx with touch events on the list. */
    void swipe(int i, float dx) {
        View list = activity.findViewById(android.R.id.list);
        float x = list.getWidth() / 2f, y = row(i).getTop() + 1;
        // Each pair is an action code and a factor for dx: DOWN (0) at x, MOVE (2) to x + dx, UP
        // (1) at x + dx.
        for (int[] e : new int[][]{{0, 0}, {2, 1}, {1, 1}})
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], x + e[1] * dx, y, 0));
        idle();
    }

    /** Answers the next activity started for a result, as the framework does. */
    Intent answer(Intent data) {
        // Takes the request the activity started for a result and replies with RESULT_OK, so the
        // activity's result handling runs; the returned intent lets the test check what was asked
        // for.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, data);
        idle();
        return asked;
    }

    static Intent permission(int result) {
        // Extras of a runtime permission request's result: the permission names and their results,
        // where 0 is granted and -1 denied.
        return new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.READ_CONTACTS})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
    }

    /**
     * Advances the main looper clock, which is how the snackbar's timeout is made to pass.
     */
    static void pass(int seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)); }

    /**
     * Counts rows of the regali table directly, so deleting a person's gifts is checked in
     * storage.
     */
    long gifts() { return DatabaseUtils.queryNumEntries(new GiftDatabase(activity).getReadableDatabase(), "regali"); }

    @Test
    public void addsPersonByHand() {
        launch();
        menu(R.id.menu_add);
        ListView list = alert().getListView();
        // The adapter view at position 2 is built directly to check its label and left icon.
        TextView manual = (TextView) list.getAdapter().getView(2, null, list);
        assertEquals("Manual", manual.getText().toString());
        assertNotNull(manual.getCompoundDrawables()[0]);
        item(2);
        menu(R.id.action_ok);
        // OK without a name shows an alert instead of saving.
        assertEquals("Enter the person's name", message());
        add().nameField.setText("Carla");
        add().deadlineField.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from zero, and the expected text below uses the same month
        // index with a year offset of 1900.
        picker.updateDate(2001, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        menu(R.id.action_ok);
        assertEquals(List.of("Carla"), names());
        // The deadline shows in the default date format.
        assertTrue(screen().toString(), screen().containsAll(List.of(DateFormat.getDateInstance().format(new Date(101, 4, 17)), "Bought 0/1")));
    }

    @Test
    public void addsPersonFromContacts() {
        launch();
        ContentValues v = new ContentValues();
        v.put("display_name", "Dario");
        // Inserts a contact into the shadow content provider so the pick result can point at an
        // existing row.
        Uri uri = activity.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, v);
        menu(R.id.menu_add);
        item(1);
        // After a denial no contact activity is started.
        answer(permission(-1));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // With a rationale requested, item 0 first shows the explanation; its OK leads to the
        // permission request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        menu(R.id.menu_add);
        item(0);
        assertEquals("The app reads your contacts to add a person from them.", message());
        button(DialogInterface.BUTTON_POSITIVE);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        answer(permission(0));
        // Item 0 starts ACTION_PICK; the picked contact's name fills the field, which is then made
        // not focusable.
        assertEquals(Intent.ACTION_PICK, answer(new Intent().setData(uri)).getAction());
        assertEquals("Dario", add().nameField.getText().toString());
        assertFalse(add().nameField.isFocusable());
        menu(R.id.action_ok);
        menu(R.id.menu_add);
        item(1);
        // Item 1 starts ACTION_INSERT; answering with the same contact makes the save fail as a
        // duplicate, so the list still holds one person.
        assertEquals(Intent.ACTION_INSERT, answer(new Intent().setData(uri)).getAction());
        menu(R.id.action_ok);
        assertEquals("This person is already in the list", message());
        assertEquals(List.of("Dario"), names());
    }

    @Test
    public void editsPerson() {
        person("Elsa", day(0, 1990));
        launch();
        longPress(0);
        item(0);
        // Editing fills both fields from the stored person, with the deadline in the default date
        // format.
        assertEquals(List.of("Elsa", DateFormat.getDateInstance().format(day(0, 1990))),
                List.of(add().nameField.getText().toString(), add().deadlineField.getText().toString()));
        add().nameField.setText("Elsa B");
        menu(R.id.action_ok);
        assertEquals(List.of("Elsa B"), names());
        // A right swipe opens the edit form instead of deleting.
        swipe(0, 300);
        assertEquals("Elsa B", add().nameField.getText().toString());
        activity.onBackPressed();
        idle();
        assertEquals(List.of("Elsa B"), names());
    }

    @Test
    public void deletesPersonAfterConfirm() {
        person("Anna", null, 1);
        launch();
        // The first pass cancels and the second confirms, so the person and their gift are removed
        // only once.
        for (int b : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            longPress(0);
            item(1);
            assertEquals("Delete this person and all their gifts?", message());
            button(b);
        }
        assertEquals(0, gifts());
        assertEquals(List.of("Nothing here yet", "Gift List"), screen());
        // With no people the sort menu opens no new alert, so the latest alert is still the same
        // one.
        AlertDialog last = alert();
        menu(R.id.menu_sort);
        assertSame(last, alert());
    }

    @Test
    public void swipeLeftDeletesAfterSnackbar() {
        person("Anna", null, 1);
        person("Bruno", null);
        person("Cid", null);
        launch();
        swipe(0, -300);
        assertEquals(List.of("Bruno", "Cid"), names());
        assertTrue(screen().contains("Person removed"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1).performClick();
        // Waiting past the bar's time shows that the undo keeps the person stored.
        pass(3);
        assertEquals(List.of("Anna", "Bruno", "Cid"), names());
        assertEquals(3, new GiftDatabase(activity).listPersone().size());
        // a second swipe before the first bar's time is up deletes both
        swipe(0, -300);
        // The second swipe hits the new first row, so two people are removed while one bar is
        // showing.
        swipe(0, -300);
        pass(3);
        assertEquals("Cid", new GiftDatabase(activity).listPersone().get(0).nome);
        assertEquals(1, new GiftDatabase(activity).listPersone().size());
        // The first person's gift is deleted along with them.
        assertEquals(0, gifts());
        assertFalse(screen().contains("Person removed"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void sortsPeopleUnderLocaleFooter() {
        // German locale uses a euro sign and comma decimals; Total cost 30,00 sums the bought
        // gifts, two for A and one for C at 10 each, while B's two are only delivered.
        person("A", day(10, 1988), 1, 3);
        person("B", day(-10, 1980), 2, 2);
        person("C", day(20, 1972), 1);
        launch();
        assertTrue(screen().toString(), screen().containsAll(List.of("Total cost 30,00 \u20ac", "Bought 2/3", "Delivered 2")));
        // One expected order for each criterion, in the order the sorting_criteria array lists
        // them.
        String[] want = {"[A, B, C]", "[A, C, B]", "[B, C, A]", "[C, B, A]", "[C, A, B]"};
        for (int i = 0; i < 5; i++) {
            menu(R.id.menu_sort);
            ListView list = alert().getListView();
            // The dialog checks the criterion chosen last, and item 0 before any choice, hence
            // max(i - 1, 0).
            assertEquals(Math.max(i - 1, 0), list.getCheckedItemPosition());
            assertEquals(activity.getResources().getStringArray(R.array.sorting_criteria)[i], list.getAdapter().getItem(i));
            item(i);
            assertEquals(want[i], names().toString());
        }
    }
}
