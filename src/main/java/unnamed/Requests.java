/*
 * Each instance owns one HttpClient and a list of the callbacks it has handed to it. post wraps
 * the caller's Callback in an HttpCallback that, on answering, removes itself from both and maps a
 * non-200 code to a failure. cancel unregisters every pending wrapper so their callers hear
 * nothing more.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the app's request classes: posts through one HttpClient and answers a {@link Callback};
 * {@link #cancel()} drops the answers still to come. Code 200 is success.
 */
public class Requests {

    private final HttpClient client = new HttpClient();
    /**
     * Copy-on-write lets an answer remove itself while cancel iterates, without a
     * ConcurrentModificationException.
     */
    private final List<HttpClient.HttpCallback<?>> sent = new CopyOnWriteArrayList<>();

    protected <T> void post(String path, Map<String, String> params, Type type, Callback<T> callback) {
        HttpClient.HttpCallback<T> answer = new HttpClient.HttpCallback<T>() {
            @Override
            public void onSuccess(T model, int code, String msg) {
                sent.remove(this);
                client.removeCallback(this);
                // A 200 answer is success; any other code, e.g. 500, reaches onFailure with
                // isNetworkError false.
                if (code == 200) {
                    callback.onSuccess(model, code, msg);
                } else {
                    callback.onFailure(false, code, msg);
                }
            }

            @Override
            public void onError(boolean isNetworkError, int code, String msg) {
                sent.remove(this);
                client.removeCallback(this);
                callback.onFailure(isNetworkError, code, msg);
            }
        };
        sent.add(answer);
        client.post(path, params, type, answer);
    }

    public void cancel() {
        for (HttpClient.HttpCallback<?> answer : sent) {
            client.removeCallback(answer);
        }
        sent.clear();
    }

    public interface Callback<T> {
        void onFailure(boolean isNetworkError, int code, String msg);

        void onSuccess(T model, int code, String msg);
    }
}
