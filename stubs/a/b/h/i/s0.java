// Stand-in for the support library's DividerItemDecoration: the drawable drawn between rows.
package a.b.h.i;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class s0 {
    public Drawable a;

    public s0(Context context, int orientation) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        a = attrs.getDrawable(0);
        attrs.recycle();
    }
}
