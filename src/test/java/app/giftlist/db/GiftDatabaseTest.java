/*
 * Tests GiftDatabase against a real SQLite file under Robolectric. People and gifts are inserted
 * through the class's own methods, then read back through its list and total queries. The upgrade
 * test rebuilds the file by hand in older layouts and expects the same listing that a fresh
 * database gives.
 */
package app.giftlist.db;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.xabaras.android.giftlist.xmas.beans.*;

import java.util.StringJoiner;

@RunWith(RobolectricTestRunner.class)
public class GiftDatabaseTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Inserts a person and one gift per price, with the sign and size of each price choosing the
     * flags. A positive price means bought; a negative price means not bought but delivered; 20 or
     * more is also delivered. For example, -100 stores price 100, not bought, delivered; 20 is
     * bought and delivered; 10.5 is bought only.
     */
    Persona person(GiftDatabase g, String name, double... bought) {
        Persona p = new Persona();
        p.nome = name;
        SQLiteDatabase w = g.getWritableDatabase();
        p.idPersona = (int) g.insertPersona(p, w);
        for (double price : bought) {
            Regalo r = new Regalo();
            r.idPersona = p.idPersona;
            r.prezzo = Math.abs(price);
            r.comprato = price > 0;
            r.consegnato = price < 0 || price >= 20;
            g.insertRegalo(r, w);
        }
        w.close();
        return p;
    }

    /** A version-1 or -2 file (schema before consegnato / with comma prices) reads as a fresh version 3. */
    @Test
    public void upgradesReadAsFreshSchema() {
        Persona anna = person(new GiftDatabase(app), "Anna", 12.5, 0.25);
        // Baseline from a fresh schema: 12.5 + 0.25 gives spesa 12.75. The string joins the person
        // list and Anna's gifts, so both must match after each upgrade.
        String fresh = new GiftDatabase(app).listPersone() + "" + new GiftDatabase(app).listRegali(anna);
        assertTrue(fresh, fresh.contains("spesa=12.75"));
        for (int v = 1; v < 3; v++) {
            // Each pass deletes the file and recreates the tables at version v: without consegnato
            // for v=1 and with it for v=2. Both versions store prices as comma-decimal text.
            app.deleteDatabase("giftlist.db");
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("giftlist.db"), null);
            db.execSQL("CREATE TABLE persone (id_persona INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, nome VARCHAR(255), note TEXT, deadline TIMESTAMP)");
            db.execSQL("CREATE TABLE regali (id_regalo INTEGER PRIMARY KEY AUTOINCREMENT, id_persona INTEGER, regalo VARCHAR(255), prezzo VARCHAR(50), comprato BOOLEAN DEFAULT (0), "
                    + (v == 2 ? "consegnato BOOLEAN DEFAULT (0), " : "") + "note TEXT)");
            db.execSQL("INSERT INTO persone (contact_id, nome, note) VALUES (-1, 'Anna', '')");
            db.execSQL("INSERT INTO regali (id_persona, regalo, prezzo, comprato, note) VALUES (1, '', '12,50', 1, ''), (1, '', '0,25', 1, '')");
            db.setVersion(v);
            db.close();
            // A new GiftDatabase opens the hand-built file, and its listing must equal the fresh
            // baseline exactly.
            assertEquals(fresh, new GiftDatabase(app).listPersone() + "" + new GiftDatabase(app).listRegali(anna));
        }
    }

    @Test
    public void listsTotalsAndDeletesGifts() {
        GiftDatabase g = new GiftDatabase(app);
        // Bea has 10.5 bought, 20 bought and delivered, and 100 delivered but not bought. Her row
        // is therefore 2 of 3 bought, spesa 30.5 and 2 delivered. Only bought gifts count, so the
        // total is 30.5 + 7 = 37.5.
        Persona bea = person(g, "Bea", 10.5, 20, -100);
        Persona al = person(g, "Al", 7);
        person(g, "Cy");
        // Rows come back ordered by name although Bea was inserted first, and Cy, who has no
        // gifts, shows zeros.
        assertEquals("[Al 1/1 7.0 0, Bea 2/3 30.5 2, Cy 0/0 0.0 0]", rows(g));
        assertEquals(37.5, g.getTotalCost(null), 0);
        // Deleting Bea also removes her gifts, leaving only Al's one gift across both lists.
        g.deletePersona(bea);
        assertEquals("[Al 1/1 7.0 0, Cy 0/0 0.0 0]", rows(g));
        assertEquals(1, g.listRegali(al).size() + g.listRegali(bea).size());
    }

    static String rows(GiftDatabase g) {
        StringJoiner s = new StringJoiner(", ", "[", "]");
        // Formats each row as name, bought/total, spesa and delivered count.
        for (Persona p : g.listPersone()) s.add(p.nome + " " + p.comprati + "/" + p.regali + " " + p.spesa + " " + p.consegnati);
        return s.toString();
    }
}
