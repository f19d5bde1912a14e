/*
 * Shows a dialog that lists the .xar archive files kept in an app folder on external storage, and
 * lets the user create, preview, restore or delete them. loadArchives and archiveData each check a
 * storage permission first; if it is missing they request it with code 1234 (read) or 1235 (write)
 * and return, and L calls the same method again once the permission is granted. Tapping a row
 * stores its index in selectedPosition and opens an action menu whose choice arrives at
 * onClick(DialogInterface, int), which reads that index back through fileAdapter. Restores run in
 * RestoreTask, which wipes and refills the gift database and then broadcasts action_reload_gifts;
 * progressDialog is created once in Q and shown or hidden by archiving, restoring and
 * RestoreConfirmListener.
 */
package app.about;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter.FileListAdapter;
import app.dialog.PreviewDialog;
import app.giftlist.db.GiftDatabase;

import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.beans.Persona;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManagerImpl;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;

/**
 * One instance serves as the Archive button's listener and as the action menu's listener, through
 * its two onClick overloads.
 */
public class ArchiveFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnClickListener {

    public ListView fileList;
    public View emptyView;

    /**
     * Holds bare file names, not paths, rebuilt by each loadArchives call that gets past the
     * permission check and ordered newest first; it stays null until that first happens.
     */
    public ArrayList<String> archiveFiles;
    /**
     * Wraps archiveFiles; each menu action finds its file through this adapter at
     * selectedPosition, so it must be the adapter built from the list the user tapped.
     */
    public FileListAdapter fileAdapter;
    public Button archiveButton;
    /**
     * Created once in Q and then only shown and hidden, never rebuilt; RestoreTask and
     * RestoreConfirmListener use this same instance.
     */
    public ProgressDialog progressDialog;
    /**
     * Index of the tapped row, set before the action menu opens. It is boxed so the delete path
     * can clear it to null; the preview and import paths unbox it, so it must still hold a value
     * when they run.
     */
    public Integer selectedPosition;

    /**
     * Writes gift prices as locale-formatted text and parses them back on restore; a price string
     * that does not parse under the current locale restores as 0.
     */
    public NumberFormat numberFormat;

    /**
     * Builds one transaction that drops any fragment already under the archiveDialog tag and then
     * shows a new ArchiveFragment under that tag, so repeated calls leave one dialog. The manager
     * is cast to FragmentManagerImpl to build the BackStackRecord, so it must be one.
     */
    public static ArchiveFragment newInstance(FragmentManager manager) {
        // Create the fragment and show it as a dialog.
        BackStackRecord transaction = new BackStackRecord((FragmentManagerImpl) manager);
        // This tag must stay equal to the one passed to show below, or an earlier instance is never
        // found and removed.
        Fragment prev = manager.findFragmentByTag("archiveDialog");
        if (prev != null) {
            // Remove the dialog already shown
            transaction.addOp(new BackStackRecord.Op(3, prev));
        }
        // With the transaction on the back stack, a back press pops it and so takes the dialog
        // down again.
        transaction.addToBackStack(null);

        ArchiveFragment dialogFragment = new ArchiveFragment();
        dialogFragment.show(transaction, "archiveDialog");

        return dialogFragment;
    }

    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        // Dialog style and theme
        mStyle = 1;
        mTheme = R.style.Theme_RegaliDiNatale;

        numberFormat = DecimalFormat.getNumberInstance(Locale.getDefault());
    }

    /**
     * Answers the two permission requests made by loadArchives and archiveData. grantResults is
     * checked for length because it can come back empty when the request is interrupted; a denied
     * read shows the empty view in place of a list, while a denied write does nothing.
     */
    @Override
    public void L(int requestCode, String[] permissions, int[] grantResults) {
        // 1234: read storage request, 1235: write storage request
        switch (requestCode) {
            case 1234:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadArchives();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            // A granted write goes straight back into archiveData, which now passes its check and
            // shows the archive confirmation.
            case 1235:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    archiveData();
                }
        }
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.archive, container, false);

        return v;
    }

    @Override
    public boolean K(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            c().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void Q(View view, Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.actionBar);

        toolbar.setTitle(R.string.archive);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow closes the dialog through dismissProgress; an exception there goes to
        // c.c.b.a.a_2.e rather than escaping the click.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dismissProgress();
                } catch (Exception ex) {
                    c.c.b.a.a_2.e(this, ex);
                }
            }
        });

        archiveButton = (Button)view.findViewById(R.id.btnArchive);
        archiveButton.setOnClickListener(this);

        fileList = (ListView)view.findViewById(android.R.id.list);
        fileList.setOnItemClickListener(itemClickListener);

        emptyView = view.findViewById(android.R.id.empty);

        progressDialog = new ProgressDialog(Z());
        progressDialog.setMessage(t(R.string.loading));

        loadArchives();
    }

    /**
     * progressDialog is only assigned in Q, so the null check covers a call made before Q has run.
     */
    public void dismissProgress() {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        dismissInternal(false);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btnArchive) {
            archiveData();
        }
    }

    /**
     * Lists the archive files in the app folder and rebinds the list. Without read permission it
     * asks for it, after a rationale dialog when Android reports one is due, and returns with the
     * list untouched; L comes back here with code 1234.
     */
    public final void loadArchives() {
        if(ContextCompat.checkSelfPermission(Z(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(Y(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                c.c.b.a.a_2.n(Z(), R.string.read_external_storage_rationale, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(Y(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1234);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(Y(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1234);
            }
            return;
        }

        // A fresh list on each call, so files removed from disk since the last load drop out.
        archiveFiles = new ArrayList<>();

        // The folder is the external storage root plus app_name with its spaces removed, so an app
        // name of "Gift List" gives root/GiftList. archiveData, the delete path and RestoreTask
        // build the same path and must stay in step with it.
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + t(R.string.app_name).replaceAll(" ", "");
        File appDir = new File(path);
        // listFiles returns null when the folder is missing or unreadable, which leaves an empty
        // list rather than failing.
        File[] archives = appDir.listFiles();
        if(archives != null)
            for (File archive : archives) {
                if (archive.getName().endsWith(".xar"))
                    archiveFiles.add(archive.getName());
            }

        // Sorts by the timestamp in the name: the archive_ prefix and .xar suffix are stripped and
        // the rest is parsed with the d-MM-yyyy_HH-mm-ss pattern that archiveData writes. A name
        // that fails to parse makes its pair compare as equal.
        Collections.sort(archiveFiles, new Comparator<String>() {
            public int compare(String object1, String object2) {
                int res = 0;
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("d-MM-yyyy_HH-mm-ss", Locale.getDefault());
                    Date dateO1 = formatter.parse(object1.replaceAll("archive_", "").replaceAll(".xar", ""));
                    Date dateO2 = formatter.parse(object2.replaceAll("archive_", "").replaceAll(".xar", ""));
                    res = dateO1.compareTo(dateO2);
                } catch (Exception ex) {
                    c.c.b.a.a_2.e(this, ex);
                }

                return res;
            }
        });
        // Reversing the ascending sort puts the newest archive first.
        Collections.reverse(archiveFiles);

        fileAdapter = new FileListAdapter(Z(), archiveFiles);
        fileList.setAdapter(fileAdapter);

        // An empty folder shows the empty view; otherwise it is hidden, so a list refilled after
        // an archive is written does not keep it showing.
        if(archiveFiles == null || archiveFiles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes every person and their gifts into a new timestamped .xar file once the user confirms.
     * The permission flow mirrors loadArchives with code 1235, and the confirmation dialog is only
     * built once write permission is held.
     */
    public final void archiveData() {
        if(ContextCompat.checkSelfPermission(Z(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(Y(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                c.c.b.a.a_2.n(Z(), R.string.write_external_storage_rationale, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(Y(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1235);
                    }
                });
            } else {
                ActivityCompat.requestPermissions(Y(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1235);
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Z());
        builder.P.mTitle = t(R.string.app_name);
        builder.P.mMessage = u(R.string.archive_data_msg, t(R.string.app_name));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Everything below runs inside this click callback; progressDialog is hidden again
                // at the end after the no-data message, a written file, or any of the three caught
                // exceptions.
                progressDialog.show();

                JSONArray archive = new JSONArray();
                JSONArray gifts = new JSONArray();
                // Must match the pattern loadArchives parses names with, or the newest-first
                // ordering breaks.
                SimpleDateFormat formatter = new SimpleDateFormat("d-MM-yyyy_HH-mm-ss");

                GiftDatabase db = new GiftDatabase(Z());
                ArrayList<Persona> pp = db.listPersone();
                // With no people there is nothing to archive, so a message is shown and no file is
                // written.
                if(pp.size() == 0) {
                    AlertDialog.Builder ad = new AlertDialog.Builder(Z());
                    ad.P.mTitle = t(R.string.app_name);
                    ad.setMessage(R.string.msg_error_nothing_to_archive);
                    ad.setNeutralButton(android.R.string.ok, null);
                    ad.show();
                } else {
                    try {
                        for (Persona p : pp) {
                            JSONObject obj = new JSONObject();
                            // These keys are read back by RestoreTask with getInt, getString and
                            // getLong, so renaming one breaks restoring archives that were already
                            // written.
                            obj.put("idPersona", p.idPersona);
                            obj.put("contactId", p.contactId);
                            obj.put("nome", p.nome);
                            obj.put("note", p.note);
                            obj.put("deadline", p.deadline);
                            obj.put("comprati", p.comprati);
                            obj.put("regali", p.regali);

                            // The gifts go under the key fragment_gifts, which RestoreTask reads
                            // with getJSONArray.
                            JSONArray fragment_gifts = new JSONArray();
                            for (Regalo r : db.listRegali(p)) {
                                JSONObject objR = new JSONObject();
                                objR.put("idRegalo", r.idRegalo);
                                objR.put("idPersona", r.idPersona);
                                objR.put("regalo", r.regalo);
                                // Stored as a formatted string; under an English locale 1234.5
                                // becomes "1,234.5", and RestoreTask parses it back with
                                // numberFormat.
                                objR.put("prezzo", numberFormat.format(r.prezzo));
                                objR.put("comprato", r.comprato);
                                objR.put("note", r.note);

                                fragment_gifts.put(objR);
                            }
                            obj.put("fragment_gifts", fragment_gifts);

                            archive.put(obj);
                        }

                        String name = "";
                        // pp is non-empty on this branch and each person adds one element, so a
                        // file is written whenever the loop completes.
                        if (archive.length() > 0) {
                            name = "archive_" + formatter.format(new java.util.Date()) + ".xar";

                            String path = Environment.getExternalStorageDirectory().getPath() + "/" + t(R.string.app_name).replaceAll(" ", "");
                            File appDir = new File(path);
                            // mkdir creates only the last folder and its result is not checked; if
                            // it fails, the stream below throws FileNotFoundException, which is
                            // caught further down.
                            if (!appDir.exists()) {
                                appDir.mkdir();
                            }

                            File fileOut = new File(appDir.getPath(), name);
                            FileOutputStream fOut = new FileOutputStream(fileOut);
                            try {
                                // toString(3) indents the JSON by three spaces; getBytes uses the
                                // platform default charset, which on Android is UTF-8.
                                fOut.write(archive.toString(3).getBytes());
                            } finally {
                                // The stream is closed even when the write throws, and the
                                // exception still reaches the IOException catch.
                                fOut.close();
                            }
                        }
                        // The file name is put into msg_archive_success through String.format, so
                        // that string needs a matching placeholder.
                        Toast.makeText(Z(), String.format(t(R.string.msg_archive_success), name), Toast.LENGTH_LONG).show();

                        // Reloads so the new file shows at the top of the list.
                        loadArchives();
                    } catch (JSONException ex) {
                        // Each failure is reported as a toast carrying the exception message.
                        Toast.makeText(Z(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (FileNotFoundException ex) {
                        Toast.makeText(Z(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    } catch (IOException ex) {
                        Toast.makeText(Z(), ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                progressDialog.hide();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Remembers the tapped row in selectedPosition, then opens a three-entry menu (view, import,
     * delete) whose index 0, 1 or 2 is delivered to onClick(DialogInterface, int).
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPosition = position;

            final String[] items = new String[] {
                    t(R.string.archive_view), t(R.string.archive_import), t(R.string.archive_delete)
            };
            // Must stay parallel to items, since getView picks the icon with the same position.
            final int[] icons = new int[] {
                    R.drawable.ic_pageview_24dp, R.drawable.ic_restore_24dp, R.drawable.ic_delete_forever_24dp
            };

            // Adds each entry's icon to the left of its label.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(Z(), android.R.layout.simple_list_item_1, android.R.id.text1, items){
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Use super class to create the View
                    View v = super.getView(position, convertView, parent);
                    TextView tv = (TextView)v.findViewById(android.R.id.text1);

                    // Put the image on the TextView
                    tv.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);

                    // Add margin between image and text (support various screen densities)
                    int dp = Integer.valueOf(o().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
                    tv.setCompoundDrawablePadding(dp);

                    return v;
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(Z());
            builder.setTitle(R.string.app_name);
            // Adapter and listener are set directly on the builder's params, so the fragment
            // itself receives the menu choice.
            builder.P.mAdapter = adapter;
            builder.P.mOnClickListener = ArchiveFragment.this;
            builder.show();
        }
    };

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String selectedFile;
        PreviewDialog d;
        AlertDialog.Builder builder;
        switch (i) {
            case 0:
                selectedFile = (String) fileAdapter.getItem(selectedPosition);

                d = new PreviewDialog(Z());
                d.archiveName = selectedFile;
                // PreviewLoader is an inner class of the dialog, so it is created through d and
                // passed the archive name.
                d.new PreviewLoader().execute(new String[]{d.archiveName});
                d.show();
                break;
            case 1:
                builder = new AlertDialog.Builder(Z());
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.msg_confirm_import);
                // Restoring replaces all current data, hence the yes/no prompt; the listener reads
                // selectedPosition only when yes is tapped.
                builder.setPositiveButton(android.R.string.yes, new RestoreConfirmListener(ArchiveFragment.this));
                builder.setNegativeButton(android.R.string.no, null);
                builder.show();
                break;
            case 2:
                builder = new AlertDialog.Builder(Z());
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.msg_archive_delete);
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            String selectedFile = (String) fileAdapter.getItem(selectedPosition);

                            String path = Environment.getExternalStorageDirectory().getPath() + "/" + t(R.string.app_name).replaceAll(" ", "");
                            File file = new File(path, selectedFile);
                            // The list is reloaded only when the file was actually deleted; a
                            // failed delete leaves the list as it was and shows nothing.
                            if (file.delete())
                                loadArchives();
                        } catch (Exception ex) {
                            Toast.makeText(Z(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Cleared whether or not the delete worked, so any later action needs a
                        // new row tap.
                        selectedPosition = null;
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Replaces the database contents with the people and gifts of one archive file on a background
     * thread. onPreExecute shows progressDialog, doInBackground runs the delete and every insert
     * inside one outer transaction, and onPostExecute hides the dialog, toasts the outcome and
     * sends the local action_reload_gifts broadcast.
     */
    public class RestoreTask extends AsyncTask<String, Void, Boolean> {
        @Override
        public void onPreExecute() {
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... files) {
            // Stays false on each failure path: a null argument, a missing folder, or any
            // exception.
            Boolean ok = false;

            SQLiteDatabase db = null;
            try {
                // A null name returns before the database is opened, so finally has nothing to
                // close.
                if (files[0] == null)
                    return ok;
                String selectedFile = files[0];

                GiftDatabase dbh = new GiftDatabase(Z());
                db = dbh.getWritableDatabase();

                String path = Environment.getExternalStorageDirectory().getPath() + "/" + t(R.string.app_name).replaceAll(" ", "");
                File fileIn = new File(path);
                // If the app folder is gone the method returns false without touching the data.
                if (fileIn.exists()) {
                    File file = new File(fileIn.getPath(), selectedFile);
                    String contents = c.c.b.a.a_2.readFile(file);
                    JSONArray archive = new JSONArray(contents);

                    // Delete all records; the delete stands only when every insert below succeeds
                    db.beginTransaction();
                    db.execSQL("DELETE FROM regali");
                    db.execSQL("DELETE FROM persone");
                    for (int i = 0; i < archive.length(); i++) {
                        JSONObject objP = archive.getJSONObject(i);

                        Persona p = new Persona();
                        p.idPersona = objP.getInt("idPersona");
                        p.contactId = objP.getInt("contactId");
                        p.nome = objP.getString("nome");
                        p.note = objP.getString("note");
                        p.deadline = objP.getLong("deadline");
                        p.comprati = objP.getInt("comprati");
                        p.regali = objP.getInt("regali");

                        // Each person and their gifts are inserted in one transaction, nested in
                        // the delete's.
                        db.beginTransaction();
                        // Passes the same open db so the insert joins the open transactions.
                        long idPersona = dbh.insertPersona(p, db);

                        JSONArray regali = objP.getJSONArray("fragment_gifts");
                        for (int j = 0; j < regali.length(); j++) {
                            JSONObject objR = regali.getJSONObject(j);

                            Regalo r = new Regalo();
                            // Defaults to 0 so a price that fails to parse still lets the gift be
                            // restored.
                            double prezzo = 0;
                            try {
                                prezzo = numberFormat.parse(objR.getString("prezzo")).doubleValue();
                            } catch (ParseException ex) {
                                c.c.b.a.a_2.e(this, ex);
                            }
                            r.idRegalo = objR.getInt("idRegalo");
                            // Gifts are linked to the row id insertPersona returned, not to the
                            // archived idPersona, so they stay attached to the person just
                            // inserted.
                            r.idPersona = Long.valueOf(idPersona).intValue();
                            r.regalo = objR.getString("regalo");
                            r.prezzo = prezzo;
                            r.comprato = objR.getBoolean("comprato");
                            r.note = objR.getString("note");
                            dbh.insertRegalo(r, db);
                        }

                        // Marks only the inner transaction; nothing is committed until the outer
                        // transaction ends successfully after the loop.
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                    // Reached only once every person and gift has been inserted without an
                    // exception, making the delete and all inserts permanent together.
                    db.setTransactionSuccessful();
                    db.endTransaction();

                    ok = true;
                }
            } catch (Exception ex) {
                // The restore failed; reported as an error in onPostExecute
            } finally {
                if (db != null) {
                    // A transaction left open by an exception is rolled back with the delete.
                    while (db.inTransaction())
                        db.endTransaction();
                    db.close();
                }
            }

            return ok;
        }

        @Override
        public void onPostExecute(Boolean result) {
            progressDialog.hide();

            c.c.b.a.a_2.showToast(Z(), result ? R.string.restore_successful : R.string.restore_error);

            Intent broadcastIntent = new Intent("action_reload_gifts");
            LocalBroadcastManager.getInstance(Z()).sendBroadcast(broadcastIntent);
        }
    }
}
