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
            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                callback.onLoadDataError(msg, code);
            }

            @Override
            public void onSuccess(GoldBean bean, int code, String msg) {
                callback.onLoadDataSuccess(bean, code);
            }
        });
    }
}
