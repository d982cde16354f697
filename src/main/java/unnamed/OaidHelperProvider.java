/*
 * Supplies the OAID through OaidHelper, which it initializes once per provider instance on the
 * first call with a non-null context. It returns null when the context is null or when OaidHelper
 * reports no support.
 */
package unnamed;

import android.content.Context;

public class OaidHelperProvider implements IdProvider {

    public boolean initialized = false;

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        // 初始化
        if (!initialized) {
            OaidHelper.init(context);
            initialized = true;
        }
        // 是否支持
        boolean supported = OaidHelper.isSupported();
        AppLogger.log("getOAID", "isSupported " + supported);
        if (!supported) {
            return null;
        }
        // 获取OAID
        return OaidHelper.getOaid(context);
    }
}
