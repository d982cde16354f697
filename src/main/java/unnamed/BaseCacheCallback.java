/*
 * Base of a cache policy's run of an OkGo request. loadFromNetwork takes the raw OkHttp call from
 * the request, and onCacheLoaded enqueues it. The answer arrives on OkHttp's thread, where
 * callback converts the body. A network failure and any throw during conversion both go to
 * notifyError, and postToMainThread lets a subclass move its notifications onto the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import okhttp3.Call;

/**
 * A request's run under a cache policy: the call is prepared from the request, sent, its response
 * converted by the callback and handed to notifySuccess or notifyError.
 */
public abstract class BaseCacheCallback<T> {
    /**
     * A single handler on the main looper, shared by every instance.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final Request<T, ? extends Request> request;
    protected ProgressCallback<T> callback;
    protected Call call;

    public BaseCacheCallback(Request<T, ? extends Request> request) {
        this.request = request;
    }

    public abstract void requestCache(CacheEntity<T> cacheEntity, ProgressCallback<T> callback);

    public abstract void notifySuccess(Response<T> success);

    public abstract void notifyError(Response<T> error);

    protected void postToMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    protected void loadFromNetwork() throws Throwable {
        call = request.getRawCall();
    }

    protected void onCacheLoaded() {
        // call must already have been taken by loadFromNetwork, and callback must be set before a
        // response arrives. If this is enqueued earlier, call is still null.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // The first argument false marks every response built here as coming from the
                // network rather than the cache.
                notifyError(Response.error(false, c, null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    T body = callback.convertResponse(response);
                    notifySuccess(Response.success(false, body, c, response));
                } catch (Throwable e) {
                    notifyError(Response.error(false, c, response, e));
                }
            }
        });
    }
}
