// Stand-in for the support library's CancellationSignal: a flag and the platform signal it cancels.
package android.support.v4.os;

public class CancellationSignal {
    public boolean mIsCanceled;
    /** The android.os.CancellationSignal. */
    public Object mCancellationSignalObj = new android.os.CancellationSignal();
}
