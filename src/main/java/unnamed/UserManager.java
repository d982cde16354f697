/*
 * One shared instance reads and writes the uid under KEY_UID in LocalStore. It holds no state of
 * its own, so every call sees the stored value.
 */
package unnamed;

import android.text.TextUtils;

/**
 * The signed-in user: the uid that the backend gave, kept in LocalStore.
 */
public final class UserManager {

    private static final String KEY_UID = "KEY_UID";
    private static final UserManager INSTANCE = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return LocalStore.getString(KEY_UID, "");
    }

    public void setUid(String uid) {
        LocalStore.putString(KEY_UID, uid);
    }

    public boolean isLoggedIn() {
        // TextUtils.isEmpty is true for null as well as for an empty uid, so both read as logged
        // out.
        return !TextUtils.isEmpty(getUid());
    }

    public void logout() {
        LocalStore.put(KEY_UID, null);
    }
}
