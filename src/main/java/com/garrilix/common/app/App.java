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
    private boolean loginInProgress;
    private boolean loadingShown;
    private boolean protocolNeeded = true;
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

    public boolean isLogin() {
        return unnamed.LoginChecker.isLoggedIn();
    }

    /** Set while the login page is open or a login runs. */
    public void setLoginInProgress(boolean loginInProgress) {
        this.loginInProgress = loginInProgress;
    }

    public boolean isLoginInProgress() {
        return loginInProgress;
    }

    /** Whether the user agreement must be ticked before a login. */
    public boolean isProtocolNeeded() {
        return protocolNeeded;
    }

    /** Loading state while a blocking call (Alipay authorisation) runs; may be called off the main thread. */
    public void showLoading(boolean show) {
        loadingShown = show;
        unnamed.AppLogger.d("App", "loading " + show);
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
