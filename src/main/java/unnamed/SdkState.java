/*
 * Process-wide flags kept as plain unsynchronized static fields, false by default.
 */
package unnamed;

/**
 * What SdkHelper.init found.
 */
public class SdkState {
    public static boolean supported;
    public static boolean initialized;
}
