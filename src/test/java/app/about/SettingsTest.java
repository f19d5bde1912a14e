/*
 * Robolectric tests that drive MainActivity through its password lock, the Settings screen and
 * fingerprint unlock, using the helpers inherited from AppTestBase. Each test first seeds the
 * app's shared preferences and, where needed, the shadowed fingerprint manager, so that state is
 * in place before launch() starts the activity. The test then answers dialogs, clicks views and
 * checks two things: what is visible, and what was written back to the preference file. The
 * helpers here read that file, set up the fingerprint shadow, answer the newest prompt, fill the
 * Settings form and test whether the main content is hidden.
 */
package app.about;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.util.Map;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.AppTestBase;

public class SettingsTest extends AppTestBase {

    /**
     * Opens the same preference file the activity reads, by name and in private mode. Some tests
     * compare the file's whole contents with a map, so any extra key written by the app fails
     * those checks.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("XMAS_GIFTS_LIST_PREFS", Context.MODE_PRIVATE);
    }

    /**
     * Sets what the shadow behind the application's FingerprintManager reports: whether a sensor
     * exists and how many fingerprints are enrolled. The shadow is returned so a test can later
     * make a scan succeed or fail, or change the enrolled count.
     */
    static ShadowFingerprintManager finger(boolean hardware, int enrolled) {
        ShadowFingerprintManager f = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        f.setIsHardwareDetected(hardware);
        f.setDefaultFingerprints(enrolled);
        return f;
    }


    /** Types into the latest password prompt and presses OK. */
    void answer(String password) {
        // Assumes the newest AlertDialog is the password prompt and that its custom view is an
        // EditText.
        AlertDialog d = alert();
        ((EditText) shadowOf(d).getView()).setText(password);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the click run before the caller checks the lock.
        idle();
    }

    View view(int id) { return activity.findViewById(id); }

    /**
     * Any state other than VISIBLE counts as locked, so INVISIBLE and GONE both read as locked.
     */
    boolean locked() { return view(R.id.navigation_container).getVisibility() != View.VISIBLE; }

    /** Fills both password fields in Settings and presses OK. */
    void save(String password, String confirm) {
        ((EditText) view(R.id.txtPassword)).setText(password);
        ((EditText) view(R.id.txtConferma)).setText(confirm);
        view(R.id.btnOk).performClick();
        // Flushes the click's results, such as a toast, an alert or a preference write, before the
        // caller asserts.
        idle();
    }


    @Test
    public void lockAsksEachTimeExceptOnReturnFromOwnActivity() {
        // Stores the password in the form c.c.b.a.a_2.h returns for "pw". The prompt then accepts
        // "pw" and rejects anything else.
        prefs().edit().putString("password", c.c.b.a.a_2.h("pw")).commit();
        launch();
        assertTrue(locked());
        // A wrong answer keeps the content hidden and leaves a prompt showing, so the user has to
        // try again.
        assertFalse(shadowOf(alert()).isCancelable());
        answer("bad");
        assertTrue(locked());
        assertTrue(alert().isShowing());
        answer("pw");
        assertFalse(locked());
        // Any pause and resume locks again, even straight after a correct answer.
        controller.pause().resume();
        assertTrue(locked());
        answer("pw");
        // add a person from contacts: the picker is our own activity, its return is not locked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        menu(R.id.menu_add);
        shadowOf(alert()).clickOnItem(0);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        // Keeps the alert that is current before the return. The assertSame below then shows that
        // resuming created no new password prompt.
        AlertDialog prompt = alert();
        controller.pause().resume();
        assertFalse(locked());
        assertSame(prompt, alert());
        // The flag reads false after that one resume, so the exemption covers a single return and
        // the next pause/resume locks again.
        assertFalse(activity.launchingExternalActivity);
        controller.pause().resume();
        assertTrue(locked());
    }

    @Test
    public void settingsSetsChangesAndClearsThePassword() {
        // With no sensor the fingerprint switch stays hidden, and with no password stored yet the
        // clear button is hidden too.
        finger(false, 0);
        launch();
        menu(R.id.menu_settings);
        assertEquals(View.GONE, view(R.id.switchFingerprint).getVisibility());
        assertEquals(View.GONE, view(R.id.btnClearPasswd).getVisibility());
        // Both an empty pair and a mismatched pair get the no_match alert, and neither writes
        // anything to the preferences.
        for (String[] pair : new String[][]{{"", ""}, {"a", "b"}}) {
            save(pair[0], pair[1]);
            assertEquals(activity.getString(R.string.no_match), shadowOf(alert()).getMessage().toString());
        }
        assertTrue(prefs().getAll().isEmpty());
        save("secret", "secret");
        // A matching pair stores exactly one key, the password in a_2.h form. The OK button then
        // reads change_password and the clear button appears.
        assertEquals(Map.of("password", c.c.b.a.a_2.h("secret")), prefs().getAll());
        assertEquals(activity.getString(R.string.msg_password_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.change_password), ((Button) view(R.id.btnOk)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.btnClearPasswd).getVisibility());
        // fingerprintEnabled is set by hand to check that clearing removes it along with the
        // password: the file must be empty afterwards.
        prefs().edit().putBoolean("fingerprintEnabled", true).commit();
        view(R.id.btnClearPasswd).performClick();
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(View.GONE, view(R.id.btnClearPasswd).getVisibility());
        // Back from Settings returns to the empty gift list, whose placeholder text is found among
        // the visible view texts.
        activity.onBackPressed();
        idle();
        assertTrue(screen().contains("Nothing here yet"));
    }

    @Test
    public void settingsOpenOnlyAfterThePassword() {
        prefs().edit().putString("password", c.c.b.a.a_2.h("pw")).commit();
        launch();
        answer("pw");
        menu(R.id.menu_settings);
        // A wrong answer closes the prompt without opening Settings. btnOk belongs to the Settings
        // layout, so a null lookup means the list is still shown.
        answer("bad");
        assertFalse(alert().isShowing());
        assertNull(view(R.id.btnOk));
        menu(R.id.menu_settings);
        answer("pw");
        // With a password already stored the OK button reads Change password, and Up
        // (android.R.id.home) leaves Settings.
        assertEquals("Change password", ((Button) view(R.id.btnOk)).getText().toString());
        menu(android.R.id.home);
        assertNull(view(R.id.btnOk));
    }

    @Test
    public void fingerprintOfferedThenPermissionThenDialog() {
        // A sensor with one enrolled finger shows the switch, but it stays disabled until a
        // password is saved.
        ShadowFingerprintManager f = finger(true, 1);
        launch();
        menu(R.id.menu_settings);
        Switch sw = (Switch) view(R.id.switchFingerprint);
        assertFalse(sw.isEnabled());
        save("pw", "pw");
        // Saving the first password offers fingerprint unlock. After the offer is declined,
        // checking the switch still requests the permission with code 1001.
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // the offer declined, the switch itself still asks for the permission
        sw.setChecked(true);
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        sw.setChecked(false);
        // Saving again repeats the offer with the fingerprint_enable_confirmation text, and
        // accepting requests USE_FINGERPRINT alone.
        save("pw", "pw");
        assertEquals(activity.getString(R.string.fingerprint_enable_confirmation), shadowOf(alert()).getMessage().toString());
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.USE_FINGERPRINT}, asked.requestedPermissions);
        shadowOf(activity).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // The permission result is delivered by hand with 0 (PERMISSION_GRANTED), which opens the
        // dialog fragment tagged fingerprintDialog.
        activity.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[]{0});
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        FingerprintDialogFragment fragment = (FingerprintDialogFragment) activity.getFragmentManager().findFragmentByTag("fingerprintDialog");
        // A successful scan closes the dialog and cancels the fragment's cancellation signal. It
        // also shows fingerprint_enabled, stores fingerprintEnabled as true and leaves the switch
        // on.
        f.authenticationSucceeds();
        idle();
        assertFalse(d.isShowing());
        assertTrue(((android.os.CancellationSignal) fragment.cancellationSignal.mCancellationSignalObj).isCanceled());
        assertEquals(activity.getString(R.string.fingerprint_enabled), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSharedPreferences("XMAS_GIFTS_LIST_PREFS", 0).getBoolean("fingerprintEnabled", false));
        assertTrue(sw.isChecked());
        // another grant, the dialog closed without a finger: the switch goes off
        activity.onRequestPermissionsResult(1001, asked.requestedPermissions, new int[]{0});
        idle();
        ShadowDialog.getLatestDialog().cancel();
        idle();
        assertFalse(sw.isChecked());
        assertFalse(prefs().getBoolean("fingerprintEnabled", true));
        sw.setChecked(true);
        assertTrue(prefs().getBoolean("fingerprintEnabled", false));
    }

    @Test
    public void lockUsesFingerprintWhenOnAndUsable() {
        // Sensor, enrolled finger, permission and the fingerprintEnabled flag are all set before
        // launch, so the lock shows the fingerprint dialog rather than an AlertDialog.
        ShadowFingerprintManager f = finger(true, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        prefs().edit().putString("password", c.c.b.a.a_2.h("pw")).putBoolean("fingerprintEnabled", true).commit();
        launch();
        assertTrue(locked());
        Dialog d = ShadowDialog.getLatestDialog();
        TextView text = d.findViewById(R.id.text);
        // The pending callback is read by reflection from the shadow's static field, so help and
        // error messages can be sent directly. Each message replaces the text in R.id.text.
        FingerprintManager.AuthenticationCallback callback = org.robolectric.util.ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        callback.onAuthenticationHelp(1, "Move a little");
        assertEquals("Move a little", text.getText().toString());
        callback.onAuthenticationError(5, "Too many tries");
        assertEquals("Too many tries", text.getText().toString());
        // A failed match shows wrong_fingerprint and keeps the lock; only a success unlocks and
        // dismisses the dialog.
        f.authenticationFails();
        assertEquals(activity.getString(R.string.wrong_fingerprint), text.getText().toString());
        f.authenticationSucceeds();
        idle();
        assertFalse(locked());
        assertFalse(d.isShowing());
        // closed without a finger, the lock falls back to the password prompt
        controller.pause().resume();
        idle();
        // On the next resume the newest dialog is the fingerprint one, not an AlertDialog.
        // Cancelling it brings up the prompt titled Password.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().cancel();
        idle();
        AlertDialog prompt = alert();
        assertEquals("Password", shadowOf(prompt).getTitle().toString());
        answer("pw");
        assertFalse(locked());
        // Settings behind the finger, the switch shown on
        menu(R.id.menu_settings);
        assertNull(view(R.id.btnOk));
        f.authenticationSucceeds();
        idle();
        Switch sw = (Switch) view(R.id.switchFingerprint);
        assertTrue(sw.isChecked() && sw.isEnabled());
        // no finger enrolled: the password prompt at once
        f.setDefaultFingerprints(0);
        controller.pause().resume();
        idle();
        assertNotSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
