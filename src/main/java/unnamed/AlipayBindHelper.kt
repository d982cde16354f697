/*
 * Adapts AuthHelper's listener to the callback: a bound account becomes onBindSuccess and a failed
 * authorisation becomes onBindFailed. startBind() only calls start() on the AuthHelper made at
 * construction.
 */
package unnamed

import android.app.Activity

/** AuthHelper's Alipay binding, answering an [AlipayBindCallback]. */
class AlipayBindHelper(activity: Activity, callback: AlipayBindCallback) {
    private val authHelper = AuthHelper(activity, object : AuthListener {
        override fun onAuthFailed(error: String?) = callback.onBindFailed(error)

        override fun onAlipayBound() = callback.onBindSuccess()
    })

    fun startBind() = authHelper.start()
}
