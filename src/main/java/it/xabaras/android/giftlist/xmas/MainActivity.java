package it.xabaras.android.giftlist.xmas;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import app.about.AboutFragment;
import app.about.ArchiveFragment;
import app.about.BaseFragment;
import app.about.PersonListFragment;
import app.about.SettingsFragment;
import app.billing.BillingHelper;
import app.dialog.PurchaseDialog;
import it.xabaras.android.giftlist.birthday.R;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * The start: shows the person list, its menu opens settings, archives, about and the purchase
 * screen, and a stored password locks the content each time the activity comes to the front.
 */
public class MainActivity extends FragmentActivity {

    public static MainActivity instance;
    /** Set before starting an activity of our own, so the return does not ask for the password. */
    public boolean launchingExternalActivity;
    public BillingHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        billingHelper = new BillingHelper(this);
        getFragmentManager().addOnBackStackChangedListener(() -> getSupportActionBar().setDisplayHomeAsUpEnabled(getFragmentManager().getBackStackEntryCount() > 0));
        if (savedInstanceState == null)
            getFragmentManager().beginTransaction().replace(R.id.navigation_container, new PersonListFragment()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (launchingExternalActivity) {
            launchingExternalActivity = false;
            return;
        }
        final View content = findViewById(R.id.navigation_container);
        if (askPassword(() -> content.setVisibility(View.VISIBLE), true))
            content.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        billingHelper.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            final SettingsFragment settings = new SettingsFragment();
            if (!settings.requiresAuthentication() || !askPassword(() -> show(settings), false))
                show(settings);
        } else if (id == R.id.menu_archive) {
            ArchiveFragment.newInstance(fragments);
        } else if (id == R.id.menu_about) {
            show(new AboutFragment());
        } else if (id == R.id.menu_purchase) {
            new PurchaseDialog(this).show();
        } else if (id == android.R.id.home) {
            // Up acts as back, also on screens without a menu of their own (Settings, About).
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** Buys the premium item; IllegalStateException when the store refuses. */
    public void purchasePremium() {
        billingHelper.purchase(getString(R.string.sku_premium));
    }

    public void show(BaseFragment fragment) {
        BackStackRecord transaction = new BackStackRecord(fragments);
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
        transaction.replace(R.id.navigation_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * With a password stored, asks for it (or the fingerprint when that is on and usable) and runs
     * onSuccess once it is given; returns false when no password is stored. A lock asks again after
     * a wrong password; otherwise a wrong one just closes the prompt.
     */
    public boolean askPassword(final Runnable onSuccess, final boolean lock) {
        final SharedPreferences preferences = getSharedPreferences("XMAS_GIFTS_LIST_PREFS", MODE_PRIVATE);
        final String password = preferences.getString("password", null);
        if (password == null) return false;
        FingerprintManager manager = FingerprintManagerCompat.getFingerprintManagerOrNull(this);
        if (preferences.getBoolean("fingerprintEnabled", false) && manager != null && manager.isHardwareDetected()
                && manager.hasEnrolledFingerprints()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            c.c.b.a.a_2.m(this, fragments, () -> {
                onSuccess.run();
                return null;
            }, lock ? dialog -> passwordPrompt(password, onSuccess, true) : null);
        } else {
            passwordPrompt(password, onSuccess, lock);
        }
        return true;
    }

    public void passwordPrompt(final String password, final Runnable onSuccess, final boolean lock) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle(R.string.password).setView(input).setCancelable(!lock)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (c.c.b.a.a_2.h(input.getText().toString()).equals(password)) onSuccess.run();
                    else if (lock) passwordPrompt(password, onSuccess, true);
                }).show();
    }

    /**
     * A top fragment that answers true to requiresAuthentication handles leaving itself, except
     * Settings, which is left as any screen.
     */
    @Override
    public void onBackPressed() {
        Fragment top = getFragmentManager().findFragmentById(R.id.navigation_container);
        if (top instanceof BaseFragment && !(top instanceof SettingsFragment)
                && ((BaseFragment) top).requiresAuthentication())
            return;
        super.onBackPressed();
    }

    /** Permission results asked through the activity go to its fragments. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getFragmentManager().getFragments())
            if (fragment instanceof android.support.v4.app.Fragment)
                ((android.support.v4.app.Fragment) fragment).L(requestCode, permissions, grantResults);
    }
}
