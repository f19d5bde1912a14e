/*
 * Lets the user edit or create one gift record: the view setup fills the form from the gift field
 * and tracks edits in hasChanges. The menu's OK action or the unsaved-changes prompt then passes
 * the form values through saveGift into the gifts table. A gift whose idRegalo is -1 is inserted
 * as new, and any other id updates the existing row. After a save, a local "action_reload_gifts"
 * broadcast is sent and delivered at once so listeners can refresh before the screen is left. The
 * gift field must be assigned before the view is built, or the screen backs out immediately.
 */
package app.about;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import app.giftlist.db.GiftDatabase;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;
import it.xabaras.android.giftlist.xmas.MainActivity;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.os.LocaleListCompat;
import android.support.v7.app.AlertDialog;
import com.google.android.gms.ads.AdRequest;

public class GiftDetailFragment extends BaseFragment {

    public EditText giftNameInput;
    public TextInputLayout priceLayout;
    public EditText priceInput;
    public SwitchCompat boughtSwitch;
    public SwitchCompat deliveredSwitch;
    public EditText notesInput;

    /**
     * Gift shown in the form. An idRegalo of -1 marks an insert, and any other value is the row id
     * to update. saveGift writes the form values back into this same object before storing it.
     */
    public Regalo gift;
    /**
     * Set by any switch toggle or text edit, and cleared on view setup and after an OK save. While
     * it is true, requiresAuthentication prompts instead of letting the user leave.
     */
    public boolean hasChanges = false;

    /**
     * Built from the default locale and used both to show the stored price and to parse the typed
     * one, so the two agree: with an Italian default, 12.5 shows as "12,5" and "12,5" reads back
     * as 12.5.
     */
    public NumberFormat priceFormat;

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        e0(true);
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_detail, container,false);
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        // Reset before the form is filled, because the setText calls below run before any watcher
        // is attached and must not count as an edit.
        hasChanges = false;

        MainActivity.instance.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        giftNameInput = (EditText)view.findViewById(R.id.txtRegalo);
        priceLayout = (TextInputLayout)view.findViewById(R.id.til_price);
        priceInput = (EditText)view.findViewById(R.id.txtPrezzo);
        boughtSwitch = (SwitchCompat)view.findViewById(R.id.chkComprato);
        deliveredSwitch = (SwitchCompat)view.findViewById(R.id.chkConsegnato);
        notesInput = (EditText)view.findViewById(R.id.txtNote);

        // A language-only locale has no currency and shows the generic sign.
        String currency = DecimalFormatSymbols.getInstance(o().getConfiguration().locale).getCurrencySymbol();
        // For example, a locale of Italy gives a hint ending in " (€)".
        priceLayout.setHint(t(R.string.lblPrezzo) + " (" + currency + ")");

        //setto la tastiera delle cifre col separatore corretto
        Configuration configuration = o().getConfiguration();
        // From API 24 every configured locale is copied in order, while older versions expose only
        // the single configuration locale. Either way, entry 0 picks the separator below.
        if(Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = configuration.getLocales();
            if(localeList instanceof LocaleList) {
                int size = localeList.size();
                if(size > 0) {
                    Locale[] locales = new Locale[size];
                    for(int i = 0; i < size; i++)
                        locales[i] = localeList.get(i);
                    LocaleListCompat.LocaleListCompatBaseImpl.setLocaleList(locales);
                }
            }
        }
        else
            LocaleListCompat.LocaleListCompatBaseImpl.setLocaleList(new Locale[]{configuration.locale});

        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(LocaleListCompat.LocaleListCompatBaseImpl.get(0));
        char separator = decimalFormatSymbols.getDecimalSeparator();
        // Only digits and that one separator can be typed, so with ',' the user can enter "12,50"
        // but not a minus sign, a grouping mark or '.'.
        priceInput.setKeyListener(DigitsKeyListener.getInstance("0123456789" + separator));

        //adMob
        AdView adView = (AdView)view.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        priceFormat = DecimalFormat.getNumberInstance(Locale.getDefault());

        // Without a gift there is nothing to show, so the screen backs out, but the rest of this
        // setup still runs on the empty form.
        if(gift != null){
            //controllo se si tratta di operazione di modifica(!=-1) o inserimento(==-1)
            if(gift.idRegalo != -1){
                // A missing or zero price is shown as an empty field rather than "0".
                String price = "";
                if(gift.prezzo != null && gift.prezzo > 0)
                    price = priceFormat.format(gift.prezzo);

                // Editing shows the gift's name as the title, while a new gift gets the add_gift
                // title instead.
                c().setTitle(gift.regalo);
                giftNameInput.setText(gift.regalo);
                priceInput.setText(price);
                boughtSwitch.setChecked(gift.comprato);
                deliveredSwitch.setChecked(gift.consegnato);
                notesInput.setText(gift.note);
            }
            else
                c().setTitle(t(R.string.add_gift));
        }
        else{
            //ritorno al parent
            try{
                c().onBackPressed();
            }catch (Exception ex){
                c.c.b.a.a_2.e(this,ex);
            }
        }

        //se non deve visualizzare la pubblicità, nascondo l'adView
        if(ListaRegaliDiNataleApplication.config.adsDisabled)
            view.findViewById(R.id.adViewContainer).setVisibility(View.GONE);

        // The listeners are attached only after the form is filled, so loading an existing gift
        // leaves hasChanges false.
        boughtSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hasChanges = true;
            }
        });

        deliveredSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hasChanges = true;
            }
        });

        notesInput.addTextChangedListener(changeWatcher);
        priceInput.addTextChangedListener(changeWatcher);
        giftNameInput.addTextChangedListener(changeWatcher);
    }

    /**
     * Shared by all three text fields. Any edit sets the flag, even one that restores the original
     * text.
     */
    public TextWatcher changeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            hasChanges = true;
        }

    };

    /**
     * Handles the home arrow and the OK item, returning true for both and false for any other id
     * so it can be handled elsewhere.
     */
    @Override
    public boolean K(MenuItem item) {
        int id = item.getItemId();

        switch(id){
            case android.R.id.home:{
                c().onBackPressed();
                return true;
            }
            case R.id.action_ok:{
                //nascondo la tastiera
                InputMethodManager imm = (InputMethodManager)Z().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(H.getWindowToken(), 0);

                //controllo sul nome del regalo
                if(giftNameInput.getText().toString().equals("")){
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Z());
                    dialog.setTitle(R.string.app_name);
                    dialog.setMessage(R.string.no_gift);
                    dialog.setNeutralButton(android.R.string.ok,null);
                    dialog.show();
                }
                //altrimenti controllo il tipo di operazione e salvo
                else{
                    // Saves before clearing the flag, so if saveGift throws, hasChanges stays set.
                    saveGift();

                    hasChanges = false;

                    //notifico il reload della lista dei regali
                    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(Z());
                    // sendBroadcast returns true only when a receiver matched.
                    // executePendingBroadcasts then delivers it synchronously, before
                    // onBackPressed leaves this screen.
                    if(manager.sendBroadcast(new Intent("action_reload_gifts")))
                        manager.executePendingBroadcasts();

                    //torno indietro
                    c().onBackPressed();
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public void D(Menu menu, MenuInflater inflater){
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.gift_detail_menu, menu);
    }

    /**
     * Returns true only when there are unsaved edits, after showing a prompt whose buttons decide
     * what happens next. With no edits it returns false at once.
     */
    @Override
    public boolean requiresAuthentication() {

        //prima di procedere verifico i cambiamenti
        if(hasChanges){
            AlertDialog.Builder alert = new AlertDialog.Builder(Z());
            alert.setTitle(R.string.unsaved_changes_title);
            alert.setMessage(R.string.unsaved_changes_text);
            alert.setPositiveButton(R.string.unsaved_changes_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty name is refused here as the OK action refuses it.
                    if(giftNameInput.getText().toString().equals("")){
                        new AlertDialog.Builder(Z()).setTitle(R.string.app_name).setMessage(R.string.no_gift).setNeutralButton(android.R.string.ok, null).show();
                        return;
                    }
                    // Same save-and-notify sequence as the OK action, except that hasChanges is
                    // not cleared here.
                    saveGift();

                    //ricarico la lista dei regali
                    final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(Z());
                    final Intent intent = new Intent("action_reload_gifts");

                    boolean val = broadcastManager.sendBroadcast(intent);
                    if(val)
                        broadcastManager.executePendingBroadcasts();

                    r.popBackStack();
                }
            });
            // Discards the edits: the form values are never written back to the gift.
            alert.setNegativeButton(R.string.unsaved_changes_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    r.popBackStack();
                }
            });
            alert.show();
            return true;
        }
        return false;
    }

    /**
     * Copies the form into gift and stores it. It must run after the view is built and with a
     * non-null gift, because it reads the input fields and writes into that object.
     */
    public final void saveGift(){
        //DB management
        GiftDatabase db = new GiftDatabase(Z());

        //preparo il regalo
        Double price = 0.0;
        // An empty or non-numeric price throws ParseException and leaves price at 0.0. Parsing
        // stops at the first unreadable character, so "12abc" gives 12.
        try{
            price = priceFormat.parse(priceInput.getText().toString()).doubleValue();
        }catch(ParseException pe){
            c.c.b.a.a_2.e(this, pe);
        }

        gift.regalo = giftNameInput.getText().toString();
        gift.prezzo = price;
        gift.comprato = boughtSwitch.isChecked();
        gift.consegnato = deliveredSwitch.isChecked();
        gift.note = notesInput.getText().toString();

        //controllo il tipo di operazione
        if(gift.idRegalo != -1){
            //MODIFICA
            String sql = "UPDATE regali SET "
                    + "regalo = '" + gift.regalo.replace("'", "''") + "',"
                    + "prezzo = " + gift.prezzo + ","
                    + "comprato = " + (gift.comprato ? "1" : "0") + ", "
                    + "consegnato = " + (gift.consegnato ? "1" : "0") + ", "
                    + "note = '" + gift.note.replace("'", "''") + "' "
                    + "WHERE id_regalo = " + gift.idRegalo + ";";

            // The UPDATE text above doubles each single quote in the name and notes so they stay
            // inside their SQL string literals; for example, Mum's becomes 'Mum''s'. Booleans are
            // written as 1 or 0, and the price uses Double's own text form with '.' regardless of
            // locale.
            SQLiteDatabase safeDb = db.getWritableDatabase();
            safeDb.execSQL(sql);

            safeDb.close();
        }
        else{
            //INSERIMENTO
            SQLiteDatabase safeDb = db.getWritableDatabase();
            // New rows go through insertRegalo with the same open database, which is closed right
            // after, as in the update branch.
            db.insertRegalo(gift, safeDb);

            safeDb.close();
        }
    }
}
