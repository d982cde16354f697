/*
 * Reads the app_channel string once, when the first getInstance call builds the singleton, and
 * answers from that copy afterwards.
 */
package unnamed;

import android.content.Context;

import com.garrilix.jsjbb.R;

/**
 * The app's install channel (the app_channel resource); enabled when it names one.
 */
public class ConfigStore {
    private static ConfigStore instance;
    private final String channel;

    private ConfigStore(Context context) {
        channel = context.getString(R.string.app_channel);
    }

    public static synchronized ConfigStore getInstance(Context context) {
        if (instance == null) {
            // Taking the application context keeps the singleton from holding on to an Activity
            // that is passed in.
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
