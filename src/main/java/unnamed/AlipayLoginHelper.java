/*
 * Chains three asynchronous steps, and each failure goes straight to the callback: fetch the
 * signed auth info, authorise with it, then log in with the resulting event and store the returned
 * uid. Everything starts in the constructor. When the flag is off nothing is requested and the
 * callback is never called.
 */
package unnamed;

import android.app.Activity;

import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.event.AliAuthEvent;
import com.garrilix.walk.utils.ali.AliAuthHelper;

import kotlin.Unit;

/**
 * Alipay login. While the config asks for the Alipay sign-in, creating the helper starts it: the
 * backend signs the auth info, Alipay authorises (AliAuthHelper), and the backend logs in with
 * the auth code.
 */
public class AlipayLoginHelper {
    private final Activity activity;
    private final AlipayLoginCallback callback;

    public AlipayLoginHelper(Activity activity, AlipayLoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The flag is read once, when the helper is made, so turning it on later does not start a
        // sign-in.
        if (AppConfigManager.appConfig.isIs_show_zfb_sign_in()) {
            RequestManager.of(activity).requestAlipayAuthInfo(new Requests.Callback<String>() {
                @Override
                public void onSuccess(String authInfo, int errorCode, String errorMsg) {
                    // The first lambda passes the authorisation event on to login; the second
                    // reports a fixed message when authorisation fails.
                    AliAuthHelper.INSTANCE.authV2(activity, authInfo, event -> {
                        login(event);
                        return Unit.INSTANCE;
                    }, () -> {
                        callback.onAlipayLoginFailed("authorisation failed");
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                    callback.onAlipayLoginFailed(errorMsg);
                }
            });
        }
    }

    private void login(AliAuthEvent event) {
        RequestManager.of(activity).loginWithAlipay(event, new Requests.Callback<WechatBean>() {
            @Override
            public void onSuccess(WechatBean bean, int errorCode, String errorMsg) {
                // A success with no body counts as a failure, so a uid is stored only when the
                // backend returned a bean.
                if (bean == null) {
                    callback.onAlipayLoginFailed(errorMsg);
                    return;
                }
                // The uid is stored before the callback runs, so onAlipayLoginSuccess can rely on
                // UserManager already holding it.
                UserManager.getInstance().setUid(bean.getUid());
                callback.onAlipayLoginSuccess();
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                callback.onAlipayLoginFailed(errorMsg);
            }
        });
    }
}
