package unnamed;

import com.garrilix.common.bean.SignInDataHomeBean;
import com.garrilix.common.bean.TargetWithdrawResultBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.WithdrawCoinBean;
import com.garrilix.common.bean.WithdrawExtraVideoInfo;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.event.AliAuthEvent;

/**
 * The screens' requests, reached as {@code RequestManager.of(owner)}.
 */
public class RequestManager extends Requests {

    public static RequestManager of(Object owner) {
        return new RequestManager();
    }

    /** WeChat login with the code of WeChat's answer: the backend's user for that WeChat account. */
    public void loginWithWechat(String code, Callback<WechatBean> callback) {
        post("user/wxLogin", ApiParams.getTokenParams(UserManager.getInstance().getUid(), code, null), WechatBean.class, callback);
    }

    /** The signed auth info that Alipay's authorisation starts from. */
    public void requestAlipayAuthInfo(Callback<String> callback) {
        post("user/alipayAuthInfo", ApiParams.getCurrentUserParams(), String.class, callback);
    }

    /** Alipay login with the auth code of Alipay's answer. */
    public void loginWithAlipay(AliAuthEvent event, Callback<WechatBean> callback) {
        post("user/alipayLogin", ApiParams.getAlipayAuthParams(event.getUserId(), event.getAlipayOpenId(), event.getAuthCode()),
                WechatBean.class, callback);
    }

    /** Whether the user is an RTA target (offered the one-off Alipay payout). */
    public void requestRtaTarget(Callback<Boolean> callback) {
        post("withdraw/rtaTarget", ApiParams.getCurrentUserParams(), Boolean.class, callback);
    }

    /** The RTA target payout to the user's Alipay account. */
    public void requestTargetWithdraw(Callback<TargetWithdrawResultBean> callback) {
        post("withdraw/rtaWithdraw", ApiParams.getCurrentUserParams(), TargetWithdrawResultBean.class, callback);
    }

    /** The newcomer's sign-in week. */
    public void requestSignInfo(Callback<SignInDataHomeBean> callback) {
        post("sign/info", ApiParams.getCurrentUserParams(), SignInDataHomeBean.class, callback);
    }

    /** Today's sign-in (signedType: the day's reward-video count); the gold it gave. */
    public void requestSignIn(String signedType, Callback<SignRewardBean> callback) {
        post("sign/signIn", ApiParams.getSignedParams(UserManager.getInstance().getUid(), signedType), SignRewardBean.class, callback);
    }

    /** The "watch videos, then withdraw" tasks of a type. */
    public void requestWithdrawExtraVideoInfo(String type, Callback<WithdrawExtraVideoInfo> callback) {
        post("withdraw/extraVideoInfo", ApiParams.getCurrentUserTypeParams(type), WithdrawExtraVideoInfo.class, callback);
    }

    /** Counts a watched video towards the current withdraw task. */
    public void refreshProgress(Callback<Object> callback) {
        post("withdraw/extraVideoProgress", ApiParams.getCurrentUserParams(), Object.class, callback);
    }

    public void requestWithdrawCoin(String type, Callback<WithdrawCoinBean> callback) {
        post("withdraw/coin", ApiParams.getCurrentUserTypeParams(type), WithdrawCoinBean.class, callback);
    }
}
