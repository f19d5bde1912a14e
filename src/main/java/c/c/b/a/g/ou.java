/*
 * Runnable that builds an ad's views on a nu state and passes them to a du callback. It may first
 * attach a placeholder view, then adds the view returned by C() to state.d. Under state.b's lock
 * it finds the first registered view in state.g and gives it to the callback with a pu binder, or
 * calls p() when no FrameLayout is found.
 */
package c.c.b.a.g;

import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import c.c.b.a.c.m.v0;

public final class ou implements Runnable {
    public nu c_4;
    public du b;

    public ou(nu state, du callback) {
        this.c_4 = state;
        this.b = callback;
    }

    @Override
    public final void run() {
        if (this.c_4.f) {
            if (this.c_4.e == null) {
                this.c_4.e = new View(this.c_4.c_4.getContext());
                // A width of -1 fills the parent and the height is 0, so the placeholder takes no
                // vertical space.
                this.c_4.e.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
            }
            // The view is added only when c_4 is not already its parent, so repeated runs do not
            // attach it again.
            if (this.c_4.c_4 != this.c_4.e.getParent()) {
                this.c_4.c_4.addView(this.c_4.e);
            }
        }
        ga adView = null;
        try {
            adView = this.b.C();
        } catch (Exception e) {
            v0.f();
            g5.o();
        }
        if (!(adView == null || this.c_4.d == null)) {
            this.c_4.d.addView((View) adView);
        }
        du callback = this.b;
        nu state = this.c_4;
        synchronized (state.b) {
            View view = null;
            callback.y(state.g);
            if (state.g != null) {
                // The first registered key decides which view is used
                String[] keys = nu.n;
                int length = keys.length;
                int i = 0;
                while (i < length) {
                    String key = keys[i];
                    WeakReference<View> weakReference = state.g.get(key);
                    if (weakReference != null) {
                        // A reference whose view was already collected yields null, and the search
                        // still stops at this key.
                        view = weakReference.get();
                        break;
                    }
                    i++;
                }
            }
            // This is also true for null, so a missing or collected view ends in p().
            if (!(view instanceof FrameLayout)) {
                callback.p();
                return;
            }
            pu viewBinder = new pu(state, view);
            if (callback instanceof yt) {
                ((yt) callback).x(view, viewBinder);
            } else {
                callback.e(view, viewBinder);
            }
        }
    }
}
