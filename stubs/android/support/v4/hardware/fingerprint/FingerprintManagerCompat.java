// Stand-in for the support library's FingerprintManagerCompat, on android.hardware.fingerprint.FingerprintManager.
package android.support.v4.hardware.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintManagerCompat {
    /** The device's fingerprint manager, or null when it has none. */
    public static FingerprintManager getFingerprintManagerOrNull(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    /** Starts listening for a finger; the callback hears the outcome until the signal cancels it. */
    public static void authenticate(Context context, android.support.v4.os.CancellationSignal signal, final AuthenticationCallback callback) {
        getFingerprintManagerOrNull(context).authenticate(null, (CancellationSignal) signal.mCancellationSignalObj, 0, new FingerprintManager.AuthenticationCallback() {
            @Override public void onAuthenticationError(int code, CharSequence message) { callback.onAuthenticationError(code, message); }
            @Override public void onAuthenticationFailed() { callback.onAuthenticationFailed(); }
            @Override public void onAuthenticationHelp(int code, CharSequence message) { callback.onAuthenticationHelp(code, message); }
            @Override public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) { callback.onAuthenticationSucceeded(new AuthenticationResult()); }
        }, null);
    }

    /** Authentication callback. */
    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errorMessage) {}
        public void onAuthenticationFailed() {}
        public void onAuthenticationHelp(int helpCode, CharSequence helpMessage) {}
        public void onAuthenticationSucceeded(AuthenticationResult result) {}
    }

    /** A successful authentication. */
    public static final class AuthenticationResult {}
}
