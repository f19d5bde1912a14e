/*
 * Shows a dialog that starts fingerprint authentication once its view exists and stops it when the
 * dialog closes. Q makes a new cancellation signal and passes it to authenticate with a
 * FingerprintCallback. onDismiss cancels that signal and calls dismissListener, unless
 * skipDismissListener is set. Callers set onValidFingerprint and dismissListener before the dialog
 * is shown.
 */
package app.about;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.xabaras.android.giftlist.birthday.R;
import android.support.v4.app.DialogFragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Asks for a fingerprint. A recognised finger runs onValidFingerprint and closes the dialog; closing
 * it any other way calls the dismiss listener.
 */
public class FingerprintDialogFragment extends DialogFragment {

    /**
     * When true, a dismissal skips both the cancel and the listener, but the dialog still closes
     * through super.onDismiss.
     */
    public boolean skipDismissListener;
    public android.support.v4.os.CancellationSignal cancellationSignal;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onValidFingerprint;
    public DialogInterface.OnDismissListener dismissListener;

    public static void showMessage(FingerprintDialogFragment fragment, CharSequence message) {
        // Writes the message only when H is non-null; otherwise the message is dropped without
        // error.
        if (fragment.H != null) ((TextView) fragment.H.findViewById(R.id.text)).setText(message);
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fingerprint_dialog, container, false);
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        mDialog.setTitle(R.string.fingerprint_title);
        // A new signal is made each time the view is created, so onDismiss cancels the attempt
        // that is running now and not an earlier one.
        cancellationSignal = new android.support.v4.os.CancellationSignal();
        FingerprintManagerCompat.authenticate(Z(), cancellationSignal, new FingerprintCallback(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The signal is set in Q, so this path expects Q to have run before the dialog is
        // dismissed.
        if (!skipDismissListener) {
            ((CancellationSignal) cancellationSignal.mCancellationSignalObj).cancel();
            // The dismiss listener may be null, and then only the cancel happens.
            if (dismissListener != null) dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }
}
