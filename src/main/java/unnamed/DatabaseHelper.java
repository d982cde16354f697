/*
 * Names the database file walk_info.db at schema version 1. SQLiteOpenHelper calls onCreate the
 * first time the file is opened, which builds walkInfo.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the tools' database and creates its one table, walkInfo.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "walk_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key, so nothing at this level stops two rows for the same date.
        db.execSQL("create table walkInfo(date TEXT, targetStep INTEGER, dayStep INTEGER, isSignDay INTEGER,"
                + " signDay INTEGER, weight INTEGER, sportsText TEXT, signTodayCount INTEGER, signSumCount INTEGER,"
                + " signAlwayDay INTEGER, walkCDTime INTEGER, goWalkCDTime INTEGER, runCDTime INTEGER,"
                + " waterCDTime INTEGER, signInDate TEXT, todaySignInCount INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
