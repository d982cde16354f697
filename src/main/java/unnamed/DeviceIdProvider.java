/*
 * Both lookups go to other holders: DeviceIdUtils for the IMEI and the Android id, and
 * IdProvider's single instance for the OAID.
 */
package unnamed;

import android.content.Context;

/**
 * The device's IMEI where the app may read it, else its Android id; and its OAID from the app's id
 * provider.
 */
public class DeviceIdProvider {

    public static String getImei(Context context) {
        String imei = DeviceIdUtils.getImei(0);
        return StringUtils.isEmpty(imei) ? DeviceIdUtils.getAndroidId() : imei;
    }

    public static String getOaid(Context context) {
        return IdProvider.Holder.INSTANCE.getOaid(context);
    }
}
