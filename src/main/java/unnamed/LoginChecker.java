package unnamed;

/**
 * Whether a user is signed in, under the names its callers use.
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    public static boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean checkLogin() {
        return isLoggedIn();
    }
}
