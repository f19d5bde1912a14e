// Stand-in for the support library's ItemTouchHelper: swipes rows sideways; a drag past half the row's
// width ends in the callback's h().
package a.b.h.i.j2;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class a_2 {
    public static final int ACTION_STATE_SWIPE = 1;
    private final g callback;
    private RecyclerView.a0 holder;
    private float downX, downY, dX;
    private boolean swiping;

    public a_2(g callback) { this.callback = callback; }

    /** Attaches to the list. */
    public void i(RecyclerView view) { view.swipeHelper = this; }

    /** Follows a touch; true once it is a swipe, which the rows then no longer see. */
    public boolean onTouch(RecyclerView view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                holder = null;
                swiping = false;
                float y = downY + view.getScrollY();
                for (int n = 0; n < view.rows.getChildCount(); n++) {
                    View row = view.rows.getChildAt(n);
                    if (y >= row.getTop() && y < row.getBottom()) holder = (RecyclerView.a0) row.getTag();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                dX = event.getX() - downX;
                int direction = dX > 0 ? 8 : 4;
                if (!swiping && holder != null && (callback.swipeDirs & direction) != 0
                        && Math.abs(dX) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()
                        && Math.abs(dX) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    view.rows.dispatchTouchEvent(cancel);
                }
                if (swiping) view.invalidate();
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) return false;
                swiping = false;
                holder.itemView.setTranslationX(0);
                view.invalidate();
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dX) > holder.itemView.getWidth() / 2f)
                    callback.h(holder, dX > 0 ? 8 : 4);
                return true;
        }
        return false;
    }

    /** Lets the callback draw the swiped row. */
    public void draw(Canvas canvas, RecyclerView view) {
        if (swiping) callback.f(canvas, view, holder, dX, 0, ACTION_STATE_SWIPE, true);
    }

    /** Swipe callback: f draws, g moves, h ends a swipe (4 left, 8 right). */
    public abstract static class g {
        final int swipeDirs;

        public g(int dragDirs, int swipeDirs) { this.swipeDirs = swipeDirs; }

        public void f(Canvas canvas, RecyclerView view, RecyclerView.a0 holder, float dX, float dY, int state, boolean active) {
            holder.itemView.setTranslationX(dX);
        }

        public abstract boolean g(RecyclerView view, RecyclerView.a0 holder, RecyclerView.a0 target);

        public abstract void h(RecyclerView.a0 holder, int direction);
    }
}
