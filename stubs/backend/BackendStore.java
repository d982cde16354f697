// Part of the backend stand-in (see BackendServer): what the backend keeps.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendStore {

    /** A user of the app, made for a device on its first request. */
    public static final class User {
        public final String uid;
        public final String uuid;
        public int gold;
        public int configLoads;
        public String wxOpenId;
        public String alipayUserId;
        public boolean rtaPaid;
        /** Reward videos whose gold was given (device/task), and the float's tasks done on dpDay. */
        public final java.util.Set<String> rewarded = new java.util.HashSet<>();
        public int dpDone;
        public String dpDay = "";
        /** Times of the user's claims by key (HomeApi: "step", "red"+task_id, "task"+url, "video"). */
        public final Map<String, List<Long>> claims = new java.util.HashMap<>();
        /** Days signed in the newcomer's week, and the date (yyyy-MM-dd) of the last one. */
        public int signDays;
        public String lastSignDay;

        User(String uid, String uuid) {
            this.uid = uid;
            this.uuid = uuid;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The app config's switches, as a tester or operator sets them. */
    public final Map<String, Object> appConfig = new LinkedHashMap<>();
    /** Tool mode's bottom tabs in bar order, each {"id", "url"}: 1 steps, 2 clock-in, 3 video, 4 news, 5 me. */
    public final List<Map<String, Object>> tabs = new ArrayList<>();
    /** Ad shows and clicks that the app reported, each as its request's fields. */
    public final List<Map<String, String>> adReports = new ArrayList<>();
    /** The walk-mode home tabs' content (HomeApi): rows {"kind", "item"}, red-packet slots, daily tasks. */
    public final List<Map<String, Object>> homeRows = new ArrayList<>(), meRows = new ArrayList<>();
    public final List<Map<String, Object>> homeSlots = new ArrayList<>(), homeTasks = new ArrayList<>(), mePageRows = new ArrayList<>();
    /** The sign-in week's gold a day, and 1 where a day's sign-in needs a reward video first. */
    public final int[] signGold = {100, 200, 300, 400, 500, 600, 1000};
    public final int[] signVideos = {0, 1, 1, 1, 1, 1, 1};
    private int nextUid = 100001;

    BackendStore() {
        appConfig.put("nhtyujm", true);
        appConfig.put("toolSwitch", 1);
        appConfig.put("adSwitch", 0);
        appConfig.put("adHeGui", 0);
        appConfig.put("sytxcs", 3);
        appConfig.put("redSwitch", 1);
        for (int id : new int[]{1, 2, 5}) {
            tabs.add(Map.of("id", id));
        }
        HomeApi.content(this);
    }

    public User user(String uid, String uuid) {
        User user = users.get(uid);
        if (user == null) {
            for (User u : users.values()) {
                if (u.uuid.equals(uuid)) {
                    return u;
                }
            }
            user = new User(String.valueOf(nextUid++), uuid);
            users.put(user.uid, user);
        }
        return user;
    }
}
