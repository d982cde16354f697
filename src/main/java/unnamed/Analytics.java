/*
 * Each event becomes one info line under the tag "Analytics": the event name, then its label or
 * its comma-joined values.
 */
package unnamed;

import android.content.Context;

/**
 * Usage events of the screens (page shows, clicks, results), written to the app's log.
 */
public class Analytics {
    private static final String TAG = "Analytics";
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static void reportEvent(Context context, String event, String... values) {
        // With no values the line is the event name followed by a space.
        AppLogger.i(TAG, event + " " + String.join(",", values));
    }

    public void onEvent(Object context, String event) {
        AppLogger.i(TAG, event);
    }

    public void onEvent(Object context, String event, String label) {
        AppLogger.i(TAG, event + " " + label);
    }
}
