/*
 * Gathers device identifiers for the app: a cached device id with a fixed fallback, a random UUID
 * stored in LocalStore on first use, the IMEI for a SIM slot, the wlan0 MAC in colon-separated hex
 * and the Android ID. The IMEI, MAC and Android ID readers turn a null platform value into an
 * empty string, and the IMEI and MAC readers also catch any exception and return an empty string.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garrilix.common.app.App;

import java.net.NetworkInterface;
import java.util.UUID;

public class DeviceIdUtils {

    public static String getDeviceId(Context context) {

        // A null record or an empty id falls through to the fixed fallback string instead of being
        // returned.
        DeviceInfo deviceInfo = DeviceInfoCache.getDeviceInfo(context);
        if (deviceInfo != null && !StringUtils.isEmpty(deviceInfo.getDeviceId())) {
            return deviceInfo.getDeviceId();
        } else {
            return "ffffffffffffffffffffffff";
        }
    }

    @Deprecated
    public static String getDeviceIdCompat(Context context) {
        return getDeviceId(context);
    }

    /** An id made on first use and kept in LocalStore. */
    public static String getUuid() {
        String uuid = LocalStore.getString("KEY_DEVICE_UUID", "");
        // An empty stored value means first use, so a random version-4 UUID is made and saved, and
        // later calls return that same string.
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            LocalStore.putString("KEY_DEVICE_UUID", uuid);
        }
        return uuid;
    }

    /** The IMEI of SIM slot {@code slot}, or "" where the app may not read it. */
    public static String getImei(int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) App.context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getImei(slot);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** The Wi-Fi MAC as "aa:bb:..", or "". */
    public static String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            // wlan0 may be absent or may not expose an address, and both cases give the empty
            // string.
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Masking with 0xff keeps a negative byte as two hex digits, so byte -1 becomes ff
                // rather than a sign-extended value; the separator is added before every byte
                // except the first, giving the form aa:bb:cc:dd:ee:ff.
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The MAC as sent unhashed. */
    public static String getMacAddressY() {
        return getMacAddress();
    }

    public static String getAndroidId() {
        String id = Settings.Secure.getString(App.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure may return null, which is turned into the empty string like the other
        // readers.
        return id == null ? "" : id;
    }
}
