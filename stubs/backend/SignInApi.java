// Part of the backend stand-in (see BackendServer): the newcomer's 7-day sign-in.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SignInApi {

    /** sign/info: the caller's sign-in week. */
    static Object info(BackendServer.Call call) {
        return week(call.store, call.user());
    }

    /** sign/signIn: signs today in, once a day and seven days in all; answers the day's gold. */
    static Object signIn(BackendServer.Call call) {
        BackendStore.User user = call.user();
        if (user.signDays >= 7) {
            throw new BackendServer.Fail(201, "七日签到已完成");
        }
        if (LocalDate.now().toString().equals(user.lastSignDay)) {
            throw new BackendServer.Fail(201, "今日已签到");
        }
        int gold = call.store.signGold[user.signDays];
        user.gold += gold;
        user.signDays++;
        user.lastSignDay = LocalDate.now().toString();
        return Map.of("gold", String.valueOf(gold));
    }

    /** The week as the app reads it (SignInDataHomeBean), also the home data's sign_data. */
    public static Map<String, Object> week(BackendStore store, BackendStore.User user) {
        boolean signedToday = LocalDate.now().toString().equals(user.lastSignDay);
        int today = signedToday ? user.signDays - 1 : user.signDays;
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("is_today", i == today);
            day.put("is_signed", i < user.signDays ? 1 : 0);
            day.put("jlsp_num", store.signVideos[i]);
            days.add(day);
        }
        Map<String, Object> week = new LinkedHashMap<>();
        week.put("daily_gold", days);
        week.put("signed_finish", user.signDays >= 7);
        week.put("bind_zfb", user.alipayUserId != null);
        return week;
    }
}
