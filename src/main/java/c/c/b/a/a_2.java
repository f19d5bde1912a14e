package c.c.b.a;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.widget.Toast;

import app.about.FingerprintDialogFragment;
import it.xabaras.android.giftlist.birthday.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.Callable;
import android.support.v4.app.FragmentManagerImpl;
import android.support.v7.app.AlertDialog;

/**
 * The app's shared helpers: logging, dialogs, the password digest, the main-thread check, file
 * reading and the parcel header layout of the ad SDK parts.
 */
public final class a_2 {

    private static final String TAG = "GiftList";

    /** Logs an exception under the tag's class name. */
    public static void e(Object tag, Exception ex) {
        Log.e(TAG, tag.getClass().getName(), ex);
    }

    /** Debug log entry; the ad SDK parts write one where they drop a bad value. */
    public static void logDebug() {
        Log.d(TAG, "debug");
    }

    /** Explains why a permission is needed; the OK button runs the listener. */
    public static void n(Context context, int messageId, DialogInterface.OnClickListener onOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name);
        builder.setMessage(messageId);
        builder.setPositiveButton(android.R.string.ok, onOk);
        builder.show();
    }

    /** One-way digest of a password (SHA-256, hex); only the digest is stored. */
    public static String h(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Shows the fingerprint dialog: onValid runs on a recognised finger, onDismiss otherwise. */
    public static void m(Context context, FragmentManagerImpl manager, kotlin.jvm.functions.Function0<kotlin.Unit> onValid,
                         DialogInterface.OnDismissListener onDismiss) {
        FingerprintDialogFragment dialog = new FingerprintDialogFragment();
        dialog.onValidFingerprint = onValid;
        dialog.dismissListener = onDismiss;
        dialog.show(manager.beginTransaction(), "fingerprintDialog");
    }

    /** Runs the task on the calling thread and returns its value. */
    public static <R> R w(Context context, Callable<R> task) {
        try {
            return task.call();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Throws IllegalStateException with the message when called off the main thread. */
    public static void E0(String message) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread())
            throw new IllegalStateException(message);
    }

    public static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()));
    }

    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    /** Opens an object: its id, then a length that finishObjectHeader fills in. */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes a field as its id, its length and the string; a null value is left out unless forced. */
    public static void writeString(Parcel parcel, int fieldId, String value, boolean writeNull) {
        if (value == null && !writeNull)
            return;
        int start = beginObjectHeader(parcel, fieldId);
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
