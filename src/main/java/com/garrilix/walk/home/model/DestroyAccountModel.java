/*
 * Sends one request through HttpClient and passes its outcome to a ResultCallback. destroyAccount
 * starts the request with this object as the callback, and the client then calls onStatus or
 * onServerError, which pass the code and message to the listener.
 */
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
    /**
     * Every status reply reaches the listener as onSuccess, whatever its errCode, and the result
     * object is not passed on.
     */
    @Override
    public void onStatus(Object result, int errCode, String msg) {
        AppLogger.log("DestroyAccountModel","status = " + errCode + " msg = " + msg);
        if (listener!= null) {
            listener.onSuccess(errCode,msg);
        }
    }

    @Override
    public void onServerError(boolean isNetworkError, int code, String message) {
        if (listener!= null) {
            // The failure code passed on is the request's code, not an HTTP status.
            listener.onFail(code,message);
        }
        AppLogger.log("DestroyAccountModel","serverError = " + isNetworkError+ " errCode = " + code+ " errMsg = " + message);
    }

    /**
     * The tag goes to the client unchanged.
     */
    public void destroyAccount(String tag) {
        if (api != null) {
            api.request(tag,this);
        }
    }
}
