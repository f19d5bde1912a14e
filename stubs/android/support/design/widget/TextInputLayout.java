// Stand-in for the design library's TextInputLayout: a frame whose hint goes to the field inside it.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class TextInputLayout extends FrameLayout {
    public TextInputLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setHint(CharSequence hint) { ((EditText) getChildAt(0)).setHint(hint); }
}
