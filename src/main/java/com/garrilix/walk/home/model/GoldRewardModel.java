/*
 * Fetches the reward gold of a finished float task with one POST to "dp/gold" carrying the uid
 * parameters. It forwards the parsed DpRewardGoldData, or the failure message, to the callback
 * given at construction, and release() cancels the request through Requests.
 */
package com.garrilix.walk.home.model;

import android.os.Bundle;

import com.garrilix.common.bean.walk.DpRewardGoldData;

import unnamed.ApiParams;
import unnamed.RequestCallback;
import unnamed.Requests;

/** The gold of the float's finished task, from the backend. */
public class GoldRewardModel extends Requests {
    private final RequestCallback<DpRewardGoldData> callback;

    public GoldRewardModel(RequestCallback<DpRewardGoldData> callback) {
        this.callback = callback;
    }

    public void restoreState(Bundle state) {
    }

    public void requestGoldData(String userId) {
        post("dp/gold", ApiParams.getUidParams(userId), DpRewardGoldData.class, new Callback<DpRewardGoldData>() {
            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                // Only msg reaches the callback, so it cannot tell a network failure from a
                // backend error, and the code is dropped.
                callback.onFail(msg);
            }

            @Override
            public void onSuccess(DpRewardGoldData data, int code, String msg) {
                callback.onSuccess(data, msg);
            }
        });
    }

    public void release() {
        cancel();
    }
}
