// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
package com.bytedance.msdk.api.v2;

/** The stand-in needs no remote config: it is always loaded. */
public class GMMediationAdSdk {
    public static boolean configLoadSuccess() {
        return true;
    }

    /**
     * Calls back at once, inside this call, on the caller's thread. The SDK calls back later, when
     * its remote config arrives.
     */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callback.configLoad();
    }
}
