/*
 * Two names for the same two answers, linked by defaults, so a caller overrides either pair. A
 * caller that overrides neither pair silently drops both answers, because the onSuccess and onFail
 * defaults are empty.
 */
package unnamed;

/**
 * The answer of a data load. Loaders call onLoadDataSuccess/onLoadDataError; callers that override
 * onSuccess/onFail (the same answer under other names) get it through the defaults.
 */
public interface DataLoadCallback<T> {
    default void onLoadDataSuccess(T data, int status) {
        onSuccess(data, status);
    }

    default void onLoadDataError(String msg, int code) {
        onFail(msg, code);
    }

    default void onSuccess(T data, int status) {
    }

    default void onFail(String msg, int code) {
    }
}
