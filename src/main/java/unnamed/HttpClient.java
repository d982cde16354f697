/*
 * Sends form POSTs to the backend and routes each parsed answer back to a callback. post adds the
 * callback to a shared list, builds the form from the parameters and enqueues the call on one
 * lazily built OkHttp client. The OkHttp callback reads the {"code","msg","data"} envelope and
 * passes each outcome through deliver, which runs it via ThreadHelper only if the callback is
 * still listed. request picks the data type from the callback's own class, so the type argument in
 * its declaration decides how "data" is read. Removing a callback before its answer arrives means
 * the answer is silently dropped.
 */
package unnamed;

import android.text.TextUtils;

import com.garrilix.common.app.App;
import com.garrilix.jsjbb.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's one client of its backend. A request posts signed parameters (ApiParams) as a form to
 * the base address plus its path; the answer {"code", "msg", "data"} reaches the callback on the main
 * thread while the callback stays added. The base address is the setting {@link #BASE_URL_PROPERTY}
 * (a system property), else the string resource api_base_url.
 */
public class HttpClient {

    public static final String BASE_URL_PROPERTY = "api.base.url";
    private static final Gson GSON = new Gson();
    private static OkHttpClient okHttpClient;

    /**
     * addCallback, removeCallback and deliver's check may run on different threads, and a
     * copy-on-write list lets them do so without locking. A callback stays listed after its
     * answer, and only removeCallback takes it out.
     */
    private final List<HttpCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(HttpCallback callback) {
        // The contains check keeps each callback at most once, so one removeCallback always clears
        // it even after several posts.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(HttpCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Posts the user's signed common fields to the path {@code path}; the answer's data is read as the
     * type that the callback's class gives HttpCallback.
     */
    public void request(String path, HttpCallback callback) {
        // The type comes from the runtime class, so an anonymous new HttpCallback<Foo>() {} gives
        // Foo. A lambda or a raw class gives Object, and Gson then reads data as its generic maps
        // and lists.
        post(path, ApiParams.getCurrentUserParams(), dataType(callback.getClass()), callback);
    }

    public <T> void post(String path, Map<String, String> params, Type type, HttpCallback<T> callback) {
        addCallback(callback);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        // baseUrl always ends in "/", so path is written without a leading slash. For example,
        // "host/api" and "user/x" give "host/api/user/x".
        Request request = new Request.Builder().url(baseUrl() + path).post(form.build()).build();
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reports isNetworkError true and code -1. String.valueOf
                // turns a null message into the text "null".
                deliver(callback, () -> callback.onError(true, -1, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the early return
                // and the catch.
                try (Response r = response) {
                    String body = r.body().string();
                    if (!r.isSuccessful()) {
                        // A non-2xx status is not a network error, so it reports the HTTP code and
                        // reason phrase rather than the server's code.
                        deliver(callback, () -> callback.onError(false, r.code(), r.message()));
                        return;
                    }
                    JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
                    // The answer must be a JSON object with a numeric "code". A missing code
                    // throws NullPointerException here, which the catch turns into onError(false,
                    // HTTP status, exception text).
                    int code = answer.get("code").getAsInt();
                    JsonElement msg = answer.get("msg");
                    // An absent or JSON-null msg becomes "", so callbacks never see null here.
                    String message = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
                    JsonElement data = answer.get("data");
                    // Data that is absent or null still succeeds, with a null model. For example,
                    // {"code":1,"msg":"ok"} gives onSuccess(null, 1, "ok"), carrying the server's
                    // code rather than the HTTP status.
                    T model = data == null || data.isJsonNull() ? null : GSON.fromJson(data, type);
                    deliver(callback, () -> callback.onSuccess(model, code, message));
                } catch (Exception e) {
                    // Any failure to read or parse a 2xx body lands here, with the exception's
                    // text as the message.
                    deliver(callback, () -> callback.onError(false, response.code(), String.valueOf(e)));
                }
            }
        });
    }

    private void deliver(HttpCallback callback, Runnable answer) {
        ThreadHelper.execute(() -> {
            // Membership is checked when the task runs, not when the answer arrives, so a callback
            // removed in between is skipped.
            if (callbacks.contains(callback)) {
                answer.run();
            }
        });
    }

    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            url = App.context.getString(R.string.api_base_url);
        }
        // A non-empty system property wins over the resource. The slash is added only when
        // missing, so "x/api" becomes "x/api/".
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * synchronized makes concurrent first calls build a single client, so all requests share it
     * and its gzip interceptor.
     */
    private static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().addInterceptor(new GzipResponseInterceptor()).build();
        }
        return okHttpClient;
    }

    /** The type argument that {@code cls} or a superclass gives HttpCallback; Object when raw. */
    static Type dataType(Class<?> cls) {
        // Only the interfaces each class names directly count, walking up the superclasses. The
        // first parameterized HttpCallback found wins.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == HttpCallback.class) {
                    // The argument is returned as written. HttpCallback<List<User>> yields the
                    // parameterized List<User>, so Gson reads a list, while a class declared with
                    // a type variable yields that variable.
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return Object.class;
    }

    /**
     * An answer's callback. Its callers name the two outcomes onSuccess/onError or
     * onStatus/onServerError: one callback under both names.
     */
    public interface HttpCallback<T> {

        /**
         * onSuccess forwards to onStatus, so an implementer may override either name. If it
         * overrides onSuccess, onStatus runs only if that override calls it.
         */
        default void onSuccess(T model, int code, String msg) {
            onStatus(model, code, msg);
        }

        /**
         * The same forwarding applies to failures: onError reaches onServerError unless an
         * override replaces it.
         */
        default void onError(boolean isNetworkError, int code, String msg) {
            onServerError(isNetworkError, code, msg);
        }

        /**
         * Both end points are empty, so an implementer that overrides neither name ignores the
         * answer.
         */
        default void onStatus(T model, int code, String msg) {
        }

        default void onServerError(boolean isNetworkError, int code, String msg) {
        }
    }
}
