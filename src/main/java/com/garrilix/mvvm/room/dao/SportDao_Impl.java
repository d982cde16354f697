/*
 * Only keeps the database it was built with; SportDatabase_Impl makes one per database on first
 * request.
 */
package com.garrilix.mvvm.room.dao;

import androidx.room.RoomDatabase;

/**
 * The implementation Room's annotation processor makes for SportDao (no queries declared).
 */
public final class SportDao_Impl implements SportDao {
    private final RoomDatabase db;

    public SportDao_Impl(RoomDatabase db) {
        this.db = db;
    }
}
