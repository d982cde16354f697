/*
 * Fetches withdraw-coin data for a type string through RequestManager and publishes it in a
 * LiveData. The screen calls requestWithdrawCoin and observes the object returned by
 * getWithdrawCoinLiveData.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.WithdrawCoinBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.RequestManager
import unnamed.Requests

/**
 * 提现金币VM
 */
open class WithdrawCoinViewModel : BaseViewModel() {
    private var withdrawCoinLiveData = MutableLiveData<WithdrawCoinBean>()

    fun getWithdrawCoinLiveData(): MutableLiveData<WithdrawCoinBean> {
        return withdrawCoinLiveData
    }

    fun requestWithdrawCoin(type: String) {
        RequestManager.of(this).requestWithdrawCoin(type, object : Requests.Callback<WithdrawCoinBean> {
            override fun onFailure(isNetworkError: Boolean, errorCode: Int, errorMsg: String?) {

            }

            // A failure leaves the LiveData as it was. A success assigns the bean as given, so
            // observers may receive null.
            override fun onSuccess(bean: WithdrawCoinBean?, errorCode: Int, errorMsg: String?) {
                getWithdrawCoinLiveData().value = bean
            }

        })
    }
}
