/*
 * A mutable bean for the device's identifiers. It holds the IMEI, a device id and the OAID as
 * text, plus a timestamp, raw info text and a checksum. Every field stays null or 0 until its
 * setter runs.
 */
package unnamed;

/**
 * The device's ids as DeviceInfoCache builds them.
 */
public class DeviceInfo {
    private String imei;
    private String deviceId;
    private long timestamp;
    private String oaid;
    private String rawInfo;
    private long checksum;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getRawInfo() {
        return rawInfo;
    }

    public void setRawInfo(String rawInfo) {
        this.rawInfo = rawInfo;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }
}
