/*
 * Wraps a LoginViewModel of its own, so withdraw() starts that model's target withdraw and
 * withdrawResult() hands out the same LiveData read-only.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.LiveData
import com.garrilix.common.bean.TargetWithdrawResultBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The home screen's RTA cash withdraw: LoginViewModel's payout, its result reached as a function. */
class HomeRtaWithdrawViewModel : BaseViewModel() {
    private val payout = LoginViewModel()

    fun withdraw() = payout.withdraw()

    fun withdrawResult(): LiveData<TargetWithdrawResultBean?> = payout.withdrawResult
}
