// Stand-in for the device's contacts provider (authority com.android.contacts): contacts inserted into it,
// answered to the queries ContactReader makes, as the contacts app does for ACTION_PICK and ACTION_INSERT.
package contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContactsStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT)");
        db.execSQL("CREATE VIEW data AS SELECT _id, _id AS contact_id, '"
                + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "' AS mimetype, display_name, display_name AS data1 FROM contacts");
        return true;
    }

    /** Adds a contact from its display_name; returns the contact's uri. */
    @Override public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, db.insert("contacts", null, values));
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.getPathSegments().get(0).equals("data")) return db.query("data", projection, selection, args, null, null, order);
        return db.query("contacts", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, order);
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
