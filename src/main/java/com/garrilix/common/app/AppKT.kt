/*
 * Holds one AppViewModel for the whole process, built on first read; its loginState carries no
 * value until a caller sets or posts one.
 */
package com.garrilix.common.app

import android.app.Application
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The app's shared view model (reached as AppKTKt.getAppViewModel()). */
val appViewModel: AppViewModel by lazy { AppViewModel() }

class AppKT : Application()

class AppViewModel : BaseViewModel() {
    val loginState = MutableLiveData<Boolean>()
}
