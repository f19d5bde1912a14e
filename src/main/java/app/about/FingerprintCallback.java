/*
 * Receives fingerprint results for a FingerprintDialogFragment and updates that fragment. On
 * success it sets skipDismissListener, cancels the fragment's pending CancellationSignal once,
 * calls onValidFingerprint if one is set, and dismisses the dialog. Error and help texts go to
 * FingerprintDialogFragment.showMessage, and a finger that does not match writes wrong_fingerprint
 * into R.id.text when dialogFragment.H is non-null and holds that view.
 */
package app.about;

import android.os.CancellationSignal;
import android.view.View;
import android.widget.TextView;

import it.xabaras.android.giftlist.birthday.R;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public final class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {
    public final FingerprintDialogFragment dialogFragment;

    public FingerprintCallback(FingerprintDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        dialogFragment.skipDismissListener = true;

        // Cancel the pending authentication, once only
        android.support.v4.os.CancellationSignal signal = dialogFragment.cancellationSignal;
        if (signal != null) {
            boolean canceled;
            Object platformSignal = null;
            // Checks and sets the canceled flag under the signal's lock, so only the first caller
            // goes on to cancel; the platform signal is read inside the lock and cancelled outside
            // it.
            synchronized (signal) {
                canceled = signal.mIsCanceled;
                if (!canceled) {
                    signal.mIsCanceled = true;
                    platformSignal = signal.mCancellationSignalObj;
                }
            }
            if (!canceled) {
                try {
                    if (platformSignal != null) {
                        ((CancellationSignal) platformSignal).cancel();
                    }
                } finally {
                    synchronized (signal) {
                        signal.notifyAll();
                    }
                }
            }
        }

        // The callback is optional; when it is unset the dialog is just dismissed.
        if (dialogFragment.onValidFingerprint != null) {
            kotlin.jvm.functions.Function0<kotlin.Unit> cb = dialogFragment.onValidFingerprint;
            if (cb != null) {
                cb.invoke();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("onValidFingerprint");
                throw null;
            }
        }
        dialogFragment.dismissInternal(false);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errorMessage) {
        // A null message is ignored and the dialog text stays as it was.
        if (errorMessage == null) {
            return;
        }
        FingerprintDialogFragment.showMessage(dialogFragment, errorMessage);
    }

    @Override
    public void onAuthenticationHelp(int helpMessageId, CharSequence helpString) {
        // A null hint is ignored in the same way as a null error message.
        if (helpString == null) {
            return;
        }
        FingerprintDialogFragment.showMessage(dialogFragment, helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        View view = dialogFragment.H;
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.text);
        if (textView == null) {
            return;
        }
        textView.setText(R.string.wrong_fingerprint);
    }
}
