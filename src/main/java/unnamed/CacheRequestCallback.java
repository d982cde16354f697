/*
 * Implements a network-first request strategy on top of BaseCacheCallback. requestCache keeps the
 * caller's callback, then on the main thread signals onStart and runs loadFromNetwork, calling
 * onCacheLoaded only if loading did not throw. notifySuccess and notifyError also post to the main
 * thread and always end with onFinish. The cacheEntity argument is not read here.
 */
package unnamed;

import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class CacheRequestCallback<T> extends BaseCacheCallback<T> {

    public CacheRequestCallback(Request<T, ? extends Request> request) {
        super(request);
    }


    @Override

    public void requestCache(CacheEntity<T> cacheEntity, ProgressCallback<T> callback) {
        // Stored before anything is posted, because the notify methods read this field when they
        // run.
        this.callback = callback;
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                CacheRequestCallback.this.callback.onStart(request);
                try {
                    loadFromNetwork();
                } catch (Throwable e) {
                    // A thrown load becomes an error Response with a null body; returning here
                    // skips onCacheLoaded, and onFinish is not called on this path.
                    Response<T> error = Response.error(false, call, null, e);
                    CacheRequestCallback.this.callback.onError(error);
                    return;
                }
                onCacheLoaded();
            }
        });
    }

    @Override
    public void notifySuccess(final Response<T> success) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Success is delivered as onSuccess, then onFinish.
                callback.onSuccess(success);
                callback.onFinish();
            }
        });
    }

    @Override
    public void notifyError(final Response<T> error) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Errors are delivered through onError, followed by onFinish.
                callback.onError(error);
                callback.onFinish();
            }
        });

    }
}
