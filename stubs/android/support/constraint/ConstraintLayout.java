// Stand-in for the ConstraintLayout library: a framework LinearLayout.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
