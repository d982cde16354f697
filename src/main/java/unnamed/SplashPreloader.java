/*
 * Keeps the activity it was built with; preload writes a debug log line naming that activity.
 */
package unnamed;

import android.app.Activity;

/**
 * Asks for the next splash ad ahead of time, once the app config has come.
 */
public class SplashPreloader {

    private final Activity activity;

    public SplashPreloader(Activity activity) {
        this.activity = activity;
    }

    public void preload() {
        AppLogger.d("SplashPreloader", "preload " + activity);
    }
}
