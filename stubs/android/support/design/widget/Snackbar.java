// Stand-in for the design library's Snackbar: a message bar with one action at the bottom of the screen,
// dismissed by its action (event 1), when its time runs out (event 2) or when the next one shows (event 4).
package android.support.design.widget;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Snackbar {
    /** Shown for this many milliseconds. */
    public static final int LENGTH_LONG = 2750;
    public List<BaseCallback> mCallbacks;
    /** The bar on screen in each window; only one shows at a time. */
    private static final Map<View, Snackbar> shown = new WeakHashMap<>();
    private final ViewGroup parent;
    private final LinearLayout bar;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> dismiss(2);

    private Snackbar(View view, int messageId, int duration) {
        View root = view.getRootView().findViewById(android.R.id.content);
        parent = root instanceof ViewGroup ? (ViewGroup) root : (ViewGroup) view.getParent();
        this.duration = duration;
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(Color.DKGRAY);
        TextView text = new TextView(view.getContext());
        text.setText(messageId);
        text.setTextColor(Color.WHITE);
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static Snackbar make(View view, int messageId, int duration) { return new Snackbar(view, messageId, duration); }

    /** Adds the action button; it runs the listener and dismisses the bar. */
    public Snackbar setAction(int textId, final View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(textId);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss(1);
        });
        bar.addView(action);
        return this;
    }

    /** Shows the bar. */
    public void show() {
        Snackbar previous = shown.put(parent, this);
        if (previous != null) previous.dismiss(4);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        handler.postDelayed(timeout, duration);
    }

    private void dismiss(int event) {
        handler.removeCallbacks(timeout);
        shown.remove(parent, this);
        parent.removeView(bar);
        if (mCallbacks != null) for (BaseCallback callback : mCallbacks) callback.onDismissed((Object) this, event);
    }

    /** Dismiss callback; event 2 is the timeout. */
    public static class BaseCallback {
        public void onDismissed(Object snackbar, int event) { onDismissed((Snackbar) snackbar, event); }
        public void onDismissed(Snackbar snackbar, int event) {}
    }
}
