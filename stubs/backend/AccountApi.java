// Part of the backend stand-in (see BackendServer): the user's account.
package backend;

final class AccountApi {

    /** user/destroyAccount: deletes the caller's account, known by its uid. */
    static Object destroy(BackendServer.Call call) {
        if (call.store.users.remove(call.param("uid")) == null) {
            throw new BackendServer.Fail(404, "账号不存在");
        }
        return null;
    }
}
