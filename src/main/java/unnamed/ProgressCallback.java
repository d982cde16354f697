/*
 * Extends BaseCallback with OkGo request lifecycle hooks for start, upload and download progress,
 * network or cache success, error and finish.
 */
package unnamed;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface ProgressCallback<T> extends BaseCallback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onUploadProgress(Progress progress);

    void onDownloadProgress(Progress progress);

    void onError(Response<T> response);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onFinish();
}
