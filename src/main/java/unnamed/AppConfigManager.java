package unnamed;

import com.garrilix.common.app.App;

/**
 * AppConfigLoader under the name most readers use: {@code appConfig} and {@code clearConfigCache()}
 * are the loader's own static members; {@code instance} is the loader that the start made.
 */
public class AppConfigManager extends AppConfigLoader {

    public static AppConfigManager instance;

    public AppConfigManager(ResultCallback callback) {
        super(callback);
        instance = this;
    }

    /** 1 when Alipay is installed, else 0. */
    public int getInstallZfbStatus() {
        try {
            App.context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
