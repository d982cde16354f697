/*
 * Stands in for the calendar content provider, registered by install() under the calendar
 * authority and keeping every row in memory. Rows are grouped by the URI's first path segment, so
 * events and reminders get separate lists. insert copies the values and gives each row an _id from
 * one shared counter. query returns every row of a table, whatever the selection. delete removes
 * by the id at the end of the URI. The methods are synchronized, so the test thread reading titles
 * cannot interleave with the task's writes.
 */
package com.garrilix.walk.utils.calendarutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the system's calendar provider in tests: calendars, events and reminders in memory. */
public class FakeCalendarProvider extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * One counter serves all tables, so ids are unique across events and reminders. The first
     * insert gets 1.
     */
    private long nextId = 1;

    public static FakeCalendarProvider install() {
        return Robolectric.setupContentProvider(FakeCalendarProvider.class, "com.android.calendar");
    }

    private List<ContentValues> table(Uri uri) {
        // computeIfAbsent creates an empty list on first use. A table that was never written to
        // therefore gives an empty cursor.
        return tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
    }

    /** Titles of the events, one per event. */
    public synchronized List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (ContentValues v : table(Uri.parse("content://com.android.calendar/events"))) titles.add(v.getAsString("title"));
        return titles;
    }

    public synchronized int count(String title) {
        int n = 0;
        for (String t : titles()) if (t.equals(title)) n++;
        return n;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only _id, title and description are returned. Projection, selection and arguments are
        // ignored.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "description"});
        for (ContentValues v : table(uri)) cursor.addRow(new Object[]{v.get("_id"), v.get("title"), v.get("description")});
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // The values are copied before _id is added, so the caller's object is left unchanged.
        ContentValues row = new ContentValues(values);
        row.put("_id", nextId++);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        // At most one row can match, because ids are unique, so the result is 1 when a row was
        // removed and 0 otherwise.
        return table(uri).removeIf(v -> v.getAsLong("_id") == id) ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
