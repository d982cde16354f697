/*
 * The outcome of AlipayLoginHelper's sign-in. A failure carries the backend's message or a fixed
 * one.
 */
package unnamed;

public interface AlipayLoginCallback {
    void onAlipayLoginSuccess();

    void onAlipayLoginFailed(String errMsg);
}
