package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's channel, read once from the manifest's meta-data UMENG_CHANNEL; enabled when the
 * manifest names one.
 */
public class ConfigStore {
    private static ConfigStore instance;
    private final String channel;

    private ConfigStore(Context context) {
        String value = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                value = info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        channel = value;
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        return !CommonUtils.isEmpty(channel);
    }

    public String getChannel() {
        return channel;
    }
}
