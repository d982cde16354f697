/*
 * Sends one analytics event through MobclickAgent whose only attribute is key mapped to the
 * encrypted value. The method is synchronized on the class, so only one report runs at a time.
 */
package unnamed;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class UmengEventReporter {

    /**
     * Drops the event when eventId or key is empty or context is null. Only value is encrypted,
     * and any failure is swallowed.
     */
    public static synchronized void reportEvent(Context context, String eventId, String key, String value) {
        if (StringUtils.isEmpty(eventId) || CommonUtils.isEmpty(key) || context == null) {
            return;
        }
        try {
            // Encryption happens inside the try, so a failure to encrypt also drops the event
            // without a trace.
            String encrypted = EncryptUtil.encrypt(EncryptUtil.getKey(), value);
            Map<String, String> map = new HashMap<>();
            map.put(key, encrypted);
            MobclickAgent.onEvent(context, eventId, map);
        } catch (Throwable th) {
            // reporting failures are ignored
        }
    }
}
