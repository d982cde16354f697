/*
 * Four names share one check for null, finishing and destroyed, so callers can guard UI work after
 * an asynchronous reply. The popup limit is the screen height from ScreenUtils.
 */
package unnamed;

import android.app.Activity;

/**
 * Whether an activity can still be used: neither finishing nor destroyed.
 */
public class ActivityUtil {
    public static boolean isActive(Activity activity) {
        // A null activity counts as unusable rather than throwing.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityAlive(Activity activity) {
        return isActive(activity);
    }

    public static boolean isActivityValid(Activity activity) {
        return isActive(activity);
    }

    public static boolean isAlive(Activity activity) {
        return isActive(activity);
    }

    /** The popup size limit for this activity's window (its screen height). */
    public static int popupMaxHeight(Activity activity) {
        return ScreenUtils.getScreenHeight(activity);
    }
}
