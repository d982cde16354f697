/*
 * Reports a request's outcome: an error message, or data plus state.
 */
package unnamed;

public interface RequestCallback<T> {
    void onFail(String errorMsg);

    void onSuccess(T data, String state);
}
