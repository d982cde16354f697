/*
 * When the process starts, sets the static instance and context, registers the activity tracker
 * and AppManager, and starts the config load. Other classes then read its flags and helpers
 * through App.instance or its statics. Most state is plain fields with getters and setters, some
 * static and some per instance. Static helpers that need the instance, such as isVip and
 * isDebugMode, answer false while it is unset.
 */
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
    /** The page name analytics events of the home's popups are filed under. */
    public static final String PAGE_NAME = "home";
    public static Context context;
    /** Added to the step counter's value wherever today's steps are shown or stored. */
    public static int stepOffset = 0;

    /**
     * Reported by isInitialized; false until setInitialized(true) is called.
     */
    private boolean initialized;
    /** Set while the inner splash ad is up, and its state; set while a reward video plays. */
    public static boolean splashShowing;
    public static int splashState;
    public boolean rewardShowing;
    /** The config's ad switch: off closes every ad. */
    private boolean adEnabled = true;
    private boolean loginInProgress;
    private boolean loadingShown;
    /**
     * Starts true and has no setter here, so isProtocolNeeded stays true.
     */
    private boolean protocolNeeded = true;
    /** Set by the app config's toolSwitch. */
    private boolean toolEnabled;
    /** Set while a pay-account authorisation or a withdraw check runs, and when Alipay must be bound first. */
    public static boolean authInProgress;
    public static boolean needBindAlipay;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the registrations and the config load can already reach
        // App.instance.
        instance = this;
        context = getApplicationContext();
        // Registered first, so ActivityTracker sees each lifecycle event before AppManager does.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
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

    public static void setSplashShowing(boolean showing) {
        // Static, so it can be set before the instance exists.
        splashShowing = showing;
    }

    public static void setSplashState(int state) {
        splashState = state;
    }

    public void setRewardShowing(boolean showing) {
        rewardShowing = showing;
    }

    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    /** Ad-free (the config's ad switch off): no banners. */
    public boolean isAdFree() {
        // The inverse of adEnabled; for example, setAdEnabled(false) makes both isAdFree and isVip
        // true.
        return !adEnabled;
    }

    public static boolean isVip() {
        return instance != null && instance.isAdFree();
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
        // Only records the flag and logs it; nothing here draws a loading view.
        loadingShown = show;
        unnamed.AppLogger.d("App", "loading " + show);
    }

    public void setToolEnabled(boolean toolEnabled) {
        this.toolEnabled = toolEnabled;
    }

    public static void setAuthInProgress(boolean inProgress) {
        authInProgress = inProgress;
    }

    public static void setNeedBindAlipay(boolean need) {
        needBindAlipay = need;
    }

    public static boolean isDebugMode() {
        return instance != null && instance.isDebug();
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
        // FLAG_DEBUGGABLE comes from the manifest's debuggable attribute, so this follows the
        // build rather than a runtime switch.
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getUid() {
        return unnamed.UserManager.getInstance().getUid();
    }

    /** Loads the app config and the user's data (uid, gold) from the backend again. */
    public void refreshMainData() {
        // Constructing the manager is the whole call; the instance is not kept.
        new unnamed.AppConfigManager(null);
    }
}
