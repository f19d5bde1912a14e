/*
 * Shows and edits the gift list of one person. Q builds the views, then LoadGiftsTask reads the
 * gifts from GiftDatabase off the UI thread, fills the shared adapter and calls showTotals for the
 * footer. A tap opens GiftDetailFragment on the back stack. A long press asks for confirmation
 * before deleting. A swipe removes the row at once and deletes it from the database only when the
 * undo snackbar closes without Cancel. reloadReceiver only sets reloadNeeded, and Q reads that
 * flag to decide whether to query the database again.
 */
package app.about;

import android.support.v7.app.WindowDecorActionBar;
import android.support.v7.widget.DividerItemDecoration;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import app.giftlist.db.GiftDatabase;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;
import it.xabaras.android.giftlist.xmas.MainActivity;
import it.xabaras.android.giftlist.xmas.adapter.RegaliListAdapter;
import it.xabaras.android.giftlist.xmas.beans.Persona;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManagerImpl;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.helper.ItemTouchHelper;
import com.google.android.gms.ads.AdRequest;

public class GiftListFragment extends BaseFragment {

    /**
     * Person whose gifts are listed; while null, Q shows an empty list, the add action returns
     * false and no title is set.
     */
    public Persona persona;
    public RecyclerView recyclerView;
    public RegaliListAdapter adapter;
    public ProgressBar progressBar;
    public View emptyView;
    public TextView totalText;
    public TextView boughtText;
    public TextView deliveredText;
    public ConstraintLayout footerLayout;
    /**
     * Kept across view re-creation so that Q can carry its saved scroll state over to a new
     * manager.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Captured in D so that showTotals can hide sharing when the list is empty; it stays null
     * until D has run.
     */
    public MenuItem shareMenuItem;

    /**
     * Set by the click and long-press listeners; the delete dialog reads it, so it must keep its
     * value until a dialog button is pressed.
     */
    public Regalo selectedGift;
    /**
     * Set by reloadReceiver and cleared when a load starts; while true, Q reloads even if the
     * adapter already holds items.
     */
    public boolean reloadNeeded;

    @Override
    public void C(Bundle bundle){
        super.C(bundle);
        e0(true);
        C = true;
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching the view to the container to the caller; the child
        // views are looked up later in Q.
        return inflater.inflate(R.layout.fragment_gifts, container, false);
    }

    @Override
    public void D(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.gifts_opt_menu, menu);

        shareMenuItem = menu.findItem(R.id.menu_share);
    }

    @Override
    public boolean K(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            FragmentActivity activity = c();
            if (activity != null)
                activity.onBackPressed();
            return true;
        } else if (id == R.id.menu_add) {
            if(persona == null)
                return false;

            FragmentManagerImpl fragmentManager = this.r;
            if (fragmentManager == null)
                return false;
            else {
                // The transaction goes on the back stack, so Back returns to this list with its
                // adapter and layout manager still in the fields.
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_left,R.anim.slide_in_right,R.anim.slide_out_right);

                GiftDetailFragment giftDetailFragment = new GiftDetailFragment();
                fragmentTransaction.replace(R.id.navigation_container, giftDetailFragment);
                fragmentTransaction.addToBackStack("fragment_gift_detail");
                // A new gift carrying only the owner's id; it is set on the detail fragment before
                // commit, so it is in place when the transaction runs.
                Regalo regalo = new Regalo();
                regalo.idPersona = persona.idPersona;
                giftDetailFragment.gift = regalo;

                fragmentTransaction.commit();

                return true;
            }
        }else if(id == R.id.menu_share) {
            // Shares the adapter's current rows, so a swiped row waiting on its undo snackbar is
            // already left out.
            final List<Regalo> regalos = adapter.items;
            if (regalos != null && regalos.size() != 0) {
                // The task dismisses this dialog on the UI thread once the text is built, so the
                // text is built off the UI thread.
                final ProgressDialog progressDialog = new ProgressDialog(Z());
                progressDialog.setMessage(t(R.string.loading));
                progressDialog.show();

                Thread thread = new Thread(new ShareListTask(this, regalos,progressDialog));
                thread.start();

            } else {
                // A null or empty list only shows a toast, but the item still counts as handled.
                Toast.makeText(Z(), R.string.msg_error_nothing_to_share, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    /**
     * Opens the tapped gift in the detail screen. selectedGift is cleared on both the success and
     * the failure path. Any exception, such as a stale position, is passed to c.c.b.a.a_2.e
     * instead of escaping the listener.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                selectedGift = adapter.items.get(position);
                FragmentManagerImpl fragmentManager = GiftListFragment.this.r;
                if (fragmentManager == null){
                    return;
                }
                BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_left,R.anim.slide_in_right,R.anim.slide_out_right);

                GiftDetailFragment giftDetailFragment = new GiftDetailFragment();

                fragmentTransaction.replace(R.id.navigation_container, giftDetailFragment);
                fragmentTransaction.addToBackStack("fragment_gift_detail");

                giftDetailFragment.gift = selectedGift;

                fragmentTransaction.commit();

                selectedGift = null;
            } catch(Exception ex) {
                selectedGift = null;
                c.c.b.a.a_2.e(this, ex);
            }
        }
    };

    public final AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // Kept in the field because the dialog answer reaches deleteClickListener later, with
            // no position attached.
            selectedGift = adapter.items.get(position);

            AlertDialog.Builder alert = new AlertDialog.Builder(Z());
            alert.P.mMessage = t(R.string.confirm_delete_gift);
            alert.P.mTitle = t(R.string.app_name);
            // Both buttons share one listener, which acts only on BUTTON_POSITIVE, so Cancel
            // leaves selectedGift set but unused.
            alert.setPositiveButton(t(android.R.string.ok), deleteClickListener);
            alert.setNegativeButton(t(android.R.string.cancel), deleteClickListener);
            alert.show();

            return true;
        }
    };

    public final DialogInterface.OnClickListener deleteClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch(which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if(selectedGift != null) {
                        // After the delete, the whole list is read again from the database instead
                        // of patching the adapter, so the rows and the totals both match the
                        // stored data.
                        new GiftDatabase(Z()).deleteRegalo(selectedGift);
                        selectedGift = null;
                        new LoadGiftsTask(GiftListFragment.this).execute(persona.idPersona);
                    }
                    break;
            }
        }
    };

    /**
     * The total cost comes from the database for the whole persona, while the bought and delivered
     * counts come from the list passed in. For example, three gifts with two bought and one
     * delivered give "2/3" and ", 1". The method also hides the progress bar and turns sharing off
     * when the list is empty.
     */
    public final void showTotals(List<Regalo> regali) {
        double totCosto = new GiftDatabase(Z()).getTotalCost(persona);
        int totComprati = 0;
        for(Regalo regalo:regali) {
            if(regalo.comprato)
                totComprati++;
        }
        int totConsegnati = 0;
        for(Regalo regalo:regali) {
            if(regalo.consegnato)
                totConsegnati++;
        }
        // Always two decimals and at least one integer digit, with no grouping, in the default
        // locale's symbols: 5 gives "5.00" and 1234.5 gives "1234.50" (or "1234,50" where the
        // comma is the decimal separator).
        DecimalFormat df = new DecimalFormat("##0.00");

        this.progressBar.setVisibility(View.GONE);

        if(shareMenuItem != null) {
            shareMenuItem.setVisible(regali.size() > 0);
        }

        if(regali.size() > 0) {
            // The currency symbol of the default locale follows the formatted amount, whatever
            // currency the stored costs were entered in.
            totalText.setText(String.format(Locale.getDefault(), "%s %s %s", t(R.string.cost), df.format(totCosto), DecimalFormatSymbols.getInstance(Locale.getDefault()).getCurrencySymbol()));
            boughtText.setText(String.format(Locale.getDefault(), "%s %d/%d", t(R.string.bought), totComprati, regali.size()));
            deliveredText.setText(String.format(Locale.getDefault(), "%s, %d", t(R.string.delivered), totConsegnati));
            footerLayout.setVisibility(View.VISIBLE);

            this.emptyView.setVisibility(View.GONE);
        } else {
            footerLayout.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The task is static and holds the fragment only weakly, so a running load does not keep it
     * alive. Its params[0] is the persona id, and any further params are ignored. onPreExecute and
     * onPostExecute touch the views on the UI thread, and only the database query runs in
     * doInBackground.
     */
    public static class LoadGiftsTask extends AsyncTask<Integer,Void,List<Regalo>> {

        public final WeakReference<GiftListFragment> activityRef;

        public LoadGiftsTask(GiftListFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            // Cleared before the query starts, so a reload broadcast that arrives during the load
            // sets the flag again for the next Q.
            activityRef.get().reloadNeeded = false;
            activityRef.get().emptyView.setVisibility(View.GONE);
            activityRef.get().progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public List<Regalo> doInBackground(Integer... params) {
            GiftDatabase database = new GiftDatabase(activityRef.get().Z());

            // Only idPersona is filled in; listRegali gets no other field of the persona.
            Persona persona = new Persona();
            persona.idPersona = params[0];

            return database.listRegali(persona);
        }

        @Override
        public void onPostExecute(List<Regalo> regali) {
            RegaliListAdapter adapter = activityRef.get().adapter;
            // Cleared before the null check, so a null result leaves an empty list, and showTotals
            // then shows the empty view.
            adapter.items.clear();
            if(regali != null) {
                adapter.items.addAll(regali);
                adapter.mObservable.notifyChanged();
            }
            activityRef.get().showTotals(adapter.items);
        }
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {

        if (MainActivity.instance != null && MainActivity.instance.getSupportActionBar() != null)
            MainActivity.instance.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        totalText = (TextView) view.findViewById(R.id.txtTotal);
        boughtText = (TextView) view.findViewById(R.id.txtBought);
        deliveredText = (TextView) view.findViewById(R.id.txtDelivered);
        footerLayout = (ConstraintLayout) view.findViewById(R.id.tlFooter);

        AdView adView = (AdView) view.findViewById(R.id.adView);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adView.loadAd(adRequest.build());

        if(persona != null) {
            if (MainActivity.instance != null && MainActivity.instance.getSupportActionBar() != null)
                ((WindowDecorActionBar) MainActivity.instance.getSupportActionBar()).mActivity.setTitle(persona.nome);
        }

        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);

        progressBar = (ProgressBar) view.findViewById(R.id.listProgress);
        emptyView = view.findViewById(android.R.id.empty);
        // Visible until showTotals decides otherwise; onPreExecute hides it while a load runs.
        emptyView.setVisibility(View.VISIBLE);

        // use a linear layout manager
        if(layoutManager == null) {
            layoutManager = new LinearLayoutManager(c());
        } else {
            // A layout manager cannot serve two RecyclerViews, so the old manager's saved state,
            // including its scroll position, is moved to a new manager.
            Parcelable state = layoutManager.onSaveInstanceState();
            layoutManager = new LinearLayoutManager(c());
            layoutManager.onRestoreInstanceState(state);
        }
        recyclerView.setLayoutManager(layoutManager);

        Context context = Z();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        // The default divider is replaced only when the app's drawable resolves.
        Drawable divider = ContextCompat.getDrawable(Z(), R.drawable.divider);
        if(divider != null)
            dividerItemDecoration.mDivider = divider;
        recyclerView.addItemDecoration(dividerItemDecoration);

        // specify an adapter
        if(adapter == null) {
            Z();
            // The adapter is created only once and then reused, so its items survive view
            // re-creation; the listeners are assigned again below on every call.
            adapter = new RegaliListAdapter(null);
        }
        recyclerView.setAdapter(adapter);

        adapter.onItemClickListener = itemClickListener;
        adapter.onItemLongClickListener = itemLongClickListener;

        // swipe left or right to delete
        ItemTouchHelper.SimpleCallback simpleTouchCallback = new ItemTouchHelper.SimpleCallback(0, 12) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The row leaves the adapter at once, but the database delete waits for the
                // snackbar: Cancel puts it back, and any other dismissal makes it permanent.
                final int adapterPosition = viewHolder.getAdapterPosition();
                RegaliListAdapter mAdapter = ((RegaliListAdapter) adapter);
                final Regalo removedItem = mAdapter.items.get(adapterPosition);
                mAdapter.items.remove(adapterPosition);
                mAdapter.mObservable.notifyItemRangeRemoved(adapterPosition, 1);

                Snackbar snackbar = Snackbar.make(recyclerView, R.string.msg_gift_removed, Snackbar.LENGTH_LONG);
                snackbar.setAction(android.R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RegaliListAdapter mAdapter = ((RegaliListAdapter) adapter);
                        if(removedItem != null) {
                            // Reinserted at the index it was removed from, so the row comes back
                            // in its old place.
                            mAdapter.items.add(adapterPosition, removedItem);
                            mAdapter.mObservable.notifyItemRangeInserted(adapterPosition, 1);
                        }
                    }
                });

                Snackbar.BaseCallback callback = new Snackbar.BaseCallback() {
                    @Override
                    public void onDismissed(Object snackbar, int event) {
                        Snackbar s = (Snackbar) snackbar;
                        // dismissed other than by Cancel (event 1): the removal is made permanent
                        if (event != 1) {
                            try {
                                new GiftDatabase(GiftListFragment.this.Z()).deleteRegalo(removedItem);
                                // Runs after deleteRegalo, so the cost that showTotals reads from
                                // the database already leaves out the removed gift.
                                showTotals(((RegaliListAdapter) adapter).items);

                                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(GiftListFragment.this.Z());
                                // sendBroadcast returns true only when a registered receiver
                                // matches. executePendingBroadcasts then delivers it now, so
                                // reloadReceiver marks the list for reload.
                                if (broadcastManager.sendBroadcast(new Intent("action_reload_gifts"))) {
                                    broadcastManager.executePendingBroadcasts();
                                }
                            } catch(Exception ex) {
                                c.c.b.a.a_2.e(this, ex);
                            }
                        }
                    }
                };
                // The callback is added straight to the snackbar's list, which is created first
                // when it is still null.
                if (snackbar.mCallbacks == null) {
                    snackbar.mCallbacks = new ArrayList<>();
                }
                snackbar.mCallbacks.add(callback);

                snackbar.show();

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // draw the delete background, icon and text behind the swiped item
                app.recycler.swipe.SwipeActionDrawer decorator = new app.recycler.swipe.SwipeActionDrawer(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                decorator.leftBackgroundColor = decorator.rightBackgroundColor = ContextCompat.getColor(GiftListFragment.this.Z(), R.color.swipe_bg);
                decorator.leftIconRes = R.drawable.ic_delete_forever_24dp;
                decorator.leftText = GiftListFragment.this.t(R.string.delete);
                decorator.rightIconRes = R.drawable.ic_delete_forever_24dp;
                decorator.rightText = GiftListFragment.this.t(R.string.delete);
                decorator.draw();

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };



        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Queries the database when the list is empty or a reload was requested; otherwise it only
        // redraws the footer from the cached items, for example after Back from a detail screen
        // with no change broadcast.
        if(adapter == null || adapter.getItemCount() == 0 || reloadNeeded) {
            if(persona != null) {
                new LoadGiftsTask(this).execute(persona.idPersona);
            } else {
                // Without a persona there is nothing to query, so the list is emptied and
                // showTotals shows the empty view.
                ArrayList<Regalo> list = new ArrayList<>();
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.mObservable.notifyChanged();
                showTotals(adapter.items);
            }
        }
        else
            showTotals(adapter.items);


        // The ad is requested above either way; this only hides its container when the config
        // disables ads.
        if(ListaRegaliDiNataleApplication.config.adsDisabled) {
            View adViewContainer = view.findViewById(R.id.adViewContainer);
            adViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void M(){
        F = true;

        // Paired with the unregister call in F, so reload broadcasts are recorded only between
        // these two calls.
        LocalBroadcastManager.getInstance(Z()).registerReceiver(reloadReceiver, new IntentFilter("action_reload_gifts"));
    }

    @Override
    public void F(){
        super.F();
        LocalBroadcastManager.getInstance(Z()).unregisterReceiver(reloadReceiver);
    }

    /**
     * Does not reload by itself; it only marks the list, and the database is read again the next
     * time Q runs.
     */
    public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if("action_reload_gifts".equals(intent.getAction())){
                reloadNeeded = true;
            }
        }
    };
}
