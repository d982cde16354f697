/*
 * Defines one method: a raw OkHttp response goes in and the parsed result comes out, with any
 * failure thrown.
 */
package unnamed;

/**
 * Turns a request's raw OkHttp response into its result.
 */
public interface BaseCallback<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
