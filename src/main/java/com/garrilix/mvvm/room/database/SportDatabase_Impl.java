/*
 * Room calls createOpenHelper to build the SQLite helper. Its delegate, at schema version 1,
 * creates sportTimeClock and the master table and records the database once it opens. The
 * invalidation tracker watches only sportTimeClock. clearAllTables empties that table in a
 * transaction off the main thread, and getSportDao hands out one lazily built DAO.
 */
package com.garrilix.mvvm.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.garrilix.mvvm.room.dao.SportDao;
import com.garrilix.mvvm.room.dao.SportDao_Impl;

import java.util.HashMap;

/**
 * The implementation Room's annotation processor makes for SportDatabase (written out here: no
 * Room processor runs in this build). Room.databaseBuilder loads it by name.
 */
public final class SportDatabase_Impl extends SportDatabase {
    /**
     * Identity hash written to room_master_table and passed to RoomOpenHelper as both identity and
     * legacy hash; an existing file holding another hash fails Room's open check.
     */
    private static final String HASH = "sportTimeClock-v1";
    private volatile SportDao sportDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // recordId autoincrements; the other four columns are NOT NULL, so every insert
                // has to supply them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sportTimeClock` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `clockDate` TEXT NOT NULL, `step` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single hash row however often this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sportTimeClock`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is the connection the base class uses, and the tracker has to bind to
                // the open database before it can notice table changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Accepts any existing schema without comparing its columns.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, HASH, HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "sportTimeClock");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since clearing does disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `sportTimeClock`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction in finally always closes the transaction; if setTransactionSuccessful
            // never ran, the delete rolls back.
            super.endTransaction();
        }
    }

    @Override
    public SportDao getSportDao() {
        // Double-checked locking: the volatile field lets the lock-free first check see a fully
        // built DAO, and the second check stops two threads from each creating one.
        if (sportDao == null) {
            synchronized (this) {
                if (sportDao == null) {
                    sportDao = new SportDao_Impl(this);
                }
            }
        }
        return sportDao;
    }
}
