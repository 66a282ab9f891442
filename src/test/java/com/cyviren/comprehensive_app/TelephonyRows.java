/*
 * Lets tests compare a whole APN table, or the preferred row, with a single list or string
 * equality.
 */
package com.cyviren.comprehensive_app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

import java.util.ArrayList;
import java.util.List;

/** Reads the APN rows back from the telephony provider, each row as its columns joined by spaces. */
final class TelephonyRows {
    static List<String> rows(ContentResolver cr) {
        return read(cr, Telephony.Carriers.CONTENT_URI);
    }

    static String preferred(ContentResolver cr) {
        // Only the first row is returned. When no APN is preferred the list is empty and get(0)
        // throws IndexOutOfBoundsException.
        return read(cr, Uri.parse("content://telephony/carriers/preferapn")).get(0);
    }

    private static List<String> read(ContentResolver cr, Uri uri) {
        List<String> rows = new ArrayList<>();
        // Sorting by _id keeps the order stable. A null projection returns every column in table
        // order, so each string starts with _id.
        try (Cursor c = cr.query(uri, null, null, null, "_id")) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // A null column comes back from getString as null, which StringBuilder appends
                    // as the word null.
                    row.append(i == 0 ? "" : " ").append(c.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
