package com.garrilix.walk.home.model;

import unnamed.AppLogger;
import unnamed.HttpClient;
import unnamed.ResultCallback;

public class DestroyAccountModel  implements HttpClient.HttpCallback {
    private HttpClient api = new HttpClient();
    private ResultCallback listener;

    public DestroyAccountModel(ResultCallback listener){
        this.listener = listener;
    }
    @Override
    public void onStatus(Object result, int errCode, String msg) {
        AppLogger.log("DestroyAccountModel","status = " + errCode + " msg = " + msg);
        if (listener!= null) {
            // Every status reaches onSuccess whatever errCode is, so the listener must check the
            // code.
            listener.onSuccess(errCode,msg);
        }
    }

    @Override
    public void onServerError(boolean isServerError, int cancelType, String message) {
        if (listener!= null) {
            // The failure code passed on is cancelType, not an HTTP status.
            listener.onFail(cancelType,message);
        }
        AppLogger.log("DestroyAccountModel","serverError = " + isServerError+ " errCode = " + cancelType+ " errMsg = " + message);
    }

    public void destroyAccount(String TAG) {
        if (api != null) {
            // Results return through this model's onStatus or onServerError.
            api.request(TAG,this);
        }
    }
}
