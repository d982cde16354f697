package com.garrilix.common.app;

import android.app.Application;
import android.content.Context;

/**
 * The application: the static handles that the app's classes reach it by.
 */
public class App extends Application {

    public static App instance;
    public static Context context;
    /** Added to the step counter's value wherever today's steps are shown or stored. */
    public static int stepOffset = 0;

    private boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        unnamed.UmengHelper.preInit(this);
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The install channel from the manifest (ConfigHelper). */
    public String getChannel() {
        return unnamed.ConfigHelper.getChannel(this);
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
