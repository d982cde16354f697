package unnamed;

import android.content.Context;

import com.garrilix.common.app.App;

/**
 * The device's IMEI and OAID, by Context.
 */
public class DeviceIdProvider {

    public static String getImei(Context context) {
        return DeviceIdUtils.getImei(0);
    }

    public static String getOaid(Context context) {
        return App.instance.getOaid();
    }
}
