/*
 * Supplies the OAID through an OaidSdkClient that is created and initialized on the first call
 * with a non-null context. An init result of 1 marks support, and that result is kept for every
 * later call.
 */
package unnamed;

import android.content.Context;

public class OaidProvider implements IdProvider {

    public OaidSdkClient sdk;
    public boolean initialized = false;
    public boolean supported = false;

    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        // init
        if (!initialized) {
            sdk = new OaidSdkClient();
            int ret = sdk.initSdk(context, null);
            supported = ret == 1;
            initialized = true;
        }
        // is supported
        AppLogger.log("getOAID", "isSupported " + supported);
        // Null comes back while the SDK is not ready, so a caller may get null at first and the id
        // on a later call.
        if (supported && sdk.isReady()) {
            return sdk.getOaid();
        }
        return null;
    }
}
