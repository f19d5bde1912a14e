/*
 * Shows an about screen with the app version and five action buttons, and routes their clicks.
 * onViewCreated builds the version label, adds a premium suffix when the application config says
 * so, and registers this fragment as the click listener for every button. onClick branches on the
 * clicked view's id: it opens market, social, store-search or mailto links through ACTION_VIEW
 * intents, or shows the privacy policy as a tagged dialog fragment. Any other id, and the home
 * menu item in K, call onBackPressed on the object that Y() returns.
 */
package app.about;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;
import it.xabaras.android.giftlist.xmas.MainActivity;

import java.util.List;
import android.support.v4.app.BackStackRecord;

public class AboutFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself; passing true would attach it twice.
        View v = inflater.inflate(R.layout.fragment_about, container, false);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MainActivity.instance.setTitle(R.string.app_name);
        String versionName;
        PackageManager mgr = Z().getPackageManager();
        try {
            // lbl_version is a format string whose argument is the installed package's
            // versionName, read with flags 0. If the package lookup throws NameNotFoundException,
            // the label is formatted with "1.0" instead.
            versionName = getString(R.string.lbl_version, mgr.getPackageInfo(Z().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            versionName = getString(R.string.lbl_version, "1.0");
        }
        // With config.premium set, a label such as "Version 2.1" becomes "Version 2.1 [Premium]",
        // using whatever text the premium string holds.
        if(ListaRegaliDiNataleApplication.config.premium) {
            versionName += " [" + getString(R.string.premium) + "]";
        }
        ((TextView)view.findViewById(R.id.lblVersion)).setText(versionName);
        // All five buttons share this one listener, so every new button also needs a case in
        // onClick, or it falls through to the back-press default.
        view.findViewById(R.id.btnRate).setOnClickListener(this);
        view.findViewById(R.id.btnFacebook).setOnClickListener(this);
        view.findViewById(R.id.btnMyApps).setOnClickListener(this);
        view.findViewById(R.id.btnMailUs).setOnClickListener(this);
        view.findViewById(R.id.btnPrivacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnRate:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse(new StringBuilder().append("market://details?id=").append(Z().getPackageName()).toString()));
                startActivity(rateIntent);
                break;
            case R.id.btnFacebook:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000"));
                    PackageManager packageManager = Z().getPackageManager();
                    List list = packageManager.queryIntentActivities(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    // no Facebook app installed: open the page in the browser
                    if (list.size() == 0) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/ExamplePage/100000000000"));
                    }
                    startActivity(intent);
                }
                catch(Exception ex) {
                    c.c.b.a.a_2.e(this, ex);
                }
                break;
            case R.id.btnMyApps:
                try {
                    Uri uri = Uri.parse("http://play.google.com/store/search?q=pub:Example Developer");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
                catch(Exception ex) {
                    c.c.b.a.a_2.e(this, ex);
                }
                break;
            case R.id.btnMailUs:
                try {
                    Uri mailtoUri = Uri.parse(getString(R.string.lnk_mailto));
                    startActivity(new Intent(Intent.ACTION_VIEW, mailtoUri));
                }
                catch(Exception ex) {
                    c.c.b.a.a_2.e(this, ex);
                }
                break;
            case R.id.btnPrivacy:
                try {
                    // The transaction is built by hand rather than with the dialog's plain
                    // show(manager, tag) so an earlier dialog with the same tag can be dropped in
                    // the same transaction.
                    FragmentTransaction ft = this.r.beginTransaction();
                    Fragment prev = this.r.findFragmentByTag("privacyDialog");
                    if(prev != null) {
                        // removes the privacy dialog already shown
                        ((BackStackRecord) ft).addOp(new BackStackRecord.Op(3, prev));
                    }
                    // Putting the transaction on the back stack lets the back key undo it and
                    // dismiss the dialog.
                    ft.addToBackStack(null);

                    PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
                    // show(ft, tag) adds the dialog under "privacyDialog" and commits ft. That tag
                    // is the one findFragmentByTag looks up on the next click.
                    fragment.show(ft, "privacyDialog");
                }
                catch(Exception ex) {
                    c.c.b.a.a_2.e(this, ex);
                }
                break;
            default:
                // Reached for any clicked view whose id matches no case above.
                Y().onBackPressed();
        }
    }

    @Override
    public boolean K(MenuItem item) {
        // Returns true only for the home (up) item, marking it handled; every other item returns
        // false so it can be handled elsewhere.
        switch(item.getItemId()) {
            case android.R.id.home:
                Y().onBackPressed();
                return true;
            default:
                return false;
        }
    }
}
