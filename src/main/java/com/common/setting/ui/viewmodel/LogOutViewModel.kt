/*
 * Holds three observable fields, a phone flag, an error code and an error text, with no logic.
 */
package com.common.setting.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 注销账号viewmodel
 */
class LogOutViewModel : BaseViewModel() {

    val phoneEvent = MutableLiveData<Boolean>()
    val errorCode = MutableLiveData<Int>()
    val errorText = MutableLiveData<String>()

}
