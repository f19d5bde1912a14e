/*
 * Robolectric tests for the archive dialog, which lists .xar files in a GiftList folder on
 * external storage and can write, preview, restore and delete them. Helpers seed the gift database
 * directly, flatten its contents into a comparable string, write raw files into the folder and
 * collect the visible texts of a dialog. Permission prompts are answered by hand through answer(),
 * which checks the requested permission and request code before replaying the result; action()
 * taps a file row and then one of the row's menu items.
 */
package app.about;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.giftlist.db.GiftDatabase;
import it.xabaras.android.giftlist.birthday.R;
import it.xabaras.android.giftlist.xmas.AppTestBase;
import it.xabaras.android.giftlist.xmas.beans.Persona;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

public class ArchiveTest extends AppTestBase {

    /**
     * The read permission is asked for when the dialog lists files, the write permission when it
     * archives.
     */
    static final String READ = "android.permission.READ_EXTERNAL_STORAGE", WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Folder that the tests write archives into and read them from; file() creates it on demand.
     */
    static File dir() { return new File(Environment.getExternalStorageDirectory(), "GiftList"); }
    ArchiveFragment f;

    /**
     * A new helper on every call; the tests rely on each instance seeing the same stored data.
     */
    static GiftDatabase db() { return new GiftDatabase(RuntimeEnvironment.getApplication()); }

    /** A person with gifts given as name, price, bought. */
    static void person(String name, Object... gifts) {
        SQLiteDatabase w = db().getWritableDatabase();
        Persona p = new Persona();
        p.nome = name;
        // gifts is a flat array read three entries at a time, so person("Zed", "Hat", 5.0, true)
        // runs the loop once with i = 0, and the casts throw if the entries are out of order. The
        // new person's row id becomes each gift's idPersona.
        for (int i = 0, id = (int) db().insertPersona(p, w); i < gifts.length; i += 3) {
            Regalo r = new Regalo();
            // The note comes from the index, so the first gift gets n0 and the second n3; data()
            // includes it, which lets a restore check that notes come back.
            r.idPersona = id; r.regalo = (String) gifts[i]; r.prezzo = (Double) gifts[i + 1]; r.comprato = (Boolean) gifts[i + 2]; r.note = "n" + i;
            db().insertRegalo(r, w);
        }
        w.close();
    }

    /**
     * Flattens every person and their gifts into name:gift price bought note, pairs; one bought
     * gift Hat at 5.0 with note n0 gives Zed:Hat5.0truen0, so equal strings mean equal content for
     * these fields.
     */
    static String data() {
        StringBuilder b = new StringBuilder();
        for (Persona p : db().listPersone()) {
            b.append(p.nome).append(':');
            for (Regalo r : db().listRegali(p)) b.append(r.regalo).append(r.prezzo).append(r.comprato).append(r.note).append(',');
        }
        return b.toString();
    }

    /**
     * The folder is created first because Files.write does not create missing parent directories.
     */
    static void file(String name, String text) throws Exception {
        dir().mkdirs();
        Files.write(new File(dir(), name).toPath(), text.getBytes());
    }

    /**
     * Depth-first walk that keeps the text of each visible, non-empty TextView; an invisible view
     * ends the walk for its whole subtree, so hidden parts of a dialog do not appear in the
     * expected lists.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Starts from the window's decor view so titles and buttons are collected along with the
     * content.
     */
    static List<String> texts(Dialog d) { return texts(d.getWindow().getDecorView()); }

    void open() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_archive);
        idle();
        // The fragment is kept so tests can reach its dialog, file list and progress dialog fields
        // directly.
        f = (ArchiveFragment) activity.getFragmentManager().findFragmentByTag("archiveDialog");
    }

    /** The permission answer, as the framework gives it after asking. */
    void answer(String perm, int code, boolean grant) {
        // Both checks read the most recent request, so this must be called right after the code
        // that asks for a permission.
        assertEquals(perm, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(code, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The grant is recorded before the callback so any re-check of the permission inside
        // onRequestPermissionsResult sees it; 0 and -1 are the platform's granted and denied
        // results.
        if (grant) shadowOf(activity.getApplication()).grantPermissions(perm);
        activity.onRequestPermissionsResult(code, new String[]{perm}, new int[]{grant ? 0 : -1});
        idle();
    }


    static void ok() {
        // Presses the positive button of the latest alert, then runs pending work so its effect
        // can be checked.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the row, then the action: 0 view, 1 import, 2 delete. */
    void action(int row, int action) {
        // Row indices follow the list order, which is newest first.
        shadowOf(f.fileList).performItemClick(row);
        shadowOf(alert()).clickOnItem(action);
        idle();
    }

    @Test
    public void asksToReadThenListsArchivesNewestFirst() throws Exception {
        // Names carry day-month-year_hour-minute-second, and the expected order is by that time,
        // newest first; plain string order would put the 1-02-2020 file first, so the order proves
        // the dates are parsed. notes.txt must not be listed.
        for (String n : new String[]{"archive_1-02-2020_10-00-00.xar", "archive_15-01-2021_09-30-00.xar", "archive_3-11-2020_23-59-59.xar", "notes.txt"})
            file(n, "");
        // With a rationale requested, opening first shows the explanation, and only its OK leads
        // to the permission request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        open();
        assertEquals("The app reads storage to list your archives.", shadowOf(alert()).getMessage());
        ok();
        // After a denial no file is listed, only the empty-state text.
        answer(READ, 1234, false);
        assertEquals(List.of("Archive", "Archive", "Nothing here yet"), texts(f.mDialog));
        // A later grant on the same request code fills the list without reopening the dialog.
        answer(READ, 1234, true);
        assertEquals(List.of("Archive", "Archive", "archive_15-01-2021_09-30-00.xar", "archive_3-11-2020_23-59-59.xar",
                "archive_1-02-2020_10-00-00.xar"), texts(f.mDialog));
        Toolbar bar = f.mDialog.findViewById(R.id.actionBar);
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        idle();
        assertFalse(f.mDialog.isShowing());
        assertNull(activity.getFragmentManager().findFragmentByTag("archiveDialog"));
    }

    @Test
    public void archiveThenRestoreGivesBackTheSameData() throws Exception {
        // The Italian default locale groups thousands with a dot and uses a comma for decimals, so
        // 1234.5 is written into the archive as 1.234,5, and the restore must parse it back to the
        // same double for data() to match.
        Locale.setDefault(Locale.ITALY);
        person("Anna", "Book", 1234.5, true, "Pen", 2.0, false);
        person("Bruno");
        String before = data();
        // An older archive is already present, so the new one must sort above it and the count
        // must reach two.
        file("archive_1-02-2020_10-00-00.xar", "[]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        open();
        f.mDialog.findViewById(R.id.btnArchive).performClick();
        answer(WRITE, 1235, true);
        assertEquals("Archive all the data of Gift List now?", shadowOf(alert()).getMessage());
        ok();
        String name = (String) f.fileList.getItemAtPosition(0);
        // The day may have one or two digits, the year four, and every other field two.
        assertTrue(name, name.matches("archive_\\d\\d?-\\d\\d-\\d{4}_\\d\\d-\\d\\d-\\d\\d\\.xar"));
        assertEquals("Archive " + name + " written", ShadowToast.getTextOfLatestToast());
        assertEquals(2, f.fileList.getCount());
        assertTrue(new String(Files.readAllBytes(new File(dir(), name).toPath())).contains("\"prezzo\": \"1.234,5\""));

        // Changing the data after archiving makes the final equality prove that the restore
        // replaced it.
        db().deletePersona(db().listPersone().get(0));
        person("Carlo", "Hat", 5.0, true);
        open();
        assertTrue(screen().contains("Carlo"));
        action(0, 1);
        assertEquals("Replace all people and gifts with this archive?", shadowOf(alert()).getMessage());
        // The restore task's background job is captured instead of run, so the progress dialog can
        // be seen while the job is pending; the executor is then set to run jobs directly before
        // the captured one runs.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ok();
        assertEquals(View.VISIBLE, f.progressDialog.getWindow().getDecorView().getVisibility());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        background.get(0).run();
        idle();
        assertEquals("Archive restored", ShadowToast.getTextOfLatestToast());
        assertEquals(before, data());
        // 1/2 and 0/0 are the bought-of-total counts of the two restored people.
        assertTrue(screen().containsAll(List.of("Anna", "1/2", "Bruno", "0/0")));
        assertFalse(screen().contains("Carlo"));
    }

    @Test
    public void nothingToArchiveWritesNoFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ, WRITE);
        open();
        f.mDialog.findViewById(R.id.btnArchive).performClick();
        ok();
        assertEquals("There is nothing to archive", shadowOf(alert()).getMessage());
        // File.list returns null when the folder does not exist, so this also proves the folder
        // was never created.
        assertNull(dir().list());
    }

    @Test
    public void previewShowsPeopleAndGifts() throws Exception {
        // The JSON uses single quotes, and the prices are locale-formatted strings; the empty
        // price shows up as a dash in the page.
        file("archive_12-03-2021_10-20-30.xar", "[{'nome':'Anna','comprati':1,'regali':2,'fragment_gifts':[{'regalo':'Book','prezzo':'12,5',"
                + "'comprato':true,'note':'blue'},{'regalo':'Pen','prezzo':'','comprato':false,'note':''}]}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        open();
        shadowOf(f.fileList).performItemClick(0);
        idle();
        assertEquals(List.of("Gift List", "View", "Import", "Delete"), texts(alert()));
        // Item 2, Delete, carries a left compound drawable.
        assertNotNull(((TextView) alert().getListView().getChildAt(2)).getCompoundDrawables()[0]);
        shadowOf(alert()).clickOnItem(0);
        idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        // The preview title is the time taken from the file name, shown with spaces, dashes and
        // colons.
        assertEquals(List.of("12-03-2021 10:20:30"), texts(preview));
        String page = shadowOf((android.webkit.WebView) preview.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // Each person becomes a heading with bought/total in parentheses, and each gift a list
        // item with cost and bought flag; the note is added in brackets only when it is not empty.
        assertTrue(page, page.startsWith("<!DOCTYPE html>") && page.contains("<h1>Anna(1/2)</h1>")
                && page.contains("<li>Book (Cost 12,5$ Bought: Yes [blue])") && page.contains("<li>Pen (Cost - Bought: No)"));
    }

    @Test
    @Config(qualifiers = "it")
    public void previewWithoutACountryShowsTheGenericCurrencySign() throws Exception {
        // A language without a region gives no currency, so the generic sign U+00A4 follows the
        // price.
        file("archive_12-03-2021_10-20-30.xar", "[{'nome':'Anna','comprati':0,'regali':1,'fragment_gifts':[{'regalo':'Pen','prezzo':'2','comprato':false,'note':''}]}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        open();
        action(0, 0);
        String page = shadowOf((android.webkit.WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<li>Pen (Cost 2\u00a4 Bought: No)"));
    }

    @Test
    public void restoreOfBrokenOrMissingFileKeepsData() throws Exception {
        person("Zed", "Hat", 5.0, true);
        // Three failing cases: truncated JSON, a file removed after the list was shown, and a
        // record without the comprati and regali fields present in the preview files. Each must
        // report failure and keep the seeded data.
        file("archive_1-02-2020_10-00-00.xar", "[{\"nome\":");
        file("archive_2-02-2020_10-00-00.xar", "[]");
        file("archive_3-02-2020_10-00-00.xar", "[{\"nome\":\"Ugo\",\"fragment_gifts\":[]}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        open();
        // Deleted after open() so the list still shows it; in newest-first order row 1 then points
        // at the missing file.
        new File(dir(), "archive_2-02-2020_10-00-00.xar").delete();
        for (int row = 0; row < 3; row++) {
            // Reset so each row's check reads the toast from its own restore rather than the
            // previous one.
            ShadowToast.reset();
            action(row, 1);
            ok();
            assertEquals("The archive could not be restored", ShadowToast.getTextOfLatestToast());
            // The seeded person: one gift Hat at 5.0, bought, with note n0.
            assertEquals("Zed:Hat5.0truen0,", data());
        }
    }

    @Test
    public void deleteRemovesFileAndReloads() throws Exception {
        file("archive_1-02-2020_10-00-00.xar", "[]");
        file("archive_2-02-2020_10-00-00.xar", "[]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ);
        open();
        // Row 0 is the newer 2-02 file, so only the 1-02 file is left on disk and in the reloaded
        // list.
        action(0, 2);
        assertEquals("Delete this archive?", shadowOf(alert()).getMessage());
        ok();
        assertArrayEquals(new String[]{"archive_1-02-2020_10-00-00.xar"}, dir().list());
        assertEquals(List.of("Archive", "Archive", "archive_1-02-2020_10-00-00.xar"), texts(f.mDialog));
    }
}
