/*
 * Wraps the IdProvider singleton. init must run first to record support and mark the SDK
 * initialised, and only after that do getOuid and isEnabled work. Calling either earlier throws
 * RuntimeException.
 */
package unnamed;

import android.content.Context;

/**
 * sdk辅助工具
 */
public class SdkHelper {

    public static void init(Context context) {
        // Support is checked once here and cached in SdkState; isEnabled later returns this cached
        // value without asking the provider again.
        SdkState.supported = IdProvider.Holder.INSTANCE.isSupported(context.getApplicationContext());
        SdkState.initialized = true;
    }

    /**
     * 获取OUID
     */
    public static String getOuid(Context context) {
        if (SdkState.initialized) {
            return IdProvider.Holder.INSTANCE.getId(context.getApplicationContext(), "OUID");
        }
        throw new RuntimeException("SDK Need Init First!");
    }

    public static boolean isEnabled() {
        if (SdkState.initialized) {
            return SdkState.supported;
        }
        throw new RuntimeException("SDK Need Init First!");
    }
}
