// Stand-in for the support library's CancellationSignal: a flag and the platform signal it cancels.
package a.b.g.f;

import android.os.CancellationSignal;

public class a_2 {
    /** Canceled. */
    public boolean a;
    /** The android.os.CancellationSignal. */
    public Object b = new CancellationSignal();
}
