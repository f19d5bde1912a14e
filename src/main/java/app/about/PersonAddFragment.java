/*
 * Shows a form for adding or editing a person's name and an optional deadline date, stores it in
 * the persone table, and broadcasts "action_reload_gifts" afterwards. Q fills the form from person
 * when it is already set, or else creates a new Persona, and seeds the deadline with December 25
 * when the isXmas boolean resource is true. The name watcher and the date listener set the changed
 * flag. requiresAuthentication reads that flag to prompt before leaving, and the action_ok branch
 * of K checks the name, calls savePerson and clears the flag. savePerson updates the row when
 * idPersona is not -1, and otherwise inserts a row unless one with the same contactId already
 * exists.
 */
package app.about;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import app.giftlist.db.GiftDatabase;
import com.google.android.gms.ads.AdRequest;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.ListaRegaliDiNataleApplication;
import it.xabaras.android.giftlist.xmas.MainActivity;
import it.xabaras.android.giftlist.xmas.beans.Persona;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fragment for the person add / edit activity.
 */
public class PersonAddFragment extends BaseFragment {

    /**
     * When non-null at Q the form is filled from it and the title shows its name; otherwise Q
     * replaces it with a new Persona, so savePerson can rely on it being non-null.
     */
    public Persona person;

    public EditText nameField;
    public EditText deadlineField;
    /**
     * Null until a date is known: Q sets it for the isXmas build or from person.deadline, and the
     * click listener creates it on first use; this class sets the deadline field's text only once
     * this calendar exists.
     */
    public Calendar deadlineCalendar;

    /**
     * Dirty flag set by name edits and date picks and cleared only after a successful OK save;
     * requiresAuthentication reads it to decide whether to prompt.
     */
    public boolean changed;

    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            changed = true;
        }
    };

    public View.OnClickListener deadlineClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The first tap on a form with no preset date opens the picker at today's date.
            if(deadlineCalendar == null){
                deadlineCalendar = Calendar.getInstance();
            }
            // The picker starts from the calendar's current day, and dateSetListener writes the
            // chosen day back into this same calendar.
            DatePickerDialog dialog = new DatePickerDialog(Z(), dateSetListener, deadlineCalendar.get(Calendar.YEAR),
                    deadlineCalendar.get(Calendar.MONTH), deadlineCalendar.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(R.string.msgSelectDate);
            dialog.show();
        }
    };

    /**
     * Returns true only when there are unsaved changes, after putting up the unsaved-changes
     * prompt. Both the save choice and the discard choice end with the same r.popBackStack() call.
     */
    @Override
    public boolean requiresAuthentication() {
        if(changed){
            AlertDialog.Builder b = new AlertDialog.Builder(Z());
            b.setTitle(R.string.unsaved_changes_title);
            b.setMessage(R.string.unsaved_changes_text);
            b.setPositiveButton(R.string.unsaved_changes_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // An empty name is refused here as the OK action refuses it.
                    if(nameField.getText().toString().equals("")){
                        new AlertDialog.Builder(Z()).setTitle(R.string.app_name).setMessage(R.string.no_name).setNeutralButton(android.R.string.ok, null).show();
                        return;
                    }

                    savePerson();

                    // Refresh main activity
                    LocalBroadcastManager.getInstance(Z()).sendBroadcast(new Intent("action_reload_gifts"));

                    // Go back
                    r.popBackStack();
                }
            });
            b.setNegativeButton(R.string.unsaved_changes_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Go back
                    r.popBackStack();
                }
            });
            b.show();
            // The dialog buttons handle the back navigation, so true is returned while the dialog
            // is still open.
            return true;
        }
        return false;
    }

    @Override
    public boolean K(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                c().onBackPressed();
                return true;
            case R.id.action_ok:

                // Hide the keyboard
                InputMethodManager imm = (InputMethodManager)Z().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the window token of H before any dialog is shown.
                imm.hideSoftInputFromWindow(H.getWindowToken(), 0);

                // An empty name blocks the save; the form stays open and its dirty flag is kept.
                if(nameField.getText().toString().equals("")){
                    AlertDialog.Builder b = new AlertDialog.Builder(Z());
                    b.setTitle(R.string.app_name);
                    b.setMessage(R.string.no_name);
                    b.setNeutralButton(android.R.string.ok, null);
                    b.show();
                }else {

                    savePerson();

                    // Cleared after saving so that a later requiresAuthentication check sees no
                    // unsaved changes and does not prompt again.
                    changed = false;

                    // Refresh main activity
                    LocalBroadcastManager.getInstance(Z()).sendBroadcast(new Intent("action_reload_gifts"));

                    // Go back
                    c().onBackPressed();
                }

                // action_ok is reported as handled whether or not the save happened.
                return true;
        }

        return false;
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.person_add, container, false);
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {

        MainActivity.instance.setTitle(t(R.string.add_person));
        MainActivity.instance.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameField = view.findViewById(R.id.txtNome);
        deadlineField = view.findViewById(R.id.txtDeadline);
        deadlineField.setOnClickListener(deadlineClickListener);
        // Calendar.getInstance() keeps the current year and time of day, and only the month and
        // day are changed to December 25.
        if(o().getBoolean(R.bool.isXmas)) {
            deadlineCalendar = Calendar.getInstance();
            deadlineCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
            deadlineCalendar.set(Calendar.DAY_OF_MONTH, 25);
        }

        // AD Initialize
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        if(person != null){
            nameField.setText(person.nome);
            // A linked contact (contactId above 0) makes the name field non-focusable, so it
            // cannot be typed over.
            if(person.contactId > 0) nameField.setFocusable(false);
            if(person.deadline != null) {
                if (deadlineCalendar == null) {
                    deadlineCalendar = Calendar.getInstance();
                }
                // A stored deadline overrides the Christmas default set above.
                deadlineCalendar.setTimeInMillis(person.deadline);
            }

            MainActivity.instance.setTitle(person.nome);
        }else{
            person = new Persona();
        }

        if(deadlineCalendar != null){
            // Formatted in the default-locale date style, the same format that dateSetListener
            // uses.
            deadlineField.setText(SimpleDateFormat.getDateInstance().format(deadlineCalendar.getTime()));
        }

        if(ListaRegaliDiNataleApplication.config.adsDisabled) {
            view.findViewById(R.id.adViewContainer).setVisibility(View.GONE);
        }

        // Attached last so that the setText of an existing name above does not mark the form as
        // changed.
        nameField.addTextChangedListener(nameWatcher);
    }

    @Override
    public void D(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.person_detail_menu, menu);
    }

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        e0(true);
    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The picker's month is zero-based like Calendar.MONTH, so all three values are copied
            // directly.
            deadlineCalendar.set(Calendar.YEAR, year);
            deadlineCalendar.set(Calendar.MONTH, monthOfYear);
            deadlineCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            deadlineField.setText(SimpleDateFormat.getDateInstance().format(deadlineCalendar.getTime()));

            changed = true;
        }
    };

    public final void savePerson(){
        person.nome = nameField.getText().toString();

        // The deadline is taken from the calendar only when the field shows text; otherwise
        // person.deadline keeps its previous value.
        if(!deadlineField.getText().toString().equals("")) {
            person.deadline = deadlineCalendar.getTimeInMillis();
        }

        String sql = null;

        // Save the data
        GiftDatabase db = new GiftDatabase(Z());
        boolean duplicate = false;

        if(person.idPersona != -1){
            // Single quotes are doubled so that they stay inside the SQL string literal, for
            // example it's becomes 'it''s'; a null deadline is written as SQL NULL.
            sql = "UPDATE persone SET "+
                    "nome = '"+ person.nome.replace("'", "''")+"', "+
                    "note = '"+ person.note.replace("'", "''")+"', "+
                    "deadline = "+ (person.deadline == null? "null" : person.deadline)+
                    " WHERE "+
                    "id_persona = "+person.idPersona+";";

            SQLiteDatabase wdb = db.getWritableDatabase();
            wdb.execSQL(sql);
            wdb.close();
        }else{
            // A contactId other than -1 means a linked contact; if a row already has that
            // contact_id, the insert is skipped and a message is shown.
            if(person.contactId != -1){
                sql = "SELECT id_persona FROM persone"+
                        " WHERE contact_id="+person.contactId;

                SQLiteDatabase rdb = db.getReadableDatabase();
                Cursor c = rdb.rawQuery(sql, null);
                // moveToFirst returns true when at least one row matched.
                duplicate = c.moveToFirst();
                c.close();
                rdb.close();

                if(duplicate){
                    AlertDialog.Builder b = new AlertDialog.Builder(Z());
                    b.setTitle(R.string.app_name);
                    b.setMessage(R.string.person_already_exists);
                    b.setNeutralButton(android.R.string.ok, null);
                    b.show();
                }
            }
            if(!duplicate){
                SQLiteDatabase wdb = db.getWritableDatabase();
                db.insertPersona(person, wdb);
                wdb.close();
            }
        }
    }

}
