/*
 * Static readers of request fields: the app's version name and code from the package manager, the
 * OS, brand and model from Build, the HTTP user agent, and an MD5 taken through RequestSigner.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.garrilix.common.app.App;

/**
 * The app's and the device's fields that requests carry.
 */
public class DeviceInfoUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Any lookup failure gives null, which the callers turn into an empty string or 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        // Reads App.context rather than an argument, so App.context must be set before this is
        // called.
        PackageInfo info = packageInfo(App.context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String md5(String text) {
        // Null text gives an empty string rather than a hash.
        return text == null ? "" : RequestSigner.md5(text);
    }
}
