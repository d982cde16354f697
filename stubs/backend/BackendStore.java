// Part of the backend stand-in (see BackendServer): what the backend keeps.
package backend;

import java.util.LinkedHashMap;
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

        User(String uid, String uuid) {
            this.uid = uid;
            this.uuid = uuid;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    /** The app config's switches, as a tester or operator sets them. */
    public final Map<String, Object> appConfig = new LinkedHashMap<>();
    private int nextUid = 100001;

    BackendStore() {
        appConfig.put("nhtyujm", true);
        appConfig.put("toolSwitch", 1);
        appConfig.put("adSwitch", 0);
        appConfig.put("adHeGui", 0);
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
