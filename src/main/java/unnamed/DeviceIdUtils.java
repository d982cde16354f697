package unnamed;

import android.content.Context;

public class DeviceIdUtils {

    public static String getDeviceId(Context context) {

        DeviceInfo deviceInfo = DeviceInfoCache.getDeviceInfo(context);
        if (deviceInfo != null && !CommonUtils.isEmpty(deviceInfo.getDeviceId())) {
            return deviceInfo.getDeviceId();
        } else {
            // Used when the cache has no device info or an empty id.
            return "ffffffffffffffffffffffff";
        }
    }

    @Deprecated
    public static String getDeviceIdCompat(Context context) {
        return getDeviceId(context);
    }
}
