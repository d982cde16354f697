package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Reads the device's build and screen facts, one "key=value" line each.
 */
public class DeviceInfoReader {
    private final Context context;

    private DeviceInfoReader(Context context) {
        this.context = context;
    }

    public static DeviceInfoReader from(Context context) {
        return new DeviceInfoReader(context);
    }

    public String read() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return "brand=" + Build.BRAND + "\nmodel=" + Build.MODEL + "\nmanufacturer=" + Build.MANUFACTURER
                + "\ndevice=" + Build.DEVICE + "\nrelease=" + Build.VERSION.RELEASE + "\nsdk=" + Build.VERSION.SDK_INT
                + "\nscreen=" + dm.widthPixels + "x" + dm.heightPixels + "\n";
    }
}
