// Stand-in for the support library's LinearLayoutManager: keeps the list's scroll position across views.
package android.support.v7.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;
    private RecyclerView view;
    private int scrollY;

    public LinearLayoutManager(Context context) {}

    void attach(final RecyclerView view) {
        this.view = view;
        view.post(() -> view.scrollTo(0, scrollY));
    }

    /**
     * Saves a pixel offset in a Bundle; the library saves an anchor item and offset.
     */
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putInt("scrollY", view == null ? scrollY : view.getScrollY());
        return state;
    }

    public void onRestoreInstanceState(Parcelable state) { scrollY = ((Bundle) state).getInt("scrollY"); }
}
