/*
 * Wraps UMConfigure setup in static helpers. preInit sets logging from App.instance.isDebug() and
 * pre-initializes with the app key and the channel. initUmeng runs the full init and sets the page
 * collection mode. submitPolicyGrantResult reports the user's privacy consent choice.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.garrilix.common.app.App;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

public class UmengHelper {

    private static final String TAG = "UmengHelper";

    // 在主进程中初始化友盟
    public static void initUmeng(Context context) {
        // In any other process, initUmeng does nothing, so only the main process gets the full
        // init and page collection mode.
        if (isMainProcess(context)) {
            UMConfigure.init(context, "YOUR_UMENG_APPKEY", App.instance.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
            Log.e(TAG, "Umeng init ");
            // 设置页面采集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        }
    }

    // 提交用户对隐私政策的授权结果
    public static void submitPolicyGrantResult(boolean result) {
        UMConfigure.submitPolicyGrantResult(App.instance, result);
    }

    // 预初始化友盟
    public static void preInit(Context context) {
        // 设置组件化的Log开关
        UMConfigure.setLogEnabled(App.instance.isDebug());
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", App.instance.getChannel());
        Log.e(TAG, "Umeng preInit");
    }

    /**
     * 判断当前是否为主进程
     */
    public static boolean isMainProcess(Context context) {
        return UMUtils.isMainProgress(context);
    }
}
