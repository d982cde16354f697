/*
 * Chains three asynchronous steps, each started from the previous one's success: a request for
 * signed auth info, the Alipay authorisation with that info, and the bind request with the
 * authorisation's event. A failed request or bind ends in onFailed with the server's errMsg, and a
 * failed authorisation ends in onFailed with a fixed text. The two public constructors only adapt
 * a listener to the two lambdas.
 */
package unnamed

import android.app.Activity
import com.garrilix.walk.utils.ali.AliAuthHelper

/**
 * Binds the user's Alipay account: the backend signs the auth info, Alipay authorises
 * (AliAuthHelper), and the backend binds the authorised account to the user.
 */
class AuthHelper private constructor(
    private val activity: Activity,
    private val onBound: () -> Unit,
    private val onFailed: (String?) -> Unit
) {
    constructor(activity: Activity, listener: AuthListener) :
        this(activity, listener::onAlipayBound, listener::onAuthFailed)

    /** For a withdraw flow: a failed bind is told to [listener], a bound account retries. */
    constructor(activity: Activity, listener: OnBindFailListener) :
        this(activity, { (listener as OnRetryListener).onRetry() }, listener::onBindFail)

    /**
     * Nothing runs until start is called, and each call starts a fresh chain even if an earlier
     * one is still out.
     */
    fun start() {
        RequestManager.of(this).requestAlipayAuthInfo(ResultHandler(onSuccess = { authInfo ->
            AliAuthHelper.authV2(activity, authInfo, { event ->
                HttpClientProvider.get(this).bindAlipay(event, ResultHandler(
                    onSuccess = { onBound() },
                    onFailure = { onFailed(it.errMsg) }
                ))
            }, { onFailed("授权失败") })
        }, onFailure = { onFailed(it.errMsg) }))
    }
}
