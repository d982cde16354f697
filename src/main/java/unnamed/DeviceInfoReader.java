/*
 * Each call builds the text anew from Build's constants and the context's package name. The lines
 * come in the order brand, model, device, sdk, package, and every line, including the last, ends
 * in a newline.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Reads the device's build fields as text, one "name=value" a line.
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
        return "brand=" + Build.BRAND + "\nmodel=" + Build.MODEL + "\ndevice=" + Build.DEVICE
                + "\nsdk=" + Build.VERSION.SDK_INT + "\npackage=" + context.getPackageName() + "\n";
    }
}
