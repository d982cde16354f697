/*
 * Maps a route's last segment to an activity declared in the app's own package and starts it from
 * the application context.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.garrilix.common.app.App;

/**
 * Opens the page of a route "/group/Name": the app's activity whose class is named Name, with the
 * bundle as extras. A route with no such activity opens nothing.
 */
public class RouterUtil {
    public static void navigate(String path, Bundle bundle) {
        // For "/home/Main" the suffix is ".Main"; the dot keeps "Main" from matching "XMain".
        String name = "." + path.substring(path.lastIndexOf('/') + 1);
        try {
            ActivityInfo[] activities = App.context.getPackageManager()
                    .getPackageInfo(App.context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                // The first declared activity ending in the suffix wins, so two classes of the
                // same simple name resolve to whichever the package lists first.
                if (info.name.endsWith(name)) {
                    // NEW_TASK is needed because the application context, not an activity, starts
                    // it.
                    App.context.startActivity(new Intent().setClassName(App.context, info.name).putExtras(bundle)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Reached when nothing matched or the package lookup failed; the route is only logged.
        AppLogger.e("RouterUtil", "no page for route " + path);
    }
}
