// Stand-in for the support library's DividerItemDecoration: the drawable drawn between rows.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class DividerItemDecoration {
    public Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = attrs.getDrawable(0);
        attrs.recycle();
    }
}
