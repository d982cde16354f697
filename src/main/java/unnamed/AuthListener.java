/*
 * Callbacks of AuthHelper's chain: one for a bound account, and one carrying the failing step's
 * message.
 */
package unnamed;

/** The result of an Alipay authorisation and binding (AuthHelper). */
public interface AuthListener {
    void onAuthFailed(String error);

    void onAlipayBound();
}
