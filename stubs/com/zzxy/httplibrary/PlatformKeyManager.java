// Stand-in for com.zzxy.httplibrary (not served): holds the third-party platform keys per slot.
package com.zzxy.httplibrary;

import java.util.HashMap;
import java.util.Map;

public class PlatformKeyManager {

    private static final PlatformKeyManager INSTANCE = new PlatformKeyManager();
    private final Map<String, String[]> slots = new HashMap<>();

    public static PlatformKeyManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setKeys(String baidu, String tencent, String k3, String k4, String k5, String k6, String slot) {
        slots.put(slot, new String[]{baidu, tencent, k3, k4, k5, k6});
    }

    public synchronized void resetKeys(String[] keys, String slot) {
        if (keys == null) {
            slots.remove(slot);
        } else {
            slots.put(slot, keys);
        }
    }
}
