/*
 * Requests "app/config" as soon as it is constructed and applies the answer to process-wide state
 * through its HttpCallback methods. On success, the response replaces the static appConfig. It may
 * be cached with its three key strings in LocalStore, and it feeds update() to push key groups
 * into PlatformKeyManager. It then drives the ad, tool, compliance, splash and login settings
 * before the ResultCallback hears onSuccess. On error with a callback set, the three strings
 * stored by an earlier saveConfig go through update() instead, then the callback hears onFail.
 * unregister() detaches the loader from its HttpClient.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.bean.AppTencentBaiduBean;
import com.garrilix.common.bean.AppTencentBaiduListBean;
import com.garrilix.common.YiDunConfig;
import com.zzxy.httplibrary.PlatformKeyManager;
import com.garrilix.common.bean.walk.TabConfigEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取应用配置：获取在线切换配置，设置对应三方密钥
 */
public class AppConfigLoader implements HttpClient.HttpCallback<AppConfigBean> {

    /**
     * Public and static, so this is a process-wide value; it starts as an empty bean so reads
     * before the first success get defaults instead of null.
     */
    public static AppConfigBean appConfig = new AppConfigBean();
    private static Gson gson = new Gson();

    /**
     * May be null; both result handlers check it, and onError skips all of its work when it is
     * missing.
     */
    private ResultCallback callback;

    private HttpClient httpClient;

    public AppConfigLoader(ResultCallback callback) {
        this.callback = callback;
        httpClient = new HttpClient();
        // The fetch starts inside the constructor, so callback and httpClient are assigned first
        // because the response handlers read both.
        httpClient.request("app/config", this);
    }

    /**
     * Acts only when all three strings are non-empty; otherwise earlier keys stay as they were.
     * RequestSigner.encrypt takes them in reverse order, and its non-empty result is parsed as
     * JSON holding two optional key groups.
     */
    private void update(String poiuythm, String zxcvbgrew, String mnbvhuiop) throws Exception {
        if (!TextUtils.isEmpty(poiuythm) && !TextUtils.isEmpty(zxcvbgrew) && !TextUtils.isEmpty(mnbvhuiop)) {
            String sign = RequestSigner.encrypt(mnbvhuiop, zxcvbgrew, poiuythm);
            if (TextUtils.isEmpty(sign)) {
                return;
            }
            AppTencentBaiduListBean qwertypoiuBean = new Gson().fromJson(sign, AppTencentBaiduListBean.class);
            AppTencentBaiduBean qwertyBean = qwertypoiuBean.getQwertypoiu();
            // Each group is handled on its own: present, its six values go to setKeys with "2";
            // absent, resetKeys clears "2", so a config that drops the group also drops its keys.
            if (qwertyBean != null) {
                PlatformKeyManager.getInstance().setKeys(qwertyBean.getBaidu_qweasdzxcrfv(), qwertyBean.getTencent_poiulkjhmnb(),
                        qwertyBean.getTyuighjkbnm(), qwertyBean.getPoiuytrewqasdf(),
                        qwertyBean.getLkjhgfdsasdf(), qwertyBean.getMnbvzxcasd(), "2");
            } else {
                PlatformKeyManager.getInstance().resetKeys(null, "2");
            }
            // The second group is handled the same way, with "3".
            AppTencentBaiduBean adfBean = qwertypoiuBean.getAsdfglkjh();
            if (adfBean != null) {
                PlatformKeyManager.getInstance().setKeys(adfBean.getBaidu_qweasdzxcrfv(), adfBean.getTencent_poiulkjhmnb(),
                        adfBean.getTyuighjkbnm(), adfBean.getPoiuytrewqasdf(),
                        adfBean.getLkjhgfdsasdf(), adfBean.getMnbvzxcasd(), "3");
            } else {
                PlatformKeyManager.getInstance().resetKeys(null, "3");
            }
        }
    }

    /**
     * Writes the whole bean as JSON under KEY_APP_CONFIG_INFO. The three key strings are stored
     * only when all are non-empty, so a partial set never overwrites the complete set that onError
     * reads back.
     */
    private void saveConfig(AppConfigBean appConfigBean) {
        if (gson == null) {
            gson = new Gson();
        }
        LocalStore.INSTANCE.putString("KEY_APP_CONFIG_INFO", gson.toJson(appConfigBean));

        String poiuythm = appConfigBean.getPoiuythm();
        String zxcvbgrew = appConfigBean.getZxcvbgrew();
        String mnbvhuiop = appConfigBean.getMnbvhuiop();
        if (!TextUtils.isEmpty(poiuythm) && !TextUtils.isEmpty(zxcvbgrew) && !TextUtils.isEmpty(mnbvhuiop)) {
            LocalStore.INSTANCE.putString("poiuythm", poiuythm);
            LocalStore.INSTANCE.putString("zxcvbgrew", zxcvbgrew);
            LocalStore.INSTANCE.putString("mnbvhuiop", mnbvhuiop);
        }
    }

    /**
     * 新用户且 uid 发生变化时重置本地标记
     */
    private void resetNewUserFlags() {
        AppConfigBean.UserDataBean userDataBean = appConfig.getUserData();
        String oldUid = LocalStore.INSTANCE.getString("KEY_LAST_UID", "");
        // This runs at the end of onSuccess, after setUid, so currUid is the uid from this
        // response when one was sent.
        String currUid = UserManager.getInstance().getUid();
        if (userDataBean != null && userDataBean.getIsNew() == 1 &&
                (TextUtils.isEmpty(oldUid) || !TextUtils.equals(currUid, oldUid))) {
            // Storing currUid first means a later config for the same new user finds equal uids
            // and does not reset the flags again.
            LocalStore.INSTANCE.putString("KEY_LAST_UID", currUid);
            LocalStore.INSTANCE.putBoolean("KEY_IS_JUMP_LOGIN_PAGE", false);
            LocalStore.INSTANCE.putInt("KEY_BEFORE_QQDTCTCCPNUM", 0);
            LocalStore.INSTANCE.putInt("KEY_AUTO_SHOW_SIGN_IN_DIALOG_COUNT", 0);
            LocalStore.INSTANCE.putBoolean("KEY_NEED_DELETE_ALL_SPORTS_CLOCK_DATA", true);
            LocalStore.INSTANCE.putBoolean("KEY_NEW_USER_RED", false);
        }
    }

    /**
     * Empties only the cached JSON; the three key strings stored by saveConfig stay, so onError
     * can still use them.
     */
    public static void clearConfigCache() {
        LocalStore.INSTANCE.putString("KEY_APP_CONFIG_INFO", "");
    }

    @Override
    public void onSuccess(AppConfigBean model, int errCode, String errMessage) {
        // A null model returns without touching the callback, so the caller hears neither
        // onSuccess nor onFail.
        if (model == null || appConfig == null) {
            return;
        }
        // Exceptions from caching or key parsing are caught here, so the user data, switches and
        // callback below still run.
        try {
            // 是否需要缓存数据
            if (model.isNhtyujm()) {
                saveConfig(model);
            }
            update(model.getPoiuythm(), model.getZxcvbgrew(), model.getMnbvhuiop());
        } catch (Throwable e) {
        }
        AppConfigBean.UserDataBean userDataBean = model.getUserData();
        // The uid is set before TabConfigEvent is posted, so it is already in place when the event
        // goes out.
        if (userDataBean != null && !TextUtils.isEmpty(userDataBean.getUid())) {
            UserManager.getInstance().setUid(userDataBean.getUid());
            EventBus.getDefault().post(new TabConfigEvent());
        }
        if (userDataBean != null && !TextUtils.isEmpty(userDataBean.getWxOpenId())) {
            LocalStore.INSTANCE.putString("KEY_WX_OPEN_ID", userDataBean.getWxOpenId());
        }
        new SplashPreloader(null).preload();
        // From here on appConfig is the new model, and every switch check below reads it.
        appConfig = model;
        httpClient.addCallback(new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(Object model, int errCode, String errMessage) {

            }

            @Override
            public void onError(boolean isNetworkError, int errCode, String errMessage) {

            }
        });

        // 广告开关
        if (appConfig.getAdSwitch() == 1) {
            App.instance.setAdEnabled(false);
        } else if (appConfig.getAdSwitch() == 0) {
            App.instance.setAdEnabled(true);
        }

        // 工具开关
        if (appConfig.getToolSwitch() == 1) {
            App.instance.setToolEnabled(true);
            LocalStore.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        } else if (appConfig.getToolSwitch() == 0) {
            App.instance.setToolEnabled(false);
            LocalStore.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 0);
        }

        // 合规开关
        if (appConfig.getAdHeGui() == 1) {
            LocalStore.INSTANCE.putInt("KEY_AD_HE_GUI", 1);
        } else if (appConfig.getAdHeGui() == 0) {
            LocalStore.INSTANCE.putInt("KEY_AD_HE_GUI", 0);
        }

        // 更新开屏图片地址，配置为空时清空
        if (!TextUtils.isEmpty(appConfig.getSplashScreenPicUrl())) {
            LocalStore.INSTANCE.putString("KEY_SPLASH_URL", appConfig.getSplashScreenPicUrl());
        } else {
            LocalStore.INSTANCE.putString("KEY_SPLASH_URL", "");
        }

        // 如果配置不为空，更新一键登录key
        if (!TextUtils.isEmpty(appConfig.getYiDunOneClickBusinessId())) {
            YiDunConfig.businessId = appConfig.getYiDunOneClickBusinessId();
        }

        AppLogger.i("AppConfigModel", "Yi dun verify phone key = " + appConfig.getYiDunOneClickBusinessId());

        if (userDataBean != null) {
            boolean isOldUser = userDataBean.isOld();
            LocalStore.INSTANCE.putBoolean("KEY_IS_OLD_USER", isOldUser);
            // Gold is overwritten only with a non-empty value, so a response without it keeps the
            // last stored balance that HomeMeController reads.
            if (!TextUtils.isEmpty(userDataBean.getGold())) {
                LocalStore.INSTANCE.putString("KEY_USER_GOLD", userDataBean.getGold());
            }
            AppLogger.i("AppConfigModel", "isOldUser = " + isOldUser);
        }

        resetNewUserFlags();
        appConfig.setNewConfig(true);
        Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_app_config_success");

        // All state above is applied even when no callback is set.
        if (callback == null) {
            return;
        }
        callback.onSuccess(errCode, errMessage);
    }

    @Override
    public void onError(boolean isNetworkError, int errCode, String errMessage) {
        // Without a callback, the method returns before logging or the fallback, so no cached keys
        // are installed.
        if (callback == null) {
            return;
        }
        // An errCode of -1 is not sent to Analytics; any other code is sent together with its
        // message.
        if (errCode != -1) {
            Analytics.getInstance().onEvent(App.instance.getApplicationContext(),
                    "count_app_config_fail", errCode + " " + errMessage);
        }

        // 从本地获取缓存数据
        try {
            // These strings are the ones saveConfig stored; their "" defaults make update() return
            // at once when nothing was cached.
            String localPoiuy = LocalStore.INSTANCE.getString("poiuythm", "");
            String localZxcv = LocalStore.INSTANCE.getString("zxcvbgrew", "");
            String localHuiop = LocalStore.INSTANCE.getString("mnbvhuiop", "");
            update(localPoiuy, localZxcv, localHuiop);
        } catch (Throwable e) {
        }
        callback.onFail(errCode, errMessage);
    }

    public void unregister() {
        // The constructor creates httpClient, so this check passes for any constructed loader;
        // removeCallback stops further results reaching this loader.
        if (httpClient != null) {
            Analytics.getInstance().onEvent(App.instance.getApplicationContext(), "count_app_config");
            httpClient.removeCallback(this);
        }
    }
}
