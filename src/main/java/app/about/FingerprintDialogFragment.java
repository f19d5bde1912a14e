package app.about;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.xabaras.android.giftlist.birthday.R;

/**
 * Asks for a fingerprint. A recognised finger runs onValidFingerprint and closes the dialog; closing
 * it any other way calls the dismiss listener.
 */
public class FingerprintDialogFragment extends a.b.g.a.d_2 {

    public boolean skipDismissListener;
    public a.b.g.f.a_2 cancellationSignal;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onValidFingerprint;
    public DialogInterface.OnDismissListener dismissListener;

    public static void showMessage(FingerprintDialogFragment fragment, CharSequence message) {
        if (fragment.H != null) ((TextView) fragment.H.findViewById(R.id.text)).setText(message);
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fingerprint_dialog, container, false);
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        c0.setTitle(R.string.fingerprint_title);
        cancellationSignal = new a.b.g.f.a_2();
        a.b.g.d.a.b_2.authenticate(Z(), cancellationSignal, new FingerprintCallback(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!skipDismissListener) {
            ((CancellationSignal) cancellationSignal.b).cancel();
            if (dismissListener != null) dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }
}
