/*
 * Keeps one lazily created wrapper around the update library's DownloadManager. setUpdateUrl and
 * setForceUpdate write into that manager and startUpdate then calls download, so the URL and flag
 * should be set before starting.
 */
package unnamed;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.garrilix.common.app.App;

/**
 * The shared update manager over the app-update library's DownloadManager. The setter returns the
 * manager so calls can be chained.
 */
public class AppUpdateManager {
    private static AppUpdateManager instance;
    /**
     * Fetched once, from App.context, when the single instance is first created.
     */
    private final DownloadManager manager = DownloadManager.getInstance(App.context);

    public static AppUpdateManager getInstance() {
        if (instance == null) instance = new AppUpdateManager();
        return instance;
    }

    public AppUpdateManager setUpdateUrl(String url) {
        manager.setApkUrl(url);
        return this;
    }

    public String getUpdateUrl() {
        return manager.getApkUrl();
    }

    /**
     * Writes into the manager's configuration, the same object getConfig returns.
     */
    public void setForceUpdate(boolean forceUpdate) {
        manager.getConfiguration().setForcedUpgrade(forceUpdate);
    }


    public void startUpdate() {
        manager.download();
    }

    public UpdateConfiguration getConfig() {
        return manager.getConfiguration();
    }


}
