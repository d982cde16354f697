/*
 * Only one flow's answer is acted on at a time: bind records the tag and subscribes to EventBus,
 * and the answer's code goes to the backend.
 */
package unnamed

import android.app.Activity
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.WxBindEvent
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Binds the user's WeChat account for a withdraw flow: WeChat is asked to authorise (its answer
 * comes back as BindWXEvent with the flow's tag as state), the backend binds the account, and
 * WxBindEvent lets the flow go on.
 */
class WxBindHelper(private val activity: Activity, private val listener: OnBindFailListener) {
    /**
     * This is the last tag passed to bind. Answers whose position differs belong to another flow
     * and are dropped.
     */
    private var tag: String? = null

    fun bind(tag: String) {
        this.tag = tag
        // EventBus refuses a second registration of the same subscriber, so a repeated bind checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val api = WXAPIFactory.createWXAPI(activity, LoginPresenter.WX_APP_ID, true)
        api.registerApp(LoginPresenter.WX_APP_ID)
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = tag
        }
        // sendReq is false when the request could not be handed to WeChat. No answer will come, so
        // the subscription is dropped and the listener is told.
        if (!api.sendReq(req)) {
            EventBus.getDefault().unregister(this)
            listener.onBindFail("WeChat is not available")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: BindWXEvent) {
        if (event.position != tag) return
        // Unregistering before the request means a second answer with the same tag cannot be bound
        // twice.
        EventBus.getDefault().unregister(this)
        HttpClientProvider.get(this).bindWx(event.code, ResultHandler(
            onSuccess = { EventBus.getDefault().post(WxBindEvent(listener as OnRetryListener)) },
            onFailure = { listener.onBindFail(it.errMsg) }
        ))
    }
}
