/*
 * Static shortcuts that read the enabled flag and the channel string from the ConfigStore instance
 * for the given context.
 */
package unnamed;

import android.content.Context;

public class ConfigHelper {
    public static boolean isEnabled(Context context) {
        return ConfigStore.getInstance(context).isEnabled();
    }

    public static String getChannel(Context context) {
        return ConfigStore.getInstance(context).getChannel();
    }
}
