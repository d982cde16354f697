/*
 * Extends the loader so that the outcome of its load is remembered. onSuccess and onError first
 * run the loader's own handling, then record the result in done(). whenLoaded() may come before or
 * after that, and answer() tells each waiting callback once. Constructing one also makes it the
 * instance, replacing any earlier one.
 */
package unnamed;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.AppConfigBean;

/**
 * AppConfigLoader under the name most readers use: {@code appConfig} and {@code clearConfigCache()}
 * are the loader's own static members; {@code instance} is the loader that the start made.
 */
public class AppConfigManager extends AppConfigLoader {

    public static AppConfigManager instance;

    /** The load's outcome once it has answered (null before), and who waits for it. */
    private Boolean loaded;
    private int loadCode;
    private String loadMessage;
    private ResultCallback waiting;

    public AppConfigManager(ResultCallback callback) {
        super(callback);
        instance = this;
    }

    /** 1 when Alipay is installed, else 0. */
    public int getInstallZfbStatus() {
        try {
            // getPackageInfo throws when the package is absent, and the catch turns that into 0.
            App.context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Tells callback the load's outcome: at once when it has answered, else when it does. */
    public void whenLoaded(ResultCallback callback) {
        // Only one waiter is kept: a second call before the load answers replaces the first, which
        // is then never told.
        waiting = callback;
        if (loaded != null) {
            answer();
        }
    }

    @Override
    public void onSuccess(AppConfigBean model, int errCode, String errMessage) {
        super.onSuccess(model, errCode, errMessage);
        done(true, errCode, errMessage);
    }

    @Override
    public void onError(boolean isNetworkError, int errCode, String errMessage) {
        super.onError(isNetworkError, errCode, errMessage);
        done(false, errCode, errMessage);
    }

    private void done(boolean success, int code, String message) {
        loaded = success;
        loadCode = code;
        loadMessage = message;
        if (waiting != null) {
            answer();
        }
    }

    private void answer() {
        // The waiter is cleared before it is called, so a callback that registers again is
        // answered anew with the same outcome instead of being dropped.
        ResultCallback callback = waiting;
        waiting = null;
        if (loaded) {
            callback.onSuccess(loadCode, loadMessage);
        } else {
            callback.onFail(loadCode, loadMessage);
        }
    }
}
