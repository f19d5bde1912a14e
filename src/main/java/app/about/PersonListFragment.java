/*
 * Lists the stored persons with a footer that sums total cost and counts persons with gifts bought
 * or delivered, and leads to adding, editing, deleting or opening a person. LoadPersonsTask does
 * each reload: it reads GiftDatabase, sorts by sortCriteria off the main thread, refills the
 * adapter's persone list, then calls updateSummary. The long-click and dialog listeners share
 * selectedPerson, so the person picked in one dialog is the one edited or deleted in the next.
 * Contact import first secures READ_CONTACTS, then turns the returned Uri into a Persona for
 * PersonAddFragment. PersonSwipeCallback uses the public adapter, recyclerView and
 * openPersonDetail.
 */
package app.about;

import android.support.v7.widget.DividerItemDecoration;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertController;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import app.contact.ContactReader;
import app.giftlist.db.GiftDatabase;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;
import it.xabaras.android.giftlist.xmas.MainActivity;
import it.xabaras.android.giftlist.xmas.adapter.PersoneListAdapter;
import it.xabaras.android.giftlist.xmas.beans.Persona;
import it.xabaras.android.giftlist.xmas.util.PersonaComparer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.FragmentHostCallback;
import android.support.v4.app.FragmentManagerImpl;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.helper.ItemTouchHelper;
import com.google.android.gms.ads.AdRequest;

/**
 * The layout manager and adapter outlive a single view, because Q creates them only when null; the
 * view references and footer widgets are looked up again each time Q runs.
 */
public class PersonListFragment extends BaseFragment {

    /**
     * Kept between view builds so its saved state can carry the scroll position into the manager
     * of the next RecyclerView.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Its persone list is the one shown on screen; LoadPersonsTask replaces its contents and
     * PersonSwipeCallback removes and reinserts rows in it directly.
     */
    public PersoneListAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    /**
     * Written by both click listeners and read by editDeleteListener and deleteConfirmListener; it
     * is cleared after a confirmed delete, so a stale value cannot be deleted twice through the
     * dialog.
     */
    public Persona selectedPerson = null;
    /**
     * Set by the reload broadcast and cleared when a LoadPersonsTask starts; Q reloads from the
     * database when it is still set.
     */
    public boolean reloadNeeded = false;
    public TextView totalText;
    public TextView boughtText;
    public TextView deliveredText;
    public ConstraintLayout footerLayout;

    /**
     * Passed to PersonaComparer inside doInBackground, so a change made through sortListener
     * applies to the next reload.
     */
    public PersonaComparer.SortingCriteria sortCriteria;
    /**
     * These three mirror the last values computed by updateSummary.
     */
    public double totalCost;
    public int boughtCount;
    public int deliveredCount;

    public ProgressBar progressBar;

    // Read Contacts
    private static final int REQUEST_CONTACT_PICK = 1236;
    /**
     * Permission request codes matched in L; they are separate from the activity request codes
     * 2001 and 2002 matched in A.
     */
    private static final int REQUEST_CONTACT_INSERT = 1237;
    /**
     * One-element array, so the permission result for these requests carries a single entry at
     * index 0.
     */
    private static final String[] contactReadPermissions = {Manifest.permission.READ_CONTACTS};
    // Read Contacts
    public ContactReader contactsReader;

    // Broadcast receiver
    public BroadcastReceiver reloadReceiver =  new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is acted on, the same one the IntentFilter in M registers for.
            if (intent.getAction().equals("action_reload_gifts")) {
                reloadNeeded = true;
                // With no adapter yet, only the flag is set; Q then reloads because it sees
                // reloadNeeded.
                if (adapter != null) {
                    (new LoadPersonsTask()).execute();
                }
            }
        }
    };

    public PersonListFragment(){}

    /**
     * Sets the activity title and registers reloadReceiver; F unregisters the same instance, so
     * these two calls stay paired.
     */
    @Override
    public void M() {
        F = true;
        MainActivity.instance.setTitle(R.string.app_name);
        LocalBroadcastManager.getInstance(Z()).registerReceiver(reloadReceiver,
                new IntentFilter("action_reload_gifts"));
    }

    /**
     * Builds the screen: ad request, view lookups, summary counters reset, list wiring, swipe
     * handling, then either a database reload or only a summary refresh when the reused adapter
     * already has rows.
     */
    @Override
    public void Q(View view, Bundle savedInstanceState) {
        AdView mAdView = view.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // A new reader is made on each build; A uses it to turn a picked or inserted contact into
        // a Persona.
        contactsReader = new ContactReader();

        progressBar = (ProgressBar)view.findViewById(R.id.listProgress);

        emptyView = view.findViewById(android.R.id.empty);
        // Visible until updateSummary or LoadPersonsTask decides otherwise, so an empty screen
        // shows the placeholder from the start.
        emptyView.setVisibility(View.VISIBLE);

        totalText = (TextView)view.findViewById(R.id.txtTotal);
        boughtText = (TextView)view.findViewById(R.id.txtBought);
        deliveredText = (TextView)view.findViewById(R.id.txtDelivered);
        footerLayout = (ConstraintLayout)view.findViewById(R.id.tlFooter);

        // Resets to byName on every build, so the next reload sorts by name and the sort dialog
        // pre-checks that row.
        sortCriteria = PersonaComparer.SortingCriteria.byName;
        totalCost = 0;
        boughtCount = 0;
        deliveredCount = 0;

        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        // A fresh manager is made each build; when one existed, its state is copied into the new
        // one so the list reopens at the old scroll position.
        if (layoutManager == null) {
            //Creo il manager per la recyclerView
            layoutManager = new LinearLayoutManager(c());
        }
        else {
            // Retrieve recyclerview state
            Parcelable saveRecyclerViewState = layoutManager.onSaveInstanceState();
            // Set recyclerview layout manager to keep its scroll position
            layoutManager = new LinearLayoutManager(c());
            layoutManager.onRestoreInstanceState(saveRecyclerViewState);
        }
        recyclerView.setLayoutManager(layoutManager);
        // Add the item decorator
        DividerItemDecoration decorator = new DividerItemDecoration(Z(), LinearLayoutManager.VERTICAL);
        Drawable itemDecorator = ContextCompat.getDrawable(Z(), R.drawable.divider);
        // A missing divider drawable stops the view setup with an exception instead of leaving the
        // list without dividers.
        if (itemDecorator == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        else {
            decorator.mDivider = itemDecorator;
        }
        recyclerView.addItemDecoration(decorator);
        // Creo l'adapter
        if (adapter == null) {
            // Created only once; later builds reuse it with its current rows, which is why its
            // item count can already be non-zero.
            adapter = new PersoneListAdapter(Z(), null);
        }
        recyclerView.setAdapter(adapter);
        // Create the swipe callback (swipe left 4 | swipe right 8)
        PersonSwipeCallback swipeCallback = new PersonSwipeCallback(PersonListFragment.this,
                0,
                4 | 8);
        // Drag flags are 0, so rows cannot be reordered; the swipe flags 4 and 8 are the
        // ItemTouchHelper LEFT and RIGHT values that onSwiped compares against.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        //attach the item touch helper to recyclerview
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // Carico la lista richiamando il task asincrono
        if ((adapter.getItemCount() == 0) || reloadNeeded)
            (new LoadPersonsTask()).execute();
        else {
            // Aggiorno il summary soltanto
            updateSummary(adapter.persone);
        }
        // Listeners
        adapter.onItemLongClickListener = personLongClickListener;
        // Reassigned on each build; both listeners are fields of this fragment and read its
        // adapter field when they fire.
        adapter.onItemClickListener = personClickListener;

        // The ad was already requested above; this only hides its container when the configuration
        // disables ads.
        if (ListaRegaliDiNataleApplication.config.adsDisabled) {
            view.findViewById(R.id.adViewContainer).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates fragment_main without attaching it; the container supplies only layout parameters.
     */
    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    /**
     * Removes the receiver registered in M after the superclass call.
     */
    @Override
    public void F() {
        super.F();
        LocalBroadcastManager.getInstance(Z()).unregisterReceiver(reloadReceiver);
    }

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);

        //Abilito la presenza del menu
        e0(true);
    }

    /**
     * opt_menu supplies menu_sort and menu_add, the two ids K handles.
     */
    @Override
    public void D(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.opt_menu, menu);
    }

    /**
     * Returns true for the sort and add items, even when the sort dialog is skipped, and false for
     * any other id.
     */
    @Override
    public boolean K(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_sort) {
            // With no rows there is nothing to sort, so no dialog is shown but the click still
            // counts as handled.
            if ((recyclerView == null) ||
               (recyclerView.getAdapter() == null) ||
               (recyclerView.getAdapter().getItemCount() == 0)) return true;
            // Recupero la lista dei criteri di ordinamento
            String[] criteriaNames = o().getStringArray(R.array.sorting_criteria);

            AlertDialog.Builder profileBuilder = new AlertDialog.Builder(Y());
            profileBuilder.P.mTitle = t(R.string.lblSortBy);
            // The pre-checked row is the enum ordinal, so the order of sorting_criteria, the enum
            // order and the cases in sortListener must match.
            int checked = sortCriteria.ordinal();
            DialogInterface.OnClickListener listener = sortListener;
            AlertController.AlertParams params = profileBuilder.P;
            params.mItems = criteriaNames;
            params.mOnClickListener = listener;
            params.mCheckedItem = checked;
            // In single-choice mode, sortListener receives the index of the tapped row in which.
            params.mIsSingleChoice = true;
            profileBuilder.show();

            return true;
        } else if (id == R.id.menu_add) {
            // Creates items
            String[] items = {t(R.string.add_person_contact),
                    t(R.string.add_person_new),
                    t(R.string.add_person_manual)};
            // Creates icons
            final int[] icons = {R.drawable.ic_person_24dp,
                    R.drawable.ic_person_add_24dp,
                    R.drawable.ic_edit_24dp};
            // From here to the end of this branch, adapter means this dialog adapter, not the list
            // adapter field. The icons array is parallel to items, so position 1 shows
            // ic_person_add_24dp next to add_person_new.
            ArrayAdapter adapter = new ArrayAdapter<String>(Y(), android.R.layout.simple_list_item_1, android.R.id.text1, items) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    textView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                    textView.setCompoundDrawablePadding(o().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
                    return view;
                }
            };

            AlertDialog.Builder profileBuilder = new AlertDialog.Builder(Y());
            AlertController.AlertParams params = profileBuilder.P;
            params.mTitle = t(R.string.add_person_title);
            params.mAdapter = adapter;
            params.mOnClickListener = addOptionsListener;
            params.mCancelable = true;
            // create is used instead of show so outside-touch cancelling can be set on the dialog
            // before it appears.
            Dialog d = profileBuilder.create();
            d.setCanceledOnTouchOutside(true);
            d.show();

            return true;
        }

        return false;
    }

    /*===========================================
    Asynchronous task
    ===========================================*/
    // User AsyncTask to reload list of persons
    public class LoadPersonsTask extends AsyncTask<Void, Void, List<Persona>> {
        /**
         * The flag is cleared before loading, so a broadcast that arrives during the load sets it
         * again and starts another task.
         */
        public void onPreExecute(){
            reloadNeeded = false;
            emptyView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the main thread; it opens a fresh GiftDatabase and sorts the full list with the
         * sortCriteria current at that moment.
         */
        public List<Persona> doInBackground(Void... params){
            GiftDatabase db = new GiftDatabase(Y());
            ArrayList<Persona> lista=db.listPersone();
            // Order list
            Collections.sort(lista, new PersonaComparer(sortCriteria));

            return lista;
        }

        /**
         * Runs on the main thread; the list is emptied and refilled in place, because
         * PersonSwipeCallback holds positions into this same persone list, then a full change is
         * signalled through the adapter's observable.
         */
        public void onPostExecute(List<Persona> result){
            adapter.persone.clear();
            if (result!=null) {
                adapter.persone.addAll(result);
                adapter.mObservable.notifyChanged();
            }
            updateSummary(result);
        }
    }


    /*============================================
    Events declarations
    ============================================*/
    //Long press menu
    public AdapterView.OnItemLongClickListener personLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick (AdapterView <?> parent, View view, int position, long id) {
            // Here adapter is still the list adapter field; the dialog adapter below shadows it
            // only after its declaration.
            selectedPerson = adapter.getItem(position);

            String[] items = {t(R.string.edit),
                    t(R.string.delete)};
            // Creates icons
            final int[] icons = {R.drawable.ic_edit_24dp,
                    R.drawable.ic_delete_forever_24dp};
            // items and icons are parallel, and their order (edit, delete) is what
            // editDeleteListener expects in which.
            ArrayAdapter adapter = new ArrayAdapter<String>(Y(), android.R.layout.simple_list_item_1, android.R.id.text1, items) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view.findViewById(android.R.id.text1);
                    textView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                    textView.setCompoundDrawablePadding(o().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
                    return view;
                }
            };

            AlertDialog.Builder profileBuilder = new AlertDialog.Builder(Y());
            AlertController.AlertParams params = profileBuilder.P;
            // The dialog is titled with the chosen person's nome, so the user sees who the edit or
            // delete applies to.
            params.mTitle = selectedPerson.nome;
            params.mAdapter = adapter;
            params.mOnClickListener = editDeleteListener;
            params.mCancelable = true;
            Dialog d = profileBuilder.create();
            d.setCanceledOnTouchOutside(true);
            d.show();

            return true;
        }
    };

    // Edit Delete dialog listener
    public DialogInterface.OnClickListener editDeleteListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Row 0 is edit and row 1 is delete, matching the items array built in
            // personLongClickListener.
            if (which == 0) //Edit person
                openPersonDetail(selectedPerson);
            else if (which == 1) { //Delete person
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Y());
                alertDialog.P.mMessage = t(R.string.confirm_delete_person);
                alertDialog.P.mTitle = t(R.string.app_name);
                // Both buttons share one listener, which tells them apart by the BUTTON_POSITIVE
                // and BUTTON_NEGATIVE value in which.
                alertDialog.setPositiveButton(t(android.R.string.ok), deleteConfirmListener);
                alertDialog.setNegativeButton(t(android.R.string.cancel), deleteConfirmListener);
                alertDialog.show();
            }
            // The choice dialog is closed in every case; the confirmation dialog is separate and
            // stays open.
            dialog.dismiss();
        }
    };

    //Click on person to open gift list
    public final AdapterView.OnItemClickListener personClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPerson = adapter.getItem(position);
            // A null item means nothing is opened and no transaction is started.
            if (selectedPerson==null) return;

            FragmentManagerImpl fm = PersonListFragment.this.r;
            // The transaction is built directly as a BackStackRecord on the fragment's manager.
            BackStackRecord ft = new BackStackRecord(fm);
            // The four animations are, in order, enter, exit, pop-enter and pop-exit, so going
            // back slides the list in from the other side.
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                    R.anim.slide_in_right, R.anim.slide_out_right);
            GiftListFragment frag = new GiftListFragment();
            frag.persona = selectedPerson;
            ft.replace(R.id.navigation_container, frag);
            ft.addToBackStack("fragment_gifts");
            // Unlike openPersonDetail, the commit is allowed after the state is saved, so it does
            // not throw there.
            ft.commitAllowingStateLoss();
        }
    };

    // Delete confirm dialog listener
    public final DialogInterface.OnClickListener deleteConfirmListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    //Yes button clicked
                    //Delete persona
                    GiftDatabase db = new GiftDatabase(Y());
                    // Deletes the row remembered in selectedPerson, clears it, then reloads so the
                    // list and footer reflect the database.
                    db.deletePersona(selectedPerson);
                    selectedPerson = null;
                    (new LoadPersonsTask()).execute();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button clicked
                    break;
            }
        }
    };

    // Sorting dialog listener
    public final DialogInterface.OnClickListener sortListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // Index n is the nth row of sorting_criteria; each case stores the criterion and
            // reloads, and any index above 4 only closes the dialog.
            switch (which){
                case 0:
                    sortCriteria = PersonaComparer.SortingCriteria.byName;
                    (new LoadPersonsTask()).execute();
                    break;
                case 1:
                    sortCriteria = PersonaComparer.SortingCriteria.byDeadline;
                    (new LoadPersonsTask()).execute();
                    break;
                case 2:
                    sortCriteria = PersonaComparer.SortingCriteria.byComprato;
                    (new LoadPersonsTask()).execute();
                    break;
                case 3:
                    sortCriteria = PersonaComparer.SortingCriteria.byBirthDate;
                    (new LoadPersonsTask()).execute();
                    break;
                case 4:
                    sortCriteria = PersonaComparer.SortingCriteria.byConsegnato;
                    (new LoadPersonsTask()).execute();
                    break;
            }

            dialog.dismiss();
        }
    };

    // Add persons dialog listener
    public DialogInterface.OnClickListener addOptionsListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Positions match the add dialog's items: 0 picks a contact, 1 creates one, 2 opens an
            // empty form.
            switch (which) {
                case 0:
                    // Add from contacts
                    pickContact();
                    break;
                case 1:
                    // Insert new contact
                    insertContact();
                    break;
                case 2:
                    // Add manual persona
                    openPersonDetail(null);
                    break;
                default:
                    break;
            }
            dialog.dismiss();
        }
    };


    /*================================================================================
    Show person detail fragment
    ================================================================================*/
    // Show fragment for adding a new person
    public void openPersonDetail(Persona persona) {
        // persona is null for manual add, a stored person for edit or swipe, or an unsaved one
        // built from a contact in A.
        FragmentManagerImpl fm = PersonListFragment.this.r;
        BackStackRecord ft = new BackStackRecord(fm);

        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                R.anim.slide_in_right, R.anim.slide_out_right);

        PersonAddFragment frag = new PersonAddFragment();
        frag.person = persona;
        ft.replace(R.id.navigation_container, frag);
        ft.addToBackStack("personDetail");
        // Plain commit, which throws if called after the state has been saved.
        ft.commit();
    }

    /*================================================================================
    Pick a contact from phone for import
    ================================================================================*/
    // Pick contact
    public final void pickContact() {
        // Contact read is a dangerous permission so it has to be granted at runtime
        int permissionCheck = ContextCompat.checkSelfPermission(Z(), Manifest.permission.READ_CONTACTS);
        // Without the permission nothing is launched here; a grant arriving in L calls this method
        // again, which then takes the launching branch.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(Y(), Manifest.permission.READ_CONTACTS)) {
                // Explain the user why this permission is needed
                c.c.b.a.a_2.n(Z(), R.string.read_contacts_rationale,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Show the permission request
                                X(contactReadPermissions, REQUEST_CONTACT_PICK);
                            }
                        });
            }
            else {
                // Show permission request
                X(contactReadPermissions, REQUEST_CONTACT_PICK);
            }
        }
        else {
            // Request code 2001 is matched in A.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            launchIntentForResult(pickIntent, 2001);
        }
    }

    // Insert contact
    public final void insertContact() {
        // Contact read is a dangerous permission so it has to be granted at runtime
        int permissionCheck = ContextCompat.checkSelfPermission(Z(), Manifest.permission.READ_CONTACTS);
        // Same permission flow as pickContact, but under REQUEST_CONTACT_INSERT so a grant retries
        // the insert.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(Y(), Manifest.permission.READ_CONTACTS)) {
                // Explain the user why this permission is needed
                c.c.b.a.a_2.n(Z(), R.string.read_contacts_rationale,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Show the permission request
                                X(contactReadPermissions, REQUEST_CONTACT_INSERT);
                            }
                        });
            }
            else {
                // Show permission request
                X(contactReadPermissions, REQUEST_CONTACT_INSERT);
            }
        }
        else {
            // Request code 2002 is matched in A.
            Intent insertIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            launchIntentForResult(insertIntent, 2002);
        }
    }

    /**
     * Reacts only to the two contact codes; a denial or a cancelled request, with an empty
     * grantResult, leaves things as they are.
     */
    @Override
    public void L(int requestCode, String permissions[], int[] grantResult) {
        switch (requestCode) {
            // On a grant the original action is repeated and finds the permission granted this
            // time.
            case REQUEST_CONTACT_PICK: {
                // If request is cancelled, the result arrays are empty.
                if (grantResult.length > 0
                        && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    // 'read contacts' perm granted so execute action do do
                    pickContact();
                }
                break;
            }

            case REQUEST_CONTACT_INSERT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResult.length > 0
                        && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    // 'read contacts' perm granted so execute action do do
                    insertContact();
                }
                break;
            }

        }
    }


    public void launchIntentForResult(Intent intent, int requestCode) {
        // The MainActivity flag is set before the launch, even when the launch then throws below.
        MainActivity.instance.launchingExternalActivity = true;

        FragmentHostCallback hostActivity = PersonListFragment.this.s;
        // With no host callback to start the activity, this throws IllegalStateException.
        if(hostActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        } else {
            // The launch goes through the host callback with this fragment and the request code,
            // and no options bundle.
            hostActivity.onStartActivityFromFragment(this, intent, requestCode, (Bundle) null);

        }
    }
    /*================================================================================
    Manage pickable/insertable contacts
    ================================================================================*/
    @Override
    public void A(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out of the contacts screen, is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            Persona newPerson = null;
            // For any other request code newPerson stays null, so an OK result ends in a plain
            // reload.
            switch (requestCode) {
                case 2001:  // Add person picking from contacts
                case 2002:  // Add person from inserted contact
                    Uri contact = data.getData();
                    // If ContactReader yields null for the Uri, the list is reloaded instead of
                    // opening the detail.
                    newPerson = contactsReader.loadPersona(Z().getContentResolver(), contact);
                    break;
            }
            if (newPerson != null)
                openPersonDetail(newPerson);
            else
                (new LoadPersonsTask()).execute();
        }
    }

    /*================================================================================
    Update footer with summary info
    ================================================================================*/
    public final void updateSummary(List<Persona> lista) {
        // Counts persons, not gifts: a person with comprati 2 counts once, so comprati values 2, 0
        // and 1 give 2, and the footer shows bought 2/3.
        int comprati = 0, consegnati = 0; //Reset counters
        double totale=0;

        // Update total cost
        GiftDatabase db = new GiftDatabase(Y());
        // The total comes from the database, not from lista, so it does not depend on which rows
        // were passed in.
        totale = db.getTotalCost(null);
        this.totalCost = totale;

        //Count persons who have at least a gift bought
        for(Persona persona : lista){
            if(persona.comprati>0) comprati++;
        }
        this.boughtCount = comprati;

        //Count persons who have at least a gift delivered
        for(Persona persona : lista){
            if(persona.consegnati>0) consegnati++;
        }
        this.deliveredCount = consegnati;


        //Update footer
        //Format amount of money
        DecimalFormat df = new DecimalFormat("##0.00");

        // An empty list hides the footer and shows the placeholder in its place.
        if(lista.size()>0) {

            // The symbol comes from the currency of the configuration locale, not from anything
            // stored with the amounts; a language-only locale shows the generic sign.
            String locale = DecimalFormatSymbols.getInstance(o().getConfiguration().locale).getCurrencySymbol();

            // With pattern ##0.00 the amount has two decimals and no grouping: 1234.5 becomes
            // 1234.50, using the separator of the default locale.
            totalText.setText(t(R.string.total_cost)+" "+df.format(totale)+" "+locale);
            boughtText.setText(t(R.string.bought)+" "+comprati +"/"+lista.size());
            deliveredText.setText(t(R.string.delivered)+" "+consegnati);

            emptyView.setVisibility(View.GONE);
            footerLayout.setVisibility(View.VISIBLE);

        }
        else {
            footerLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // Hidden in both branches, ending the loading state that onPreExecute started.
        progressBar.setVisibility(View.GONE);
    }
}
