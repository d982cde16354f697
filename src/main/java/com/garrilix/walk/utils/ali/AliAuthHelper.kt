/*
 * Runs the Alipay authorization flow for one auth string and reports the outcome through one of
 * two callbacks. An inactive activity or an empty auth string fails at once. Otherwise the SDK
 * call runs in a GlobalScope coroutine off the main thread. The result is then read on the main
 * thread, where successBack gets an AliAuthEvent built from it and failBack takes every other
 * outcome.
 */
package com.garrilix.walk.utils.ali

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.App
import com.garrilix.common.event.AliAuthEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityUtil

object AliAuthHelper {

    /**
     * 支付宝授权
     *
     */
    fun authV2(activity: Activity, authInfo: String?, successBack: (AliAuthEvent) -> Unit, failBack: () -> Unit) {
        if (!ActivityUtil.isActive(activity) || authInfo.isNullOrEmpty()) {
            failBack.invoke()
            return
        }
        GlobalScope.launch {
            App.instance.showLoading(true)
            val authTask = AuthTask(activity)
            // This call waits for the SDK to return its result, so it runs on the coroutine's
            // background dispatcher instead of the main thread.
            val rawResult = authTask.authV2(authInfo, true)

            // Both callbacks run on the main thread and the loading indicator is hidden first, so
            // callers can update UI directly.
            withContext(Dispatchers.Main) {
                App.instance.showLoading(false)
                val authResult = AuthResult(rawResult, true)
                val resultStatus = authResult.resultStatus

                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (resultStatus == "9000" && authResult.resultCode == "200") {
                    val event = AliAuthEvent()
                    event.userId = authResult.userId
                    event.alipayOpenId = authResult.alipayOpenId
                    event.authCode = authResult.authCode
                    successBack.invoke(event)
                    Log.d("payV2", "authInfo = $authResult")
                } else {
                    failBack.invoke()
                    Log.d("payV2", "authInfo = ${authResult.resultStatus}")
                }
            }
        }
    }


}
