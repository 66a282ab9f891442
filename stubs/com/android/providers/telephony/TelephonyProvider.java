// Stand-in for the system's telephony provider (authority "telephony"): the APN table
// content://telephony/carriers in an in-memory SQLite database, and carriers/preferapn, the row
// chosen as preferred APN. On a phone the system holds this provider; here the example and the
// tests register it with Robolectric.setupContentProvider.
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Telephony;

public class TelephonyProvider extends ContentProvider {
    private static final int CARRIERS = 1;
    private static final int CARRIERS_ID = 2;
    private static final int PREFERAPN = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("telephony", "carriers", CARRIERS);
        MATCHER.addURI("telephony", "carriers/preferapn", PREFERAPN);
        MATCHER.addURI("telephony", "carriers/#", CARRIERS_ID);
    }

    private SQLiteOpenHelper helper;
    private long preferredApnId = -1;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE carriers (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT,"
                        + " apn TEXT, type TEXT, protocol TEXT, roaming_protocol TEXT, mcc TEXT,"
                        + " mnc TEXT, numeric TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertOrThrow("carriers", null, values);
        return ContentUris.withAppendedId(Telephony.Carriers.CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        switch (MATCHER.match(uri)) {
            case CARRIERS_ID:
                selection = "_id = ?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                break;
            case PREFERAPN:
                selection = "_id = ?";
                selectionArgs = new String[]{String.valueOf(preferredApnId)};
                break;
        }
        return helper.getReadableDatabase().query("carriers", projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    // The app updates only carriers/preferapn, with the apn_id of the row to prefer.
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Any update stores apn_id as the preferred id and reports 1, whatever its uri or
        // selection. The platform provider also updates rows of the carriers table.
        preferredApnId = values.getAsLong("apn_id");
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("carriers", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, unlike the platform provider, which reports a MIME type for
        // carriers uris.
        return null;
    }
}
