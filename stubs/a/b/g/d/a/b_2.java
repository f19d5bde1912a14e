// Stand-in for the support library's FingerprintManagerCompat, on android.hardware.fingerprint.FingerprintManager.
package a.b.g.d.a;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class b_2 {
    /** The device's fingerprint manager, or null when it has none. */
    public static FingerprintManager a(Context context) {
        return context.getSystemService(FingerprintManager.class);
    }

    /** Starts listening for a finger; the callback hears the outcome until the signal cancels it. */
    public static void authenticate(Context context, a.b.g.f.a_2 signal, final a_2 callback) {
        a(context).authenticate(null, (CancellationSignal) signal.b, 0, new FingerprintManager.AuthenticationCallback() {
            @Override public void onAuthenticationError(int code, CharSequence message) { callback.a(code, message); }
            @Override public void onAuthenticationFailed() { callback.b(); }
            @Override public void onAuthenticationHelp(int code, CharSequence message) { callback.c(code, message); }
            @Override public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) { callback.d(new b_3()); }
        }, null);
    }

    /** Authentication callback: a error, b failed, c help, d succeeded. */
    public abstract static class a_2 {
        public void a(int errorCode, CharSequence errorMessage) {}
        public void b() {}
        public void c(int helpCode, CharSequence helpMessage) {}
        public void d(b_3 result) {}
    }

    /** A successful authentication. */
    public static final class b_3 {}
}
