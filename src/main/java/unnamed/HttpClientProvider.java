/*
 * Builds the withdraw, captcha, phone-check and account-binding requests. Each posts to a fixed
 * path with parameters from ApiParams and reads the answer's data as the bean class passed to
 * post.
 */
package unnamed;

import com.garrilix.common.bean.WithdrawResultBean;
import com.garrilix.common.bean.YiDunResultBean;
import com.garrilix.common.event.AliAuthEvent;

/**
 * The withdraw flow's requests, reached as {@code HttpClientProvider.get(owner)}.
 */
public class HttpClientProvider extends Requests {

    /**
     * Each call returns a new instance, so callers share no state through it.
     */
    public static HttpClientProvider get(Object owner) {
        return new HttpClientProvider();
    }

    /** One withdraw request: status "1" applies, "2" pays; refused above the balance. */
    public void withdraw(String withdrawId, String amount, String status, String type, String payType,
            Callback<WithdrawResultBean> callback) {
        // amount, status, type and payType go to ApiParams as the given strings, with no check
        // here.
        post("withdraw/apply", ApiParams.getWithdrawParams(withdrawId, amount, status, type, payType),
                WithdrawResultBean.class, callback);
    }

    /** Checks a captcha's validate token for the withdraw's captcha id. */
    public void verifyYiDun(String uid, String validate, String captchaId, Callback<YiDunResultBean> callback) {
        // uid, validate and captchaId are passed to ApiParams in that order, and the data is read
        // as YiDunResultBean.
        post("withdraw/captcha", ApiParams.getCaptchaParams(uid, validate, captchaId), YiDunResultBean.class, callback);
    }

    /** Reports a failed captcha; the answer says whether the attempts are used up. */
    public void reportYiDunError(String uid, Callback<YiDunResultBean> callback) {
        post("withdraw/captchaError", ApiParams.getUidParams(uid), YiDunResultBean.class, callback);
    }

    /** The phone check before a second withdraw: the user's number and its code. */
    public void authPhone(String uid, String mobile, String code, Callback<Object> callback) {
        // The data is read as Object, which Gson fills with its generic maps or values.
        post("withdraw/phone", ApiParams.getSmsParams(uid, mobile, code), Object.class, callback);
    }

    /** Binds the Alipay account of an authorisation to the user. */
    public void bindAlipay(AliAuthEvent event, Callback<Object> callback) {
        // The event's user id, open id and auth code are handed to ApiParams in that order.
        post("user/alipayBind", ApiParams.getAlipayAuthParams(event.getUserId(), event.getAlipayOpenId(), event.getAuthCode()),
                Object.class, callback);
    }

    /** Binds the WeChat account of an authorisation code to the user. */
    public void bindWx(String code, Callback<Object> callback) {
        // The uid is read from UserManager when the call is made, and the third parameter is
        // passed as null.
        post("user/wxBind", ApiParams.getTokenParams(UserManager.getInstance().getUid(), code, null), Object.class, callback);
    }
}
