package unnamed;

/**
 * Returns the shared field as it is and creates nothing. The setter returns the manager so calls
 * can be chained.
 */
public class AppUpdateManager {
    private static AppUpdateManager instance;

    public static AppUpdateManager getInstance() {
        return instance;
    }

    public AppUpdateManager setUpdateUrl(String url) {
        throw null;
    }

    public String getUpdateUrl() {
        throw null;
    }

    public void setForceUpdate(boolean forceUpdate) {
        throw null;
    }


    public void startUpdate() {
        throw null;
    }

    public com.azhon.appupdate.config.uc12 getConfig() {
        throw null;
    }


}
