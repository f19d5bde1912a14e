/*
 * Dialog fragment that shows the privacy policy page, loaded from the privacy_policy_url string,
 * in a WebView under its own toolbar; both the toolbar arrow and the home item close it with
 * dismissInternal(false). C sets the dialog style and theme before the dialog exists, O shows the
 * dialog and sets its window animations, and Q wires the toolbar and loads the page with
 * JavaScript, zoom and saved passwords and form data turned off.
 */
package app.about;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import it.xabaras.android.giftlist.birthday.R;
import android.support.v4.app.DialogFragment;

/**
 * Fragment for privacy view
 */
public class PrivacyPolicyFragment extends DialogFragment {

    public WebView webView;

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        // Style and theme of the dialog
        mStyle = 1;
        mTheme = R.style.Theme_RegaliDiNatale;
    }

    @Override
    public boolean K(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                dismissInternal(false);
                return true;
        }
        return false;
    }

    @Override
    public void O() {
        F = true;

        if(mDialog != null ) {
            mViewDestroyed = false;
            mDialog.show();
        }
        // The animation style is applied to the dialog window after show.
        mDialog.getWindow().setWindowAnimations(R.style.Theme_RegaliDiNatale_DialogAnimations);
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_privacy_policy, container, false);
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        Toolbar actionBar = view.findViewById(R.id.actionBar);
        actionBar.setTitle(R.string.privacy);
        actionBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        actionBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dismissInternal(false);
                }catch (Exception e){
                    // An exception thrown while dismissing is handed to c.c.b.a.a_2.e instead of
                    // escaping the click handler.
                    c.c.b.a.a_2.e(this, e);
                }
            }
        });

        webView = view.findViewById(R.id.webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        // The page is shown as static content: scripts do not run and pinch zoom is off.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(false);

        webView.loadUrl(t(R.string.privacy_policy_url));
    }
}
