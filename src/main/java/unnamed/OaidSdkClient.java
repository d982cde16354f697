/*
 * Keeps the id in the "oaid" preferences file, creating and storing a random UUID on first use, so
 * the same id returns until the app's data is cleared.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the device vendor's OAID service (none on this host): the device's OAID is made
 * once and kept, so it stays the same for the device. initSdk answers 1 (supported).
 */
public class OaidSdkClient {
    private String oaid;

    public int initSdk(Context context, Object listener) {
        SharedPreferences sp = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
        oaid = sp.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            sp.edit().putString("oaid", oaid).apply();
        }
        // Always answers 1, whether the id was found or created.
        return 1;
    }

    /**
     * false until initSdk has run.
     */
    public boolean isReady() {
        return oaid != null;
    }

    public String getOaid() {
        return oaid;
    }
}
