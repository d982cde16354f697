/*
 * Sends one delete request per logOut call and turns its answer into either the logoutResult event
 * or a short toast.
 */
package com.common.setting.ui.destroy

import androidx.lifecycle.MutableLiveData
import com.garrilix.walk.home.model.DestroyAccountModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ToastUtils
import java.util.Objects

/** The account-deletion model: asks the backend to delete the account. */
open class UserMeSettingModel : BaseViewModel() {

    /** Set (with no value) once the backend has deleted the account. */
    val logoutResult = MutableLiveData<Objects>()

    fun logOut() {
        DestroyAccountModel(object : ResultCallback {
            override fun onSuccess(taskType: Int, data: String?) {
                // DestroyAccountModel passes every status here: taskType is the backend's code, 200 success.
                if (taskType == 200) logoutResult.value = null else ToastUtils.showShort(data)
            }

            // A failed request only shows the error text; logoutResult is not set, so the page
            // keeps its buttons and waits.
            override fun onFail(taskType: Int, error: String?) {
                ToastUtils.showShort(error)
            }
        }).destroyAccount("user/destroyAccount")
    }
}
