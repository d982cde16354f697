/*
 * Sends the requestIsShownDialog call through a lazily built request object and only logs whether
 * it succeeded or failed. The request is asked to cancel when the view model is cleared.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.LogUtil
import unnamed.NewcomerRedPacketRequest
import unnamed.Requests

class NewcomerRedPacketViewModel : BaseViewModel() {

    private val isShownDialogData = MutableLiveData<Boolean>()

    /**
     * Built on first access. Because onCleared also touches it to cancel, it gets created at
     * teardown even if checkShownDialog never ran.
     */
    private val mRequest: NewcomerRedPacketRequest by lazy { NewcomerRedPacketRequest() }

    override fun onCleared() {
        super.onCleared()
        mRequest.cancel()
    }

    fun checkShownDialog() {
        mRequest.requestIsShownDialog(object : Requests.Callback<Any?> {
            override fun onFailure(isNetworkError: Boolean, errorCode: Int, errorMsg: String?) {
                LogUtil.log("NewcomerRedPacketViewModel", "requestIsShownDialog fail")
            }

            override fun onSuccess(result: Any?, errorCode: Int, errorMsg: String?) {
                LogUtil.log("NewcomerRedPacketViewModel", "requestIsShownDialog success")

            }

        })
    }
}
