/*
 * Seeds people and gifts through GiftDatabase, launches the main screen and checks the texts it
 * shows. With no rows it expects exactly the empty message and title. Once people exist it expects
 * each person's counts and the footer totals instead.
 */
package it.xabaras.android.giftlist.xmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.giftlist.db.GiftDatabase;
import it.xabaras.android.giftlist.xmas.beans.Persona;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

public class LaunchTest extends AppTestBase {

    /** Stores a person through GiftDatabase, with one gift when price is not null. */
    static void person(String name, Double price, boolean bought) {
        // Each call opens its own helper, so several calls add rows to the same database that the
        // activity later reads.
        GiftDatabase db = new GiftDatabase(RuntimeEnvironment.getApplication());
        SQLiteDatabase w = db.getWritableDatabase();
        Persona p = new Persona();
        p.nome = name;
        // The long row id is narrowed to int because it becomes the gift's idPersona.
        int id = (int) db.insertPersona(p, w);
        if (price != null) {
            Regalo r = new Regalo();
            r.idPersona = id;
            r.regalo = name + " gift";
            r.prezzo = price;
            r.comprato = bought;
            db.insertRegalo(r, w);
        }
        // Closes the writable handle before the caller launches the activity.
        w.close();
    }

    @Test
    public void showsEmptyViewWithoutPeople() {
        launch();
        // Compares the whole list, so both the order and the absence of any other text are
        // checked.
        assertEquals(List.of("Nothing here yet", "Gift List"), screen());
    }

    @Test
    public void showsPeopleAndFooter() {
        person("Anna", 12.5, true);
        person("Bruno", null, false);
        launch();
        List<String> screen = screen();
        // Anna's single bought gift gives "1/1", and Bruno has no gift, so he shows "0/0".
        assertTrue(screen.toString(), screen.containsAll(List.of("Anna", "1/1", "Bruno", "0/0", "Bought 1/2", "Delivered 0")));
        // Only the prefix is matched, so whatever follows the amount is left unchecked.
        assertTrue(screen.toString(), screen.stream().anyMatch(t -> t.startsWith("Total cost 12.50 ")));
        assertTrue(!screen.contains("Nothing here yet"));
    }
}
