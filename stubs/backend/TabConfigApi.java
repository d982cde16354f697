// Part of the backend stand-in (see BackendServer): the bottom tabs of tool mode.
package backend;

import java.util.Collections;

final class TabConfigApi {

    /** tab/config: the stored tab list, for a user the backend knows. */
    static Object tabs(BackendServer.Call call) {
        if (!call.store.users.containsKey(call.param("uid"))) {
            throw new BackendServer.Fail(401, "unknown user");
        }
        return Collections.singletonMap("list", call.store.tabs);
    }
}
