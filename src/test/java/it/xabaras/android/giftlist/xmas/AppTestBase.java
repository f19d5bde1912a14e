/*
 * Shared Robolectric setup for app tests. Before each test it registers ContactsStandIn as the
 * contacts provider, binds LocalStore to the store component and makes AsyncTasks run inline.
 * Tests then call launch() and drive MainActivity through menu(), alert() and screen(). They call
 * idle() after actions so posted main-looper work finishes before asserting.
 */
package it.xabaras.android.giftlist.xmas;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import contacts.ContactsStandIn;
import store.LocalStore;

/** The host's part: the contacts provider and the store, then MainActivity as the app's start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * One store per test instance; JUnit builds a fresh test object for each test, so seeded
     * products and purchases never carry over.
     */
    protected final LocalStore store = new LocalStore();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void setUpHost() {
        host(RuntimeEnvironment.getApplication(), store);
        // Runnable::run executes AsyncTask work on the calling thread, so results appear without
        // waiting on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void host(Application app, LocalStore store) {
        Robolectric.setupContentProvider(ContactsStandIn.class, "com.android.contacts");
        // A bindService for that component name gets this test's store object, so whatever was
        // seeded on it is what the app sees.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("store", "LocalStore"), store);
    }

    protected MainActivity launch() {
        // setup() carries the activity through create, start, resume and visible, and idle() then
        // drains what those steps posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an options menu item as a person does. */
    protected void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    protected static AlertDialog alert() {
        // Only the newest AlertDialog is returned; earlier ones may still be showing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The texts of the shown views under root, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree, whatever the children's own visibility. Empty
        // texts are skipped, and the order is depth-first.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    protected List<String> screen() {
        // Walks only the activity window's decor view, so texts in separate dialog windows are not
        // included.
        return texts(activity.getWindow().getDecorView());
    }
}
