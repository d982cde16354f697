/*
 * Routes every name to Log.d, Log.i or Log.e: debug goes to d, and info and log both go to i.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log: every level under its several names goes to logcat.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", since Android's Log methods
        // reject a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
