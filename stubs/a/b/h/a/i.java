// Stand-in for the support library's AlertDialog builder, on android.app.AlertDialog.Builder.
package a.b.h.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.support.v7.app.AlertController;

public class i {
    public static class a_2 {
        public final AlertController.b_2 a_5;

        public a_2(Context context) { a_5 = new AlertController.b_2(context); }

        public a_2 i(int title) { a_5.d = a_5.context.getText(title); return this; }
        public a_2 c(int message) { a_5.f = a_5.context.getText(message); return this; }
        public a_2 g(int text, OnClickListener listener) { return h(a_5.context.getText(text), listener); }
        public a_2 h(CharSequence text, OnClickListener listener) { a_5.positive = text; a_5.positiveListener = listener; return this; }
        public a_2 d(int text, OnClickListener listener) { return e(a_5.context.getText(text), listener); }
        public a_2 e(CharSequence text, OnClickListener listener) { a_5.negative = text; a_5.negativeListener = listener; return this; }
        public a_2 f(int text, OnClickListener listener) { a_5.neutral = a_5.context.getText(text); a_5.neutralListener = listener; return this; }

        /** Creates the dialog from the parameters. */
        public Dialog a() {
            AlertController.b_2 p = a_5;
            AlertDialog.Builder builder = new AlertDialog.Builder(p.context).setTitle(p.d).setMessage(p.f).setCancelable(p.m)
                    .setPositiveButton(p.positive, p.positiveListener).setNegativeButton(p.negative, p.negativeListener)
                    .setNeutralButton(p.neutral, p.neutralListener);
            if (p.o != null && p.s) builder.setSingleChoiceItems(p.o, p.t, p.q);
            else if (p.o != null) builder.setItems(p.o, p.q);
            else if (p.p != null) builder.setAdapter(p.p, p.q);
            return builder.create();
        }

        /** Creates and shows the dialog. */
        public Dialog j() {
            Dialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
