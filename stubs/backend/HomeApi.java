// Part of the backend stand-in (see BackendServer): the walk-mode home tabs. Each answer is a list of
// rows {"kind": the app's bean class name, "item": its fields}: the operator's content rows
// (BackendStore.homeRows, meRows, mePageRows) with the caller's own rows filled in from what the store
// keeps of it (gold, claims of red packets and steps, the sign-in week, daily tasks done).
// The claims of red packets, the step exchange and daily-task videos are kept there too (reward, taskVideo).
// Knobs in the app config: kf_url, pfhbIcon, qdtctc_cp_num, sign_pop_switch, sign_hot, red_cd (s, 600),
// step_cd (s, 300), video_cd (s, 0), red_gold (100), step_gold (50), withdraw_video_num (3, WithdrawApi's).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    static final int ME_PAGE_SIZE = 3;

    /** home/data: the steps tab's list, its header first. */
    static Object home(BackendServer.Call call) {
        BackendStore.User user = call.user();
        List<Object> rows = new ArrayList<>();
        rows.add(row("HomeMainUserInfo", header(call, user)));
        for (Map<String, Object> row : call.store.homeRows) {
            Object kind = row.get("kind");
            if ("ATMTaskInfo".equals(kind)) {
                rows.add(row("ATMTaskInfo", Map.of("title", "ATM提现", "money", money(user.gold) + "元")));
            } else if ("HomeTask".equals(kind)) {
                rows.add(tasks(call, user, call.store.homeTasks));
            } else if ("VideoTaskInfo".equals(kind)) {
                rows.add(row("VideoTaskInfo", Map.of("data", videoTask(call, user))));
            } else {
                rows.add(row);
            }
        }
        return rows;
    }

    /** home/me: the me tab's head: the user, then the content rows. */
    static Object me(BackendServer.Call call) {
        BackendStore.User user = call.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickname", "用户" + user.uid);
        data.put("uid", user.uid);
        data.put("gold", user.gold);
        data.put("money", money(user.gold) + "元");
        List<Object> rows = new ArrayList<>();
        rows.add(row("HomeMeUserInfo", Map.of("data", data)));
        rows.addAll(call.store.meRows);
        return rows;
    }

    /** home/me/page: page n (from 1) of the me tab's task rows; a page past the end is empty. */
    static Object mePage(BackendServer.Call call) {
        int page = Math.max(1, Integer.parseInt(call.param("page")));
        List<Map<String, Object>> all = call.store.mePageRows;
        int from = Math.min(all.size(), (page - 1) * ME_PAGE_SIZE);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> task : all.subList(from, Math.min(all.size(), from + ME_PAGE_SIZE))) {
            rows.add(tasks(call, call.user(), List.of(task)));
        }
        return rows;
    }

    private static Map<String, Object> header(BackendServer.Call call, BackendStore.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gold", user.gold);
        data.put("yundongRedTime", cooldown(user, "step", knob(call, "step_cd", 300)));
        data.put("bind_zfb", user.alipayUserId != null);
        data.put("sign_data", SignInApi.week(call.store, user));
        for (String key : new String[]{"kf_url", "pfhbIcon", "qdtctc_cp_num", "sign_pop_switch", "sign_hot", "kspzglq_btn_text"}) {
            if (call.store.appConfig.containsKey(key)) data.put(key, call.store.appConfig.get(key));
        }
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("data", data);
        header.put("taskBeanList", slots(call, user));
        header.put("homeSignTask", Map.of());
        return header;
    }

    /** The header's red-packet slots, each with the caller's cooldown and claims left today. */
    private static List<Object> slots(BackendServer.Call call, BackendStore.User user) {
        List<Object> slots = new ArrayList<>();
        for (Map<String, Object> slot : call.store.homeSlots) {
            Map<String, Object> s = new LinkedHashMap<>(slot);
            String key = "red" + slot.get("task_id");
            s.put("times", cooldown(user, key, knob(call, "red_cd", 600)));
            s.put("remain_num", Math.max(0, ((Number) slot.get("limit")).intValue() - claimsToday(user, key)));
            slots.add(s);
        }
        return slots;
    }

    /**
     * home/reward: a red-packet slot (lqlx 1, its task_id; red_gold) or the step exchange (lqlx 3;
     * step_gold), refused while it cools down or once the slot's claims of the day are used up.
     * Answers the gold and the slots after the claim.
     */
    static Object reward(BackendServer.Call call) {
        BackendStore.User user = call.user();
        boolean step = "3".equals(call.param("lqlx"));
        String key = step ? "step" : "red" + call.param("task_id");
        Map<String, Object> slot = call.store.homeSlots.stream().filter(s -> key.equals("red" + s.get("task_id"))).findFirst().orElse(null);
        if (!step && slot == null) throw new BackendServer.Fail(404, "红包不存在");
        if (cooldown(user, key, step ? knob(call, "step_cd", 300) : knob(call, "red_cd", 600)) > 0) {
            throw new BackendServer.Fail(400, step ? "你刚兑换了金币，请再积累步数后来领取吧!" : "红包冷却中，请稍后再来!");
        }
        if (!step && claimsToday(user, key) >= ((Number) slot.get("limit")).intValue()) {
            throw new BackendServer.Fail(400, "今日领取已达上限，请明日再来~");
        }
        int gold = step ? knob(call, "step_gold", 50) : knob(call, "red_gold", 100);
        user.claims.computeIfAbsent(key, k -> new ArrayList<>()).add(System.currentTimeMillis());
        user.gold += gold;
        return Map.of("gold", String.valueOf(gold), "taskBeanList", slots(call, user));
    }

    /** task/video: a watched video of a daily task (task_id: its url), refused while it cools down or once done. */
    static Object taskVideo(BackendServer.Call call) {
        BackendStore.User user = call.user();
        Map<String, Object> task = call.store.homeTasks.stream().filter(t -> call.param("task_id").equals(t.get("url"))).findFirst()
                .orElseThrow(() -> new BackendServer.Fail(404, "任务不存在"));
        String key = "task" + task.get("url");
        List<Long> done = user.claims.computeIfAbsent(key, k -> new ArrayList<>());
        if (done.size() >= ((Number) task.get("need_num")).intValue()) throw new BackendServer.Fail(400, "任务已完成");
        if (cooldown(user, key, ((Number) task.get("interval")).intValue()) > 0) throw new BackendServer.Fail(400, "任务冷却中，请稍后再来");
        done.add(System.currentTimeMillis());
        return Map.of("finish_num", done.size());
    }

    /** Task rows as a HomeTask: each task with the caller's count done and its wait before the next. */
    private static Map<String, Object> tasks(BackendServer.Call call, BackendStore.User user, List<Map<String, Object>> tasks) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> task : tasks) {
            Map<String, Object> t = new LinkedHashMap<>(task);
            String key = "task" + task.get("url");
            t.put("finish_num", user.claims.getOrDefault(key, List.of()).size());
            t.put("countdown", cooldown(user, key, ((Number) task.getOrDefault("interval", 0)).intValue()));
            list.add(t);
        }
        return row("HomeTask", Map.of("data", Map.of("list", list)));
    }

    /**
     * The "watch videos, then withdraw" row: the videos watched of the withdraw task (WithdrawApi), and
     * the wait (video_cd s) after the last one, timed from the answer that first shows it.
     */
    private static Map<String, Object> videoTask(BackendServer.Call call, BackendStore.User user) {
        int finished = WithdrawApi.state(user).finished;
        List<Long> seen = user.claims.computeIfAbsent("video", k -> new ArrayList<>());
        while (seen.size() < finished) seen.add(System.currentTimeMillis());
        while (seen.size() > finished) seen.remove(seen.size() - 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "看视频领现金");
        data.put("current", finished);
        data.put("total", knob(call, "withdraw_video_num", 3));
        data.put("remain_time", cooldown(user, "video", knob(call, "video_cd", 0)));
        return data;
    }

    /** Seconds left of {@code seconds} since the caller's last claim of {@code key}; 0 when none. */
    private static int cooldown(BackendStore.User user, String key, int seconds) {
        List<Long> times = user.claims.get(key);
        if (times == null || times.isEmpty()) return 0;
        long left = times.get(times.size() - 1) + seconds * 1000L - System.currentTimeMillis();
        return (int) Math.max(0, (left + 999) / 1000);
    }

    private static int claimsToday(BackendStore.User user, String key) {
        long dayStart = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return (int) user.claims.getOrDefault(key, List.of()).stream().filter(t -> t >= dayStart).count();
    }

    private static int knob(BackendServer.Call call, String key, int fallback) {
        return ((Number) call.store.appConfig.getOrDefault(key, fallback)).intValue();
    }

    private static String money(int gold) {
        return String.format("%.2f", gold / 10000.0);
    }

    /** The content that a new backend starts with. */
    static void content(BackendStore store) {
        store.appConfig.put("kf_url", "https://h5.walk.local/kf.html");
        store.homeRows.add(row("HomeLotteryTask", Map.of("type", 9)));
        store.homeRows.add(row("HomeSingleImageTask", Map.of("data", Map.of("title", "红包群", "content", "进群抢红包", "url", "qunhongbao"))));
        store.homeRows.add(row("VideoTaskInfo", null));
        store.homeRows.add(row("ATMTaskInfo", null));
        store.homeRows.add(row("HomeMeDivider", Map.of()));
        store.homeRows.add(row("HomeTaskCategoryTitle", Map.of("title", "每日任务")));
        store.homeRows.add(row("HomeTask", null));
        store.homeSlots.add(Map.of("task_id", 1, "type", "zfblxj", "name", "支付宝红包", "limit", 5));
        store.homeSlots.add(Map.of("task_id", 2, "type", "wxhb", "name", "微信红包", "limit", 5));
        store.homeTasks.add(task("新人提现", "看视频即可提现", "0.3元", "walk://xinrentixian", 3, 60));
        store.homeTasks.add(task("看视频领金币", "每次100金币", "100", "walk://video", 5, 30));
        store.meRows.add(row("HomeBannerInfo", Map.of("title", "邀请好友", "src", "", "url", "")));
        List<Object> features = new ArrayList<>();
        for (String text : new String[]{"用户协议", "隐私政策", "关于我们", "版本更新", "联系客服", "权限设置", "注销账号"}) {
            features.add(Map.of("text", text, "url", text.equals("注销账号") ? "" : "https://h5.walk.local/" + features.size() + ".html"));
        }
        store.meRows.add(row("HomeMeDivider", Map.of()));
        store.meRows.add(row("HomeMeFeatures", Map.of("data", Map.of("list", features))));
        store.meRows.add(row("HomeMeCompany", Map.of("text", "计步 · 走路赚")));
        for (int i = 1; i <= 5; i++) {
            store.mePageRows.add(task("任务" + i, "完成得金币", String.valueOf(50 * i), "walk://me" + i, 1, 0));
        }
    }

    private static Map<String, Object> task(String title, String desc, String gold, String url, int need, int interval) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("title", title);
        t.put("desc", desc);
        t.put("gold", gold);
        t.put("btn_text", "去完成");
        t.put("url", url);
        t.put("need_num", need);
        t.put("interval", interval);
        return t;
    }

    static Map<String, Object> row(String kind, Object item) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("kind", kind);
        row.put("item", item);
        return row;
    }
}
