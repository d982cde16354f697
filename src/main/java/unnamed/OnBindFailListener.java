/*
 * A callback that receives the bind failure's message as text.
 */
package unnamed;

/** Told when binding a pay account failed. */
public interface OnBindFailListener {
    void onBindFail(String errMsg);
}
