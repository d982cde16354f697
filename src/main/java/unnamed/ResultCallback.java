/*
 * Reports success data or an error string, each tagged with an integer task type.
 */
package unnamed;

public interface ResultCallback {
    void onSuccess(int taskType, String data);
    void onFail(int taskType, String error);
}
