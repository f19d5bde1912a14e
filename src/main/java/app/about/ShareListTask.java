/*
 * Builds the share text for a gift list off the UI thread and then sends it as a plain-text send
 * intent. GiftListFragment creates it with its adapter rows and an open progress dialog; the
 * dialog is dismissed on the UI thread just before the share intent starts.
 */
package app.about;

import android.app.ProgressDialog;
import android.content.Intent;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

import java.util.List;

public class ShareListTask implements Runnable {

    public final GiftListFragment fragment;
    public final List gifts;
    public final ProgressDialog progressDialog;

    public ShareListTask(GiftListFragment fragment, List gifts, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.gifts = gifts;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Starts with a newline so the list begins on its own line. Each gift adds a bullet line,
        // with the taken label appended when it is bought.
        StringBuilder giftsCSV = new StringBuilder("\n");
        for(Regalo regalo:(List<Regalo>)gifts) {
            final String boughtText = regalo.comprato ? " " + fragment.t(R.string.share_already_taken) : "";
            giftsCSV.append(" \u2022 ").append(regalo.regalo).append(boughtText).append("\n");
        }

        final String text = fragment.u(R.string.msg_share_list, fragment.persona.nome, giftsCSV.toString(), fragment.t(R.string.app_name), "https://play.google.com/store/apps/details?id=" + fragment.Z().getPackageName());

        // The dialog and the intent are UI work, so they are posted to the UI thread through
        // runOnUiThread.
        fragment.Y().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
                shareIntent.setType("text/plain");
                fragment.j0(shareIntent);
            }
        });
    }
}
