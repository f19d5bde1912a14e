// Stand-in for the support library's RecyclerView: a scrolling column with one row view per item,
// rebuilt on each change notification.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    public final LinearLayout rows;
    private Adapter adapter;
    public a.b.h.i.j2.a_2 swipeHelper;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setWillNotDraw(false);
    }

    public void setLayoutManager(LinearLayoutManager manager) { manager.attach(this); }

    public Adapter getAdapter() { return adapter; }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.a_5.views.remove(this);
        this.adapter = adapter;
        adapter.a_5.views.add(this);
        refresh();
    }

    /** Adds the divider decoration. */
    public void h(a.b.h.i.s0 decoration) {
        rows.setDividerDrawable(decoration.a);
        rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void refresh() {
        rows.removeAllViews();
        for (int position = 0; position < adapter.a(); position++) {
            a0 holder = adapter.onCreateViewHolder(rows, 0);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            holder.itemView.setTag(holder);
            rows.addView(holder.itemView);
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent event) {
        return (swipeHelper != null && swipeHelper.onTouch(this, event)) || super.dispatchTouchEvent(event);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (swipeHelper != null) swipeHelper.draw(canvas, this);
    }

    /** A row's view and its position. */
    public static class a0 {
        public final View itemView;
        int position;

        public a0(View itemView) { this.itemView = itemView; }

        public int e() { return position; }
    }

    public abstract static class Adapter {
        public final Observer a_5 = new Observer();

        /** Item count. */
        public abstract int a();
        public abstract a0 onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(a0 holder, int position);
    }

    /** Change notifications: a all, b changed, c inserted, d removed. */
    public static class Observer {
        final java.util.List<RecyclerView> views = new java.util.ArrayList<>();

        public void a() { for (RecyclerView view : views) view.refresh(); }
        public void b(int position, int count) { a(); }
        public void c(int position, int count) { a(); }
        public void d(int position, int count) { a(); }
    }
}
