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
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Unlike the library's RecyclerView, a ViewGroup that recycles rows as they scroll away, this is a
 * ScrollView holding a view for every item at once.
 */
public class RecyclerView extends ScrollView {
    public final LinearLayout rows;
    private Adapter adapter;
    public ItemTouchHelper swipeHelper;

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
        if (this.adapter != null) this.adapter.mObservable.views.remove(this);
        this.adapter = adapter;
        // A null adapter throws here; the library accepts null to clear the list.
        adapter.mObservable.views.add(this);
        refresh();
    }

    /** Adds the divider decoration. */
    public void addItemDecoration(DividerItemDecoration decoration) {
        rows.setDividerDrawable(decoration.mDivider);
        rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void refresh() {
        rows.removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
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
    public static class ViewHolder {
        public final View itemView;
        int position;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public int getAdapterPosition() { return position; }
    }

    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    /** Change notifications. */
    public static class AdapterDataObservable {
        final java.util.List<RecyclerView> views = new java.util.ArrayList<>();

        public void notifyChanged() { for (RecyclerView view : views) view.refresh(); }
        /**
         * Range notices rebuild the whole list; the library updates only that range.
         */
        public void notifyItemRangeChanged(int position, int count) { notifyChanged(); }
        public void notifyItemRangeInserted(int position, int count) { notifyChanged(); }
        public void notifyItemRangeRemoved(int position, int count) { notifyChanged(); }
    }
}
