/*
 * Posts to the backend through the Requests base and sends every reply to one callback. Failures
 * pass only the message; successes pass the data together with a state string derived from it.
 * restoreState and submitTaskStatus differ only in path and parameters.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardData;

import unnamed.ApiParams;
import unnamed.RequestCallback;
import unnamed.Requests;
import unnamed.UserManager;

/**
 * The float's state for today from the backend: fetched when the float is set up, and again with
 * each task status it submits. The state "1" means today's tasks are done.
 */
public class DpRewardModel extends Requests {
    private final RequestCallback<DpRewardData> callback;

    public DpRewardModel(RequestCallback<DpRewardData> callback) {
        this.callback = callback;
    }

    public void restoreState(Bundle state) {
        post("dp/reward", ApiParams.getUidParams(UserManager.getInstance().getUid()));
    }

    public void submitTaskStatus(String userId, String taskId, String state) {
        post("dp/task/status", ApiParams.getTaskTypeParams(userId, taskId, state));
    }

    public void release() {
        cancel();
    }

    private void post(String path, java.util.Map<String, String> params) {
        post(path, params, DpRewardData.class, new Callback<DpRewardData>() {
            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                callback.onFail(msg);
            }

            @Override
            public void onSuccess(DpRewardData data, int code, String msg) {
                // Null data, or data that is not finished, gives "0"; only non-null finished data
                // gives "1".
                callback.onSuccess(data, data != null && data.isFinish() ? "1" : "0");
            }
        });
    }
}
