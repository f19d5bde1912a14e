// Stand-in for the support library's AlertController parameters, read by the AlertDialog builder stand-in.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.widget.ListAdapter;

public class AlertController {
    /**
     * Keeps only the fields the builder reads; the library's AlertParams holds many more.
     */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle, mMessage;
        public boolean mCancelable = true;
        public CharSequence[] mItems;
        public ListAdapter mAdapter;
        public OnClickListener mOnClickListener;
        public boolean mIsSingleChoice;
        public int mCheckedItem = -1;
        public CharSequence positive, negative, neutral;
        public OnClickListener positiveListener, negativeListener, neutralListener;

        public AlertParams(Context context) { mContext = context; }
    }
}
