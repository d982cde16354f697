/*
 * Posts the user, device and task ids to reward/gold and hands every answer to a DataLoadCallback.
 * Success and refusal both arrive as a GoldBean with a code; only a network failure arrives as an
 * error.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Asks the backend for a reward video's gold (the double of a task on a device). */
public class GoldRewardRequest extends Requests {
    private final DataLoadCallback<GoldBean> callback;

    public GoldRewardRequest(DataLoadCallback<GoldBean> callback) {
        this.callback = callback;
    }

    public void request(String userId, String did, String taskId) {
        post("reward/gold", ApiParams.getDeviceTaskParams(userId, did, taskId), GoldBean.class, new Callback<GoldBean>() {
            /** A refused answer (its code and msg) is handed on as an answer, which the caller reads. */
            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                if (isNetworkError) {
                    callback.onLoadDataError(msg, code);
                    return;
                }
                // The refused bean has only msg set, so a caller tells it apart from a success by
                // the code passed as status.
                GoldBean refused = new GoldBean();
                refused.setMsg(msg);
                callback.onLoadDataSuccess(refused, code);
            }

            @Override
            public void onSuccess(GoldBean bean, int code, String msg) {
                callback.onLoadDataSuccess(bean, code);
            }
        });
    }
}
