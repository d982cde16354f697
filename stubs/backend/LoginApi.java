// Part of the backend stand-in (see BackendServer): WeChat and Alipay login, the RTA target payout.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class LoginApi {

    /**
     * user/wxLogin: the WeChat account of the code ("token") logs in: its user if it has one, else
     * the caller, who gets the account bound.
     */
    static Object wxLogin(BackendServer.Call call) {
        String openId = call.param("token");
        if (openId.isEmpty()) {
            throw new BackendServer.Fail(400, "missing code");
        }
        BackendStore.User user = null;
        for (BackendStore.User u : call.store.users.values()) {
            if (openId.equals(u.wxOpenId)) {
                user = u;
            }
        }
        if (user == null) {
            user = call.user();
            user.wxOpenId = openId;
        }
        return userAnswer(user);
    }

    /** user/alipayAuthInfo: the auth info string Alipay's authorisation is started with. */
    static Object alipayAuthInfo(BackendServer.Call call) {
        return "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + call.user().uid;
    }

    /** user/alipayLogin: the Alipay user of the auth code logs in (bound to the caller on first use). */
    static Object alipayLogin(BackendServer.Call call) {
        if (call.param("auth_code").isEmpty()) {
            throw new BackendServer.Fail(400, "missing auth_code");
        }
        String alipayId = call.param("user_id").isEmpty() ? call.param("auth_code") : call.param("user_id");
        BackendStore.User user = null;
        for (BackendStore.User u : call.store.users.values()) {
            if (alipayId.equals(u.alipayUserId)) {
                user = u;
            }
        }
        if (user == null) {
            user = call.user();
            user.alipayUserId = alipayId;
        }
        return userAnswer(user);
    }

    /** withdraw/rtaTarget: a user is an RTA target until the payout was made. */
    static Object rtaTarget(BackendServer.Call call) {
        return !call.user().rtaPaid;
    }

    /** withdraw/rtaWithdraw: the one-off payout of the config's rta_money to the bound Alipay account. */
    static Object rtaWithdraw(BackendServer.Call call) {
        BackendStore.User user = call.user();
        if (user.alipayUserId == null) {
            throw new BackendServer.Fail(403, "no Alipay account bound");
        }
        if (user.rtaPaid) {
            throw new BackendServer.Fail(409, "already paid");
        }
        user.rtaPaid = true;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("money", String.valueOf(call.store.appConfig.getOrDefault("rta_money", "0.30")));
        return answer;
    }

    private static Object userAnswer(BackendStore.User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("uid", user.uid);
        answer.put("nickname", "user" + user.uid);
        return answer;
    }
}
