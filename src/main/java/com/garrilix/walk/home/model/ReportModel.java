/*
 * Posts a task event to "task/report" with the user, task and event type, under the fixed kind
 * "dp_reward" and an empty last field, and parses the reply as DpRewardData. The callback is
 * optional and set after construction. While it is null both outcomes are dropped.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardData;

import unnamed.ApiParams;
import unnamed.RewardCallback;
import unnamed.Requests;

/** Reports a task event of the float to the backend; the answer is the float's new state. */
public class ReportModel extends Requests {
    private RewardCallback callback;

    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

    public void restoreState(Bundle state) {
    }

    public void reportTask(String userId, String taskId, String eventType) {
        post("task/report", ApiParams.getTaskEventParams(userId, taskId, "dp_reward", eventType, ""), DpRewardData.class,
                new Callback<DpRewardData>() {
                    @Override
                    public void onFailure(boolean isNetworkError, int code, String msg) {
                        if (callback != null) callback.onError(msg);
                    }

                    @Override
                    public void onSuccess(DpRewardData data, int code, String msg) {
                        // The taskId of this call is handed back with the data, so one callback
                        // can tell apart replies to several reports.
                        if (callback != null) callback.onReward(data, taskId);
                    }
                });
    }

    public void release() {
        cancel();
    }
}
