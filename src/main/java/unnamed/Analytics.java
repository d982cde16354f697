package unnamed;

import android.content.Context;

/**
 * The app's event counts, written to the log.
 */
public class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String eventId) {
        AppLogger.i("Analytics", eventId);
    }

    public void onEventWithLabel(Context context, String eventId, String label) {
        AppLogger.i("Analytics", eventId + " " + label);
    }
}
