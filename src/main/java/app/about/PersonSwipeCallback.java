package app.about;

import android.graphics.Canvas;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.giftlist.db.GiftDatabase;
import app.recycler.swipe.SwipeActionDrawer;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.adapter.PersoneListAdapter;
import it.xabaras.android.giftlist.xmas.beans.Persona;

import java.util.ArrayList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swipe handler for the PersonListFragment list: one direction edits and the other deletes with
 * undo. It reads and changes owner.adapter directly.
 */
public class PersonSwipeCallback extends ItemTouchHelper.SimpleCallback {

  // Owner fragment
  public final PersonListFragment owner;

  public PersonSwipeCallback(PersonListFragment f, int dragDirs, int swipeDirs) {
    super(dragDirs, swipeDirs);
    owner = f;
  }

  @Override
  public void onChildDraw(
      Canvas canvas,
      RecyclerView rv,
      RecyclerView.ViewHolder viewHolder,
      float dX,
      float dY,
      int actionState,
      boolean isCurCanceled) {
    // Create the swipe action drawer
    SwipeActionDrawer drawer =
        new SwipeActionDrawer(canvas, rv, viewHolder, dX, dY, actionState, isCurCanceled);

    // Sets swipe background color
    drawer.leftBackgroundColor = drawer.rightBackgroundColor =
    ContextCompat.getColor(owner.Y(), R.color.swipe_bg);

    // Sets swipe right buttons
    drawer.rightIconRes = R.drawable.ic_delete_forever_24dp;
    drawer.rightText = owner.t(R.string.delete);

    // Sets swipe left buttons
    drawer.leftIconRes = R.drawable.ic_edit_24dp;
    drawer.leftText = owner.t(R.string.edit);

    // Draw the decorated swipe
    drawer.draw();

    super.onChildDraw(canvas, rv, viewHolder, dX, dY, actionState, isCurCanceled);
  }

  @Override
  public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {

    // Moves are never accepted, and the fragment passes 0 drag directions anyway.
    return false;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    int position = viewHolder.getAdapterPosition();

    // 4 and 8 are the swipe flags passed in by PersonListFragment.
    if (direction == 8) { // swipe right
      // Edit selected person
      Persona persona = (Persona) owner.adapter.getItem(position);
      owner.openPersonDetail(persona);
      // restore the view to its original position after edit
      owner.adapter.mObservable.notifyItemRangeChanged(position, 1);
    } else if (direction == 4) { // swipe left
      // Delete selected person
      final int fposition = position;
      // Remove selected person from the list

      final Persona removedPerson = owner.adapter.persone.get(position);
      // The row leaves the list at once, but the database record is removed only in the snackbar
      // callback below.
      owner.adapter.persone.remove(position);
      owner.adapter.mObservable.notifyItemRangeRemoved(position, 1);
      // showing snack bar with Undo option
      Snackbar snackbar =
          Snackbar.make(owner.recyclerView, R.string.msg_person_removed, Snackbar.LENGTH_LONG);
      snackbar.setAction(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Undo is selected, restore the deleted item
              PersoneListAdapter listAdapter = owner.adapter;
              if (removedPerson != null) {
                // The person goes back in at the index it was removed from, and its record was
                // never deleted.
                listAdapter.persone.add(fposition, removedPerson);
                listAdapter.mObservable.notifyItemRangeInserted(fposition, 1);
              }
            }
          });
      Snackbar.BaseCallback callback =
          new Snackbar.BaseCallback() {
            // Event 1 is the undo action, which leaves the record in the database. Every other
            // dismissal (timeout, swipe, the next bar) makes the removal permanent.
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
              // dismissed other than by undo
              if (event != 1) {
                // Delete the person permanently
                GiftDatabase db = new GiftDatabase(owner.Y());
                db.deletePersona(removedPerson);
              }
            }
          };
      // The callback list may not exist yet, so it is created before the callback is added.
      if (snackbar.mCallbacks == null) {
        snackbar.mCallbacks = new ArrayList<>();
      }
      snackbar.mCallbacks.add(callback);
      snackbar.show();
    }
  }
}
