package com.garrilix.common.app;

import android.app.Application;
import android.content.Context;

import com.garrilix.jsjbb.R;

import unnamed.AppConfigManager;

/**
 * The application: the static handles that the app's classes reach it by.
 */
public class App extends Application {

    public static App instance;
    public static Context context;
    /** Added to the step counter's value wherever today's steps are shown or stored. */
    public static int stepOffset = 0;

    private boolean initialized;
    /** Set by the app config's adSwitch and toolSwitch. */
    private boolean adEnabled = true;
    private boolean toolEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(AppManager.getInstance());
        // The start's one load of the app config (it posts from its constructor).
        new AppConfigManager(null);
        unnamed.UmengHelper.preInit(this);
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setToolEnabled(boolean toolEnabled) {
        this.toolEnabled = toolEnabled;
    }

    /** The install channel (ConfigHelper). */
    public String getChannel() {
        return unnamed.ConfigHelper.getChannel(this);
    }

    /** The device's OAID. */
    public String getOaid() {
        return unnamed.DeviceIdProvider.getOaid(this);
    }

    public boolean isDebug() {
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
