/*
 * Lets the user set, change or clear an app password and switch fingerprint unlock on or off; both
 * are kept in the XMAS_GIFTS_LIST_PREFS shared preferences under "password" and
 * "fingerprintEnabled". Q wires the views and listeners and then calls updateViews, which
 * recomputes fingerprintAvailable and sets visibility, button labels and switch state from the
 * stored values; the OK and clear listeners call it again after each change. Turning the switch on
 * stores the flag at once when USE_FINGERPRINT is granted, and otherwise requests the permission
 * with code 1001. L then finishes that path through c.c.b.a.a_2.m. requiresAuthentication always
 * returns true.
 */
package app.about;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import android.support.v7.app.AlertDialog;
import com.google.android.gms.ads.AdRequest;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;
import it.xabaras.android.giftlist.xmas.MainActivity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Fragment for settings activity
 */
public class SettingsFragment extends BaseFragment {

    /**
     * Assigned in updateViews, so the listeners that use it depend on Q having called updateViews
     * first.
     */
    public SharedPreferences preferences;
    public EditText passwordField;
    public EditText confirmField;
    public Button okButton;
    public Button clearButton;
    public ImageView fingerprintIcon;
    public SwitchCompat fingerprintSwitch;

    /**
     * Set true by updateViews only on API 23 or later, with fingerprint hardware and at least one
     * enrolled fingerprint.
     */
    public boolean fingerprintAvailable = false;

    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Hide the keyboard
            InputMethodManager imm = (InputMethodManager)Z().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            // Check if the password fields are equals
            if(passwordField.getText().toString().equals("") ||
                    !passwordField.getText().toString().equals(confirmField.getText().toString())){
                AlertDialog.Builder b = new AlertDialog.Builder(Z());
                b.setTitle(R.string.app_name);
                b.setMessage(R.string.no_match);
                b.setNeutralButton(android.R.string.ok, null);
                b.show();
            }else{
                try{
                    SharedPreferences.Editor editor = preferences.edit();
                    // The preference holds the result of c.c.b.a.a_2.h applied to the typed text,
                    // not the text itself.
                    editor.putString("password", c.c.b.a.a_2.h(passwordField.getText().toString()));
                    editor.apply();
                    Toast.makeText(Z(), R.string.msg_password_saved, Toast.LENGTH_SHORT).show();
                    // Refreshes the views so the button reads change_password, the clear button
                    // appears, and the switch is enabled when fingerprint is available.
                    updateViews();

                    // Check if fingerprint is available
                    boolean fingerprintEnabled = preferences.getBoolean("fingerprintEnabled", false);
                    // After each save, fingerprint is offered only when it is available and not
                    // already on.
                    if(fingerprintAvailable && !fingerprintEnabled) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(Z());
                        builder.setTitle(R.string.fingerprint_title);
                        builder.setMessage(R.string.fingerprint_enable_confirmation);
                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // updateViews above has reattached the listener; it is set here
                                // too so that checking the switch runs the grant or permission
                                // logic.
                                fingerprintSwitch.setOnCheckedChangeListener(fingerprintCheckListener);
                                fingerprintSwitch.setChecked(true);
                            }
                        });
                        builder.setNegativeButton(R.string.no, null);
                        // Makes the prompt non-cancelable, so it closes only through yes or no.
                        builder.P.mCancelable = false;
                        builder.create().show();

                    }
                }catch (Exception e){
                    if(e.getMessage() != null)
                        e.getMessage();
                    else
                        e.getClass().getSimpleName();
                }
            }
        }
    };

    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SharedPreferences.Editor editor = preferences.edit();
            // Removing both keys brings back the no-password state; updateViews then unchecks and
            // disables the switch without firing the listener.
            editor.remove("password");
            editor.remove("fingerprintEnabled");
            editor.apply();
            passwordField.setText("");
            confirmField.setText("");
            updateViews();
        }
    };

    // Listener for fingerprint switch
    public CompoundButton.OnCheckedChangeListener fingerprintCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferences.Editor editor;
            // This local preferences instance, opened from c() with the same file name, shadows
            // the field inside this listener.
            SharedPreferences preferences = c().getSharedPreferences("XMAS_GIFTS_LIST_PREFS", Context.MODE_PRIVATE);
            if(isChecked){
                // Check if the permission is granted
                if(ContextCompat.checkSelfPermission(Z(), Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED){
                    editor = preferences.edit();
                    editor.putBoolean("fingerprintEnabled", true);
                    editor.apply();
                    Toast.makeText(Z(), R.string.fingerprint_enabled, Toast.LENGTH_SHORT).show();
                }else{
                    // Ask for the permission
                    ActivityCompat.requestPermissions(Y(), new String[] { Manifest.permission.USE_FINGERPRINT }, 1001);
                }
            }else{
                // Unchecking the switch while the listener is attached always writes the flag as
                // false.
                editor = preferences.edit();
                editor.putBoolean("fingerprintEnabled", false);
                editor.apply();
            }
        }
    };

    @Override
    public void L(int requestCode, String[] permissions, int[] grantResults) {
        // Only the result of the 1001 request made by the switch is handled; an empty or denied
        // result changes nothing.
        if(requestCode == 1001){
            // We asked for the permission
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // The permission was granted
                c.c.b.a.a_2.m(Z(), this.r, new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke() {
                        preferences.edit().putBoolean("fingerprintEnabled", true).apply();
                        Toast.makeText(Z(), R.string.fingerprint_enabled, Toast.LENGTH_SHORT).show();
                        return null;
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        fingerprintSwitch.setChecked(false);
                    }
                });
            }
        }
    }

    @Override
    public boolean requiresAuthentication() {
        // Always true, whatever the current settings.
        return true;
    }

    @Override
    public boolean K(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                c().onBackPressed();
                return true;
        }

        return false;
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {

        MainActivity.instance.setTitle(R.string.menu_settings);

        passwordField = view.findViewById(R.id.txtPassword);
        confirmField = view.findViewById(R.id.txtConferma);
        okButton = view.findViewById(R.id.btnOk);
        clearButton = view.findViewById(R.id.btnClearPasswd);
        fingerprintIcon = view.findViewById(R.id.imgFingerprint);
        fingerprintSwitch = view.findViewById(R.id.switchFingerprint);
        fingerprintSwitch.setOnCheckedChangeListener(fingerprintCheckListener);

        okButton.setOnClickListener(okClickListener);
        clearButton.setOnClickListener(clearClickListener);

        // AD Initialize
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Runs after every view and listener is wired, because it reads those views, reattaches
        // the switch listener and assigns the preferences field.
        updateViews();

        if(ListaRegaliDiNataleApplication.config.adsDisabled) {
            view.findViewById(R.id.adViewContainer).setVisibility(View.GONE);
        }
    }

    public final void updateViews(){

        // Below API 23 this block is skipped, so fingerprintAvailable keeps its initial false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Fingerprint hardware present and at least one fingerprint enrolled
            Context context = Z();
            FingerprintManager manager = FingerprintManagerCompat.getFingerprintManagerOrNull(context);
            boolean hardwareDetected = manager != null && manager.isHardwareDetected();
            boolean hasFingerprints = false;
            if (hardwareDetected) {
                FingerprintManager enrolledManager = FingerprintManagerCompat.getFingerprintManagerOrNull(context);
                hasFingerprints = enrolledManager != null && enrolledManager.hasEnrolledFingerprints();
            }
            fingerprintAvailable = hasFingerprints;
        }

        preferences = Z().getSharedPreferences("XMAS_GIFTS_LIST_PREFS", Context.MODE_PRIVATE);
        String password = preferences.getString("password", null);
        boolean fingerprintEnabled = preferences.getBoolean("fingerprintEnabled", false);

        // Fingerprint is available
        if(fingerprintAvailable){
            fingerprintSwitch.setVisibility(View.VISIBLE);
            fingerprintIcon.setVisibility(View.VISIBLE);
        }else{
            fingerprintSwitch.setVisibility(View.GONE);
            fingerprintIcon.setVisibility(View.GONE);
        }

        // Password and fingerprint configuration
        if(password == null){    // Password not set

            fingerprintSwitch.setOnCheckedChangeListener(null);
            fingerprintSwitch.setChecked(false);
            clearButton.setVisibility(View.GONE);
            fingerprintSwitch.setEnabled(false);
            okButton.setText(android.R.string.ok);

        }else{  // Password already set

            okButton.setText(R.string.change_password);
            clearButton.setVisibility(View.VISIBLE);

            if(fingerprintAvailable) {

                fingerprintSwitch.setEnabled(true);
                // Checked silently so that no toast or permission request fires, then the listener
                // is reattached, also after the no-password state detached it. When the flag is
                // off, the switch state is left unchanged.
                if(fingerprintEnabled) {
                    fingerprintSwitch.setOnCheckedChangeListener(null);
                    fingerprintSwitch.setChecked(true);
                }
                fingerprintSwitch.setOnCheckedChangeListener(fingerprintCheckListener);
            }
        }
    }

}
