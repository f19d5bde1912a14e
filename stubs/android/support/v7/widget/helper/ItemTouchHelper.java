// Stand-in for the support library's ItemTouchHelper: swipes rows sideways; a drag past half the row's
// width ends in the callback's onSwiped().
package android.support.v7.widget.helper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper {
    public static final int ACTION_STATE_SWIPE = 1;
    private final SimpleCallback callback;
    private RecyclerView.ViewHolder holder;
    private float downX, downY, dX;
    private boolean swiping;

    public ItemTouchHelper(SimpleCallback callback) { this.callback = callback; }

    /** Attaches to the list. */
    public void attachToRecyclerView(RecyclerView view) { view.swipeHelper = this; }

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
                    if (y >= row.getTop() && y < row.getBottom()) holder = (RecyclerView.ViewHolder) row.getTag();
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
                // The row snaps back before onSwiped; the library leaves a swiped row off-screen
                // until the adapter changes.
                holder.itemView.setTranslationX(0);
                view.invalidate();
                // Only distance counts; the library also accepts a fast fling short of half the
                // width.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dX) > holder.itemView.getWidth() / 2f)
                    callback.onSwiped(holder, dX > 0 ? 8 : 4);
                return true;
        }
        return false;
    }

    /** Lets the callback draw the swiped row. */
    public void draw(Canvas canvas, RecyclerView view) {
        if (swiping) callback.onChildDraw(canvas, view, holder, dX, 0, ACTION_STATE_SWIPE, true);
    }

    /** Swipe callback: onSwiped ends a swipe (4 left, 8 right). */
    public abstract static class SimpleCallback {
        final int swipeDirs;

        /**
         * dragDirs is ignored, so rows cannot be dragged to reorder, unlike the library.
         */
        public SimpleCallback(int dragDirs, int swipeDirs) { this.swipeDirs = swipeDirs; }

        public void onChildDraw(Canvas canvas, RecyclerView view, RecyclerView.ViewHolder holder, float dX, float dY, int state, boolean active) {
            holder.itemView.setTranslationX(dX);
        }

        public abstract boolean onMove(RecyclerView view, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder holder, int direction);
    }
}
