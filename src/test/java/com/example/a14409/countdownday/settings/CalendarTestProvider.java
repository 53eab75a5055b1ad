/*
 * Serves calendar URIs from a private in-memory SQLite database. onCreate builds the three tables,
 * each with an auto-increment _id, and every call picks its table from the first path segment of
 * the URI, so a URI ending in /events reaches table events. Inserts first add any column that is
 * not yet there and then write the row, while queries, updates and deletes pass straight to
 * SQLite.
 */
package com.example.a14409.countdownday.settings;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The device's calendar provider for tests: one in-memory table per path (calendars, events,
 * reminders) that takes whatever columns are written.
 */
public class CalendarTestProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database that lasts only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"calendars(account_name TEXT, account_type TEXT)",
                "events(calendar_id INTEGER, title TEXT, dtstart INTEGER, rrule TEXT)",
                "reminders(event_id INTEGER, minutes INTEGER)"}) {
            // Puts _id first in each column list, turning "reminders(event_id INTEGER, minutes
            // INTEGER)" into "reminders(_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,
            // minutes INTEGER)".
            db.execSQL("CREATE TABLE " + table.replace("(", "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "));
        }
        return true;
    }

    private static String table(Uri uri) {
        // Expects at least one path segment; a bare authority URI would throw an index error here.
        return uri.getPathSegments().get(0);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        for (String column : values.keySet()) {
            try {
                // New columns get no declared type, so SQLite stores values as given; adding a
                // column that already exists throws, and the catch below swallows that.
                db.execSQL("ALTER TABLE " + table(uri) + " ADD COLUMN " + column);
            } catch (SQLException alreadyThere) {
                // the column exists
            }
        }
        // The new row id is appended to the request URI, so the first event comes back as the
        // events URI followed by /1.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are served for any URI.
        return null;
    }
}
