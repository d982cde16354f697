/*
 * One request, started by withdraw() or its alias loadRtaTarget(), writes its outcome into a
 * single MutableLiveData that observers watch. Each call replaces the previous value; results are
 * not queued.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.RequestManager
import unnamed.Requests

/**
 * The RTA target withdraw: the backend pays the target amount to the bound Alipay account. The
 * result (null when it failed) lands in withdrawResult.
 */
class LoginViewModel : BaseViewModel() {

    val withdrawResult = MutableLiveData<TargetWithdrawResultBean?>()

    fun loadRtaTarget() = withdraw()

    fun withdraw() {
        RequestManager.of(this).requestTargetWithdraw(object : Requests.Callback<TargetWithdrawResultBean> {
            override fun onSuccess(result: TargetWithdrawResultBean?, errorCode: Int, errorMsg: String?) {
                // A success whose body is null also publishes null, so observers cannot tell it
                // from a failure.
                withdrawResult.value = result
            }

            override fun onFailure(isNetworkError: Boolean, errorCode: Int, errorMsg: String?) {
                withdrawResult.value = null
            }
        })
    }
}
