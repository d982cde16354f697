/*
 * Builds and caches one DeviceInfo snapshot holding the raw text from DeviceInfoReader, the IMEI
 * and OAID from DeviceIdProvider, the creation time and an Adler-32 checksum over those fields.
 * getDeviceInfo is synchronized on the class and returns the cached instance once creation
 * succeeds. A null context or empty raw text yields null and leaves the cache empty, so a later
 * call tries again.
 */
package unnamed;

import android.content.Context;

import java.util.zip.Adler32;

public class DeviceInfoCache {
    public static DeviceInfo cachedDeviceInfo = null;
    public static final Object deviceInfoLock = new Object();

    public static long computeChecksum(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            // Fields are concatenated in a fixed order, so the checksum changes if that order
            // changes; null fields are formatted as the text "null".
            String input = String.format("%s%s%s%s%s",
                    deviceInfo.getImei(),
                    deviceInfo.getDeviceId(),
                    deviceInfo.getTimestamp(),
                    deviceInfo.getOaid(),
                    deviceInfo.getRawInfo());
            if (!StringUtils.isEmpty(input)) {
                Adler32 checksum = new Adler32();
                checksum.reset();
                // getBytes uses the platform default charset, so non-ASCII fields can checksum
                // differently across charsets.
                checksum.update(input.getBytes());
                return checksum.getValue();
            }
        }

        // Zero is returned for a null DeviceInfo.
        return 0;
    }

    public static synchronized DeviceInfo getDeviceInfo(Context context) {
        if (cachedDeviceInfo != null) {
            return cachedDeviceInfo;
        } else if (context != null) {
            // If creation returns null, the cache stays null and the next call with a context
            // retries.
            cachedDeviceInfo = createDeviceInfo(context);
            return cachedDeviceInfo;
        }

        return null;
    }

    public static DeviceInfo createDeviceInfo(Context context) {
        if (context != null) {
            // This lock is separate from the class monitor held by getDeviceInfo, so direct
            // callers of createDeviceInfo are also serialized.
            synchronized (deviceInfoLock) {
                String rawInfo = DeviceInfoReader.from(context).read();
                if (!StringUtils.isEmpty(rawInfo)) {
                    // Strips only one trailing newline; for "abc\n\n" the result is "abc\n".
                    if (rawInfo.endsWith("\n")) {
                        rawInfo = rawInfo.substring(0, rawInfo.length() - 1);
                    }

                    DeviceInfo deviceInfo = new DeviceInfo();
                    long timestamp = System.currentTimeMillis();
                    String imei = DeviceIdProvider.getImei(context);
                    String oaid = DeviceIdProvider.getOaid(context);
                    deviceInfo.setImei(imei);
                    // The device ID field holds the same value as the IMEI.
                    deviceInfo.setDeviceId(imei);
                    deviceInfo.setTimestamp(timestamp);
                    deviceInfo.setOaid(oaid);
                    deviceInfo.setRawInfo(rawInfo);
                    // Must come last, because computeChecksum reads the fields set above; the
                    // checksum itself is not part of its input.
                    deviceInfo.setChecksum(computeChecksum(deviceInfo));
                    return deviceInfo;
                }
            }
        }

        return null;
    }


}
