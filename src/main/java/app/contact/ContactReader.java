/*
 * Builds a Persona from a contact lookup URI using two content-resolver queries. The first reads
 * the contact's _ID and the second uses it to find a non-null structured-name display name. If
 * either query finds no row, the matching field is left unset and the Persona is still returned.
 */
package app.contact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import it.xabaras.android.giftlist.xmas.beans.Persona;

public class ContactReader {

    public Persona loadPersona(ContentResolver contentResolver, Uri contactLookupUri) {
        final Persona newPersona = new Persona();
        // Only the _ID column is requested; only the first row is read.
        final Cursor cursor = contentResolver.query(contactLookupUri, new String[]{ContactsContract.Data._ID},
                null, null, null);
        // Stays -1 when the lookup URI matches no row, and is still used as the CONTACT_ID
        // argument of the name query below.
        long contactId = -1;
        try {
            if (cursor.moveToFirst()) {
                contactId = cursor.getLong(0);
                // The cast keeps only the low 32 bits of the long id.
                newPersona.contactId = (int) contactId;
            }
        }
        finally {
            cursor.close();
        }
        // Filtering on the StructuredName mimetype limits rows to name data, and "NOT NULL" skips
        // rows that have no display name.
        final Cursor cursor_name = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME},
                ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID + "=? AND " + ContactsContract.CommonDataKinds.StructuredName.MIMETYPE + "=? AND " +
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME + " NOT NULL", new String[]{String.valueOf(contactId), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null);
        try {
            if (cursor_name.moveToFirst()) {
                newPersona.nome = cursor_name.getString(0);
            }
        }
        finally {
            cursor_name.close();
        }
        return newPersona;
    }

}
