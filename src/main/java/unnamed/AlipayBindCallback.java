/*
 * A failure carries AuthHelper's error text, which may be null.
 */
package unnamed;

/** The result of AlipayBindHelper.startBind. */
public interface AlipayBindCallback {
    void onBindSuccess();

    void onBindFailed(String error);
}
