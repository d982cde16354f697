/*
 * Runs WeChat login in two calls. requestWechatLogin sends an authorisation request to WeChat, and
 * loginWithCode is later called with WeChat's code to log in at the backend. A failure at either
 * step goes to onWechatLoginFailed, and a success stores the uid in UserManager before notifying.
 */
package unnamed;

import android.app.Activity;

import com.garrilix.common.bean.tx.WechatBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: asks WeChat for an authorisation (its answer comes back through the app's
 * WXEntryActivity as BindWXEvent), then logs in at the backend with the code.
 */
public class LoginPresenter {
    public static final String WX_APP_ID = "YOUR_WX_APPID";

    private final Activity activity;
    private final WechatLoginCallback callback;

    public LoginPresenter(Activity activity, WechatLoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** position travels as the request's state and comes back with WeChat's answer. */
    public void requestWechatLogin(String position) {
        // The true argument asks the WeChat SDK to check the app's signature.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile rather than a silent login.
        req.scope = "snsapi_userinfo";
        req.state = position;
        // false means the request never reached WeChat, so the failure is reported at once. true
        // only means it was sent, and the answer arrives elsewhere.
        if (!api.sendReq(req)) {
            callback.onWechatLoginFailed("WeChat is not available");
        }
    }

    public void loginWithCode(String code) {
        RequestManager.of(activity).loginWithWechat(code, new Requests.Callback<WechatBean>() {
            @Override
            public void onSuccess(WechatBean bean, int errorCode, String errorMsg) {
                // A success with no data counts as a failure and passes on the server's message.
                if (bean == null) {
                    callback.onWechatLoginFailed(errorMsg);
                    return;
                }
                // The uid is stored before the callback, so the listener already sees the new
                // user.
                UserManager.getInstance().setUid(bean.getUid());
                callback.onWechatLoginSuccess(bean);
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                callback.onWechatLoginFailed(errorMsg);
            }
        });
    }
}
