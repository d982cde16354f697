// Part of the backend stand-in (see BackendServer): the app config at start.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class AppConfigApi {

    /** app/config: the stored switches, and the caller's user (new on its first load). */
    static Object config(BackendServer.Call call) {
        BackendStore.User user = call.user();
        Map<String, Object> userData = new LinkedHashMap<>();
        userData.put("uid", user.uid);
        userData.put("isNew", user.configLoads == 0 ? 1 : 0);
        userData.put("old", user.configLoads > 0);
        userData.put("gold", String.valueOf(user.gold));
        userData.put("new_money_text", call.store.appConfig.get("new_money_text"));
        user.configLoads++;
        Map<String, Object> config = new LinkedHashMap<>(call.store.appConfig);
        config.put("userData", userData);
        return config;
    }
}
