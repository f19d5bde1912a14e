// Stand-in for the support library's AlertDialog builder, on android.app.AlertDialog.Builder.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

public class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) { P = new AlertController.AlertParams(context); }

        public Builder setTitle(int title) { P.mTitle = P.mContext.getText(title); return this; }
        public Builder setMessage(int message) { P.mMessage = P.mContext.getText(message); return this; }
        public Builder setPositiveButton(int text, OnClickListener listener) { return setPositiveButton(P.mContext.getText(text), listener); }
        public Builder setPositiveButton(CharSequence text, OnClickListener listener) { P.positive = text; P.positiveListener = listener; return this; }
        public Builder setNegativeButton(int text, OnClickListener listener) { return setNegativeButton(P.mContext.getText(text), listener); }
        public Builder setNegativeButton(CharSequence text, OnClickListener listener) { P.negative = text; P.negativeListener = listener; return this; }
        public Builder setNeutralButton(int text, OnClickListener listener) { P.neutral = P.mContext.getText(text); P.neutralListener = listener; return this; }

        /** Creates the dialog from the parameters. */
        public Dialog create() {
            AlertController.AlertParams p = P;
            // The dialog is the framework's android.app.AlertDialog in the context's default
            // dialog theme, not the library's AppCompat AlertDialog, and create() returns it as a
            // plain Dialog.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(p.mContext).setTitle(p.mTitle).setMessage(p.mMessage).setCancelable(p.mCancelable)
                    .setPositiveButton(p.positive, p.positiveListener).setNegativeButton(p.negative, p.negativeListener)
                    .setNeutralButton(p.neutral, p.neutralListener);
            if (p.mItems != null && p.mIsSingleChoice) builder.setSingleChoiceItems(p.mItems, p.mCheckedItem, p.mOnClickListener);
            else if (p.mItems != null) builder.setItems(p.mItems, p.mOnClickListener);
            else if (p.mAdapter != null) builder.setAdapter(p.mAdapter, p.mOnClickListener);
            return builder.create();
        }

        /** Creates and shows the dialog. */
        public Dialog show() {
            Dialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
