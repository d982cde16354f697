// Part of the backend stand-in (see BackendServer): the "watch videos, then withdraw" task, the
// two-stage withdraw with its captcha and phone checks, pay-account binding, withdraw gold.
// The balance is the user's gold, 10000 gold a yuan. Knobs in the app config: sytxcs (withdraws
// per user, 3 in BackendStore), withdraw_video_num (3), withdraw_money (0.3), withdraw_captcha (true), withdraw_phone (false).
package backend;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class WithdrawApi {
    static final int LOW_BALANCE = 4001, NO_TIMES = 4002, NOT_READY = 4003, NOT_BOUND = 4004, NOT_VERIFIED = 4005;

    /** A user's withdraw state: videos watched, withdraws paid, the applied task, passed checks. */
    static final class State {
        int finished, paid, captchaFails;
        String applied, captchaPassed, phone;
        boolean phoneVerified, redPacketShown;
    }

    private static final Map<BackendStore.User, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    static State state(BackendStore.User user) {
        return STATES.computeIfAbsent(user, u -> new State());
    }

    private static Object knob(BackendServer.Call call, String key, Object fallback) {
        return call.store.appConfig.getOrDefault(key, fallback);
    }

    private static int need(BackendServer.Call call) {
        return ((Number) knob(call, "withdraw_video_num", 3)).intValue();
    }

    private static double money(BackendServer.Call call) {
        return Double.parseDouble(String.valueOf(knob(call, "withdraw_money", 0.3)));
    }

    private static String withdrawId(BackendStore.User user, State s) {
        return "ew" + user.uid + "-" + (s.paid + 1);
    }

    /** withdraw/extraVideoInfo: the user's current task. */
    static Object extraVideoInfo(BackendServer.Call call) {
        BackendStore.User user = call.user();
        State s = state(user);
        String id = withdrawId(user, s);
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("needNum", need(call));
        task.put("finishNum", Math.min(s.finished, need(call)));
        task.put("remain_num", Math.max(0, ((Number) knob(call, "sytxcs", 0)).intValue() - s.paid));
        task.put("withdrawId", id);
        task.put("captchaId", "cap-" + id);
        task.put("verifyCaptcha", knob(call, "withdraw_captcha", true));
        task.put("verifyPhone", knob(call, "withdraw_phone", false));
        task.put("money", money(call));
        task.put("type", call.param("type"));
        task.put("verifyMode", "MODE_CAPTCHA");
        task.put("bind_wx", user.wxOpenId != null);
        task.put("bind_zfb", user.alipayUserId != null);
        return Map.of("data", List.of(task));
    }

    /** withdraw/extraVideoProgress: one more video of the current task watched. */
    static Object extraVideoProgress(BackendServer.Call call) {
        State s = state(call.user());
        s.finished = Math.min(s.finished + 1, need(call));
        return s.finished;
    }

    /** withdraw/apply: prepay 1 applies for the current task, prepay 2 pays it once its checks passed. */
    static Object apply(BackendServer.Call call) {
        BackendStore.User user = call.user();
        State s = state(user);
        String id = call.param("withdraw_id");
        double money = Double.parseDouble(call.param("money").isEmpty() ? "0" : call.param("money"));
        if (!id.equals(withdrawId(user, s)) || s.finished < need(call)) {
            throw new BackendServer.Fail(NOT_READY, "提现任务未完成");
        }
        if (s.paid >= ((Number) knob(call, "sytxcs", 0)).intValue()) {
            throw new BackendServer.Fail(NO_TIMES, "可提现次数不足");
        }
        if (Math.round(money * 10000) > user.gold) {
            throw new BackendServer.Fail(LOW_BALANCE, "账户红包余额不足");
        }
        boolean alipay = "2".equals(call.param("pay_type"));
        if (alipay ? user.alipayUserId == null : user.wxOpenId == null) {
            throw new BackendServer.Fail(NOT_BOUND, alipay ? "未绑定支付宝" : "未绑定微信");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("txType", alipay ? 2 : 1);
        if ("1".equals(call.param("prepay"))) {
            s.applied = id;
            return answer;
        }
        if (!id.equals(s.applied) || (Boolean) knob(call, "withdraw_captcha", true) && !("cap-" + id).equals(s.captchaPassed)
                || (Boolean) knob(call, "withdraw_phone", false) && !s.phoneVerified) {
            throw new BackendServer.Fail(NOT_VERIFIED, "请先完成验证");
        }
        user.gold -= Math.round(money * 10000);
        s.paid++;
        s.finished = 0;
        s.applied = null;
        s.phoneVerified = false;
        boolean more = s.paid < ((Number) knob(call, "sytxcs", 0)).intValue();
        answer.put("withdraw_tips", more ? "再看" + need(call) + "个视频提现" + money(call) + "元" : "");
        answer.put("withdraw_tips2", String.format("已提现%.2f元", money));
        return answer;
    }

    /** withdraw/captcha: a captcha's validate token for the current task's captcha id passes once. */
    static Object captcha(BackendServer.Call call) {
        BackendStore.User user = call.user();
        State s = state(user);
        String captchaId = "cap-" + withdrawId(user, s);
        boolean ok = captchaId.equals(call.param("captcha_id")) && call.param("validate").startsWith(captchaId + "_");
        if (ok) {
            s.captchaPassed = captchaId;
        }
        return Map.of("result", ok);
    }

    /** withdraw/captchaError: a failed captcha; after three the attempts are used up. */
    static Object captchaError(BackendServer.Call call) {
        State s = state(call.user());
        s.captchaFails++;
        boolean out = s.captchaFails >= 3;
        return Map.of("captchaVerifyOut", out,
                "captchaVerifyOutText", out ? "今日验证次数已用完" : "验证失败，还可验证" + (3 - s.captchaFails) + "次");
    }

    /** withdraw/phone: the phone check; the first number checked stays the user's. */
    static Object phone(BackendServer.Call call) {
        State s = state(call.user());
        if (call.param("phone").isEmpty() || call.param("yzm").isEmpty()) {
            throw new BackendServer.Fail(400, "缺少手机号或验证码");
        }
        if (s.phone != null && !s.phone.equals(call.param("phone"))) {
            throw new BackendServer.Fail(NOT_VERIFIED, "手机号与已验证的不一致");
        }
        s.phone = call.param("phone");
        s.phoneVerified = true;
        return true;
    }

    /** user/alipayBind: binds the authorised Alipay account to the caller. */
    static Object alipayBind(BackendServer.Call call) {
        String id = call.param("user_id").isEmpty() ? call.param("auth_code") : call.param("user_id");
        if (id.isEmpty()) {
            throw new BackendServer.Fail(400, "missing auth_code");
        }
        BackendStore.User user = call.user();
        for (BackendStore.User u : call.store.users.values()) {
            if (u != user && id.equals(u.alipayUserId)) {
                throw new BackendServer.Fail(409, "该支付宝已绑定其他账号");
            }
        }
        user.alipayUserId = id;
        return true;
    }

    /** user/wxBind: binds the WeChat account of the code ("token") to the caller. */
    static Object wxBind(BackendServer.Call call) {
        String id = call.param("token");
        if (id.isEmpty()) {
            throw new BackendServer.Fail(400, "missing code");
        }
        BackendStore.User user = call.user();
        for (BackendStore.User u : call.store.users.values()) {
            if (u != user && id.equals(u.wxOpenId)) {
                throw new BackendServer.Fail(409, "该微信已绑定其他账号");
            }
        }
        user.wxOpenId = id;
        return true;
    }

    /** withdraw/coin: the user's gold and what it is worth. */
    static Object coin(BackendServer.Call call) {
        BackendStore.User user = call.user();
        return Map.of("gold", user.gold, "money", String.format("%.2f", user.gold / 10000.0), "type", call.param("type"));
    }

    /** newcomer/redPacketShown: whether the newcomer red packet was shown before; this call shows it. */
    static Object redPacketShown(BackendServer.Call call) {
        State s = state(call.user());
        boolean shown = s.redPacketShown;
        s.redPacketShown = true;
        return shown;
    }
}
