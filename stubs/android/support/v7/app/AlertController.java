// Stand-in for the support library's AlertController parameters, read by the AlertDialog builder stand-in.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.widget.ListAdapter;

public class AlertController {
    public static class b_2 {
        public final Context context;
        /** Title, message, cancelable, items, adapter, item listener, single choice, checked item. */
        public CharSequence d, f;
        public boolean m = true;
        public CharSequence[] o;
        public ListAdapter p;
        public OnClickListener q;
        public boolean s;
        public int t = -1;
        public CharSequence positive, negative, neutral;
        public OnClickListener positiveListener, negativeListener, neutralListener;

        public b_2(Context context) { this.context = context; }
    }
}
