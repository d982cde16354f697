// Part of the backend stand-in (see BackendServer): ad reports, reward-video gold and the floating
// red packet's tasks.
package backend;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

final class AdApi {
    static final int DOUBLE_GOLD = 100, DP_GOLD = 50, DP_DAILY = 5;

    /** ad/report: keeps the report; answers how many the backend holds. */
    static Object report(BackendServer.Call call) {
        call.store.adReports.add(new TreeMap<>(call.params));
        return Map.of("count", call.store.adReports.size());
    }

    /** reward/gold: the gold of a watched video, once for each device and task. */
    static Object rewardGold(BackendServer.Call call) {
        BackendStore.User user = call.user();
        if (!user.rewarded.add(call.param("did") + "/" + call.param("taskid"))) {
            throw new BackendServer.Fail(400, "该奖励已领取");
        }
        user.gold += DOUBLE_GOLD;
        Map<String, Object> gold = new LinkedHashMap<>();
        gold.put("gold", DOUBLE_GOLD);
        gold.put("msg", "领取成功");
        gold.put("remain", user.gold);
        return gold;
    }

    /** dp/reward, task/report: the float's state for today. */
    static Object dpState(BackendServer.Call call) {
        BackendStore.User user = today(call.user());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", String.valueOf(user.gold));
        data.put("redAmount", String.format("%.2f", user.gold / 10000.0));
        data.put("redNeedNewsNum", call.store.appConfig.getOrDefault("red_need_news_num", 1));
        data.put("finish", user.dpDone >= DP_DAILY);
        return data;
    }

    /** dp/task/status: a task of the float reported; done (type 2, after its double video) pays its gold once more. */
    static Object dpTaskStatus(BackendServer.Call call) {
        BackendStore.User user = today(call.user());
        String id = call.param("task_id");
        boolean given = id.matches("dp\\d+") && Integer.parseInt(id.substring(2)) <= user.dpDone;
        if (given && "2".equals(call.param("type")) && user.rewarded.add("dp/" + user.dpDay + "/" + id)) {
            user.gold += DP_GOLD;
        }
        return dpState(call);
    }

    /** dp/gold: the gold of the float's finished task, while today's tasks last. */
    static Object dpGold(BackendServer.Call call) {
        BackendStore.User user = today(call.user());
        if (user.dpDone >= DP_DAILY) {
            throw new BackendServer.Fail(400, "done");
        }
        user.dpDone++;
        user.gold += DP_GOLD;
        return Map.of("gold", String.valueOf(DP_GOLD), "taskId", "dp" + user.dpDone);
    }

    private static BackendStore.User today(BackendStore.User user) {
        String day = LocalDate.now().toString();
        if (!day.equals(user.dpDay)) {
            user.dpDay = day;
            user.dpDone = 0;
        }
        return user;
    }
}
