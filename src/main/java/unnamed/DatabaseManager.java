/*
 * A process-wide holder. init must run first, since getInstance returns null until then, and a
 * second init replaces the helper.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the open helper that WalkInfoDao gets its database from.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private final SQLiteOpenHelper helper;

    private DatabaseManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static synchronized void init(SQLiteOpenHelper helper) {
        instance = new DatabaseManager(helper);
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        // Each call asks the helper, which opens the database on first use and returns that same
        // open database afterwards.
        return helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }
}
