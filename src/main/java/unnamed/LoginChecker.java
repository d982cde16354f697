/*
 * A static, non-instantiable front over UserManager's login state, which each check reads afresh.
 */
package unnamed;

/**
 * Whether a user is signed in.
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    /** The login state is UserManager's, read at each check: nothing to set up. */
    public static void init() {
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }
}
