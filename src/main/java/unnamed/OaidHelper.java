/*
 * Shares one static client between all three methods. init records whether the client answered 1,
 * and getOaid returns null until init has made the client ready.
 */
package unnamed;

import android.content.Context;

/**
 * Static front of the OAID service client.
 */
public class OaidHelper {
    private static final OaidSdkClient client = new OaidSdkClient();
    private static boolean supported;

    public static void init(Context context) {
        supported = client.initSdk(context, null) == 1;
    }

    public static boolean isSupported() {
        return supported;
    }

    public static String getOaid(Context context) {
        return client.isReady() ? client.getOaid() : null;
    }
}
