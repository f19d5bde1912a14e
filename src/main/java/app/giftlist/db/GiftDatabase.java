/*
 * Stores people and the gifts planned for each in two SQLite tables, persone and regali, linked by
 * id_persona. The helper creates the tables and upgrades older schemas, and the list and total
 * methods turn query rows into Persona and Regalo objects. Methods that take no SQLiteDatabase
 * open their own connection and close it before returning. insertPersona and insertRegalo instead
 * write through a database the caller supplies and leave it open, so the caller owns that
 * connection and any transaction around it.
 */
package app.giftlist.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.xabaras.android.giftlist.xmas.beans.Persona;
import it.xabaras.android.giftlist.xmas.beans.Regalo;

import java.util.ArrayList;

/**
 * classe di accesso al database
 *
 */
public class GiftDatabase extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade with the stored version, so each
     * increase needs a matching case there.
     */
    private static final int DATABASE_VERSION = 3;
    private static final String DATABASE_NAME = "giftlist.db";

    public GiftDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only on a fresh install, so this schema must already include every column the
        // upgrade steps add; consegnato is here as well as in case 1 of onUpgrade. Prices are kept
        // as text up to 50 characters, and the flags are 0/1 integers defaulting to 0.
        db.execSQL(new StringBuilder()
                .append("CREATE TABLE persone")
                .append("(")
                .append("id_persona INTEGER         PRIMARY KEY AUTOINCREMENT, ")
                .append("contact_id INTEGER, ")
                .append("nome       VARCHAR( 255 ),")
                .append("note       TEXT,")
                .append("deadline   TIMESTAMP ")
                .append(");").toString());

        db.execSQL(new StringBuilder()
                .append("CREATE TABLE regali ")
                .append("(")
                .append("id_regalo  INTEGER         PRIMARY KEY AUTOINCREMENT,")
                .append("id_persona INTEGER         REFERENCES persone ( id_persona ),")
                .append("regalo     VARCHAR( 255 ),")
                .append("prezzo     VARCHAR( 50 ),")
                .append("comprato   BOOLEAN         DEFAULT ( 0 ),")
                .append("consegnato BOOLEAN         DEFAULT ( 0 ),")
                .append("note       TEXT ")
                .append(");").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no break after case 1, so a version 1 database runs both steps: it gets the
        // consegnato column and then the price fix. A version 2 database runs only the price fix.
        switch (oldVersion){
            case 1:
                db.execSQL("ALTER TABLE regali ADD consegnato BOOLEAN DEFAULT ( 0 )");
            case 2:
                // Rewrites stored price text to use a dot as the decimal separator, for example
                // '12,50' becomes '12.50'. This is the form the numeric reads in listPersone,
                // listRegali and getTotalCost work with.
                db.execSQL("UPDATE regali SET prezzo = REPLACE(prezzo, ',', '.')");
                break;
        }
    }

    /**
     * Reads all persons with their number of gifts, bought and delivered gifts
     * and their spending, ordered by name.
     */
    public ArrayList<Persona> listPersone(){
        ArrayList<Persona> personeList = new ArrayList<Persona>();
        SQLiteDatabase db = getReadableDatabase();

        // Each joined subquery aggregates gifts per person. A person with no matching gifts gets
        // NULL from the LEFT JOIN, and the CASE turns that into 0. Example: three gifts, of which
        // two are bought at 10 and 5.5 and one is delivered, gives regali 3, comprati 2, spesa
        // 15.5 and consegnati 1.
        String sql = new StringBuilder()
                .append("SELECT P.id_persona id_persona, contact_id , nome, note, deadline, ")
                .append("CASE WHEN (C.comprati not null) THEN C.comprati ELSE 0 END comprati, ")
                .append("CASE WHEN (R.regali not null) THEN R.regali ELSE 0 END regali, ")
                .append("CASE WHEN (S.spesa not null) THEN S.spesa ELSE 0 END spesa, ")
                .append("CASE WHEN (D.consegnati not null) THEN D.consegnati ELSE 0 END consegnati")
                .append(" FROM persone P ")
                .append("LEFT OUTER JOIN (SELECT id_persona, count(id_regalo) comprati FROM regali WHERE comprato = 1 GROUP BY id_persona) C ON P.id_persona = C.id_persona ")
                .append("LEFT OUTER JOIN (SELECT id_persona, count(id_regalo) regali")
                .append("\t\t\t\t\t\tFROM regali GROUP BY id_persona) R ON P.id_persona = R.id_persona ")
                .append("LEFT OUTER JOIN (SELECT id_persona, sum(prezzo) spesa")
                .append("\t\t\t\t\t\tFROM regali WHERE comprato = 1 GROUP BY id_persona) S ON P.id_persona = S.id_persona ")
                .append("LEFT OUTER JOIN (SELECT id_persona, sum(consegnato) consegnati")
                .append("\t\t\t\t\t\tFROM regali WHERE consegnato = 1 GROUP BY id_persona) D ON P.id_persona = D.id_persona ")
                .append("ORDER BY nome ASC")
                .toString();

        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Persona newPersona = new Persona();

            newPersona.idPersona =  cursor.getInt(cursor.getColumnIndex("id_persona"));
            newPersona.contactId =  cursor.getInt(cursor.getColumnIndex("contact_id"));
            newPersona.nome =       cursor.getString(cursor.getColumnIndex("nome"));
            newPersona.note =       cursor.getString(cursor.getColumnIndex("note"));
            // deadline is read as a long, matching the value insertPersona stores.
            newPersona.deadline =   cursor.getLong(cursor.getColumnIndex("deadline"));
            newPersona.comprati =   cursor.getInt(cursor.getColumnIndex("comprati"));
            newPersona.consegnati = cursor.getInt(cursor.getColumnIndex("consegnati"));
            newPersona.regali =     cursor.getInt(cursor.getColumnIndex("regali"));
            newPersona.spesa =      cursor.getDouble(cursor.getColumnIndex("spesa"));

            personeList.add(newPersona);
        }

        cursor.close();
        db.close();

        return personeList;
    }

    /**
     * Reads the gifts of a person, ordered by gift name.
     */
    public ArrayList<Regalo> listRegali(Persona persona){
        ArrayList<Regalo> regaliList = new ArrayList<Regalo>();
        // The person's id is written straight into the SQL text. Only idPersona is read from the
        // argument, so persona must not be null.
        String sql = new StringBuilder().append("SELECT id_regalo, id_persona, regalo, prezzo, comprato, consegnato, note")
            .append(" FROM regali WHERE id_persona = ").append(persona.idPersona).append(" ORDER BY regalo")
            .toString();

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Regalo newRegalo = new Regalo();

            newRegalo.idRegalo =    cursor.getInt(cursor.getColumnIndex("id_regalo"));
            newRegalo.idPersona =   cursor.getInt(cursor.getColumnIndex("id_persona"));
            newRegalo.regalo =      cursor.getString(cursor.getColumnIndex("regalo"));
            newRegalo.prezzo =      cursor.getDouble(cursor.getColumnIndex("prezzo"));

            // Any stored value other than 1 reads as false.
            if (cursor.getInt(cursor.getColumnIndex("comprato")) == 1) {
                newRegalo.comprato = true;
            } else {
                newRegalo.comprato = false;
            }

            if (cursor.getInt(cursor.getColumnIndex("consegnato")) == 1) {
                newRegalo.consegnato = true;
            } else {
                newRegalo.consegnato = false;
            }

            newRegalo.note =        cursor.getString(cursor.getColumnIndex("note"));

            regaliList.add(newRegalo);
        }

        cursor.close();
        db.close();

        return regaliList;
    }

    public double getTotalCost(Persona persona){
        double totalCost = 0;
        // Only bought gifts are summed. A null persona gives the total over all people. The join
        // leaves out gifts whose id_persona matches no row in persone.
        String sql = "SELECT SUM(prezzo) costo FROM regali JOIN persone on persone.id_persona=regali.id_persona WHERE comprato = 1";

        if (persona != null){
            sql = sql + " AND regali.id_persona = " + persona.idPersona;
        }

        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        // An aggregate query without GROUP BY returns exactly one row, so moveToFirst succeeds
        // even when no gift matches.
        if (cursor.moveToFirst()){
            totalCost = cursor.getDouble(cursor.getColumnIndex("costo"));
        }

        cursor.close();
        db.close();

        return totalCost;
    }

    /**
     * delete a persona record and its child gift records
     *  from the database
     */
    public void deletePersona(Persona persona){
        String sql = null;
        SQLiteDatabase db = getWritableDatabase();

        // Both deletes run in one transaction, and gifts are removed before their person so that
        // no gift row is left pointing at a deleted id. setTransactionSuccessful must come before
        // endTransaction, or the deletes are rolled back.
        db.beginTransaction();

        sql = "DELETE FROM regali  WHERE id_persona = " + persona.idPersona + ";";
        db.execSQL(sql);

        sql = "DELETE FROM persone  WHERE id_persona = " + persona.idPersona + ";";
        db.execSQL(sql);

        db.setTransactionSuccessful();
        db.endTransaction();

        db.close();
    }

    /**
     * Insert a new person record in the database adding the deadline date
     * @param persona the Persona object
     * @return the record ID
     */
    public long insertPersona(Persona persona, SQLiteDatabase db){

        ContentValues values = new ContentValues();
        values.put("contact_id", persona.contactId);
        values.put("nome",       persona.nome);
        values.put("note", persona.note);
        values.put("deadline",   persona.deadline);

        // Returns the new row id from SQLiteDatabase.insert, which is -1 if the insert fails. The
        // caller must store it in idPersona before saving gifts for this person.
        return db.insert("persone", null, values);
    }

    /**
     * Insert a regalo row into the database
     * @param regalo the Regalo object
     */
    public void insertRegalo(Regalo regalo, SQLiteDatabase db){

        // Single quotes in the text fields are doubled so that they stay inside the SQL literals,
        // for example l'albero becomes 'l''albero'. regalo and note must not be null, because
        // replace is called on both. The booleans are written as 1 and 0 to match the 0/1 flags
        // read back in listRegali.
        String sql =  new StringBuilder().append("INSERT INTO regali(")
            .append("id_persona, regalo, prezzo, comprato, consegnato, note")
            .append(") VALUES(")
            .append(regalo.idPersona).append(", '")
            .append(regalo.regalo.replace("'","''")).append("', ")
            .append(regalo.prezzo).append(",")
            .append(regalo.comprato ? "1" : "0").append(", ")
            .append(regalo.consegnato ? "1" : "0").append(", '")
            .append(regalo.note.replace("'","''")).append("');")
            .toString();

        db.execSQL(sql);
    }

    public void deleteRegalo(Regalo regalo) {

        // Removes one gift by its id. The person row and the other gifts are left unchanged.
        String sql = new StringBuilder().append("DELETE FROM regali WHERE id_regalo = ").append(regalo.idRegalo).toString();

        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
        db.close();
    }
}
