/*
 * Fetches the sign-in week, then builds and shows NewerSignInDialog together with a permission
 * launcher for its calendar switch. The dialog's sign-in action calls signIn, which posts today's
 * sign-in and hands the reward to the caller. shown is shared by all calls, so it carries the
 * guard against a second dialog.
 */
package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.garrilix.common.bean.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.walk.dialog.NewerSignInDialog
import com.garrilix.walk.utils.calendarutil.CalendarFailureHandler
import com.lxj.xpopup.XPopup

/**
 * Opens the newcomer's sign-in week: the week from the backend in NewerSignInDialog, with the
 * launcher of its calendar permission (granted: the reminder change goes on; refused: the tip);
 * today's sign-in goes to the backend and its gold to [onSigned].
 */
object SignInDialogHelper {
    /** The week last shown: a second open on its screen while it shows (a double tap) adds no second copy. */
    private var shown: NewerSignInDialog? = null

    @JvmStatic
    fun show(activity: ComponentActivity, onSigned: (SignRewardBean) -> Unit) {
        RequestManager.of(activity).requestSignInfo(object : Requests.Callback<SignInDataHomeBean> {
            override fun onSuccess(bean: SignInDataHomeBean?, code: Int, msg: String?) {
                // Drops the answer when the activity is gone, the body is null, or a dialog on
                // this same activity is still up.
                if (activity.isDestroyed || bean == null || shown?.let { it.context == activity && !it.isDismiss() } == true) return
                // A finished week shows a toast instead of the dialog.
                if (bean.signed_finish) {
                    ToastUtils.showShort("七日签到已完成")
                    return
                }
                // Declared before the launcher so its permission lambda can reach the dialog built
                // after it.
                var dialog: NewerSignInDialog? = null
                // The launcher is registered under a fixed key; the reminder switch changes only
                // when every requested permission was granted, and an empty result counts as
                // refused.
                val launcher = activity.activityResultRegistry.register(
                    "newer_sign_in_calendar", ActivityResultContracts.RequestMultiplePermissions()
                ) { granted ->
                    if (granted.isNotEmpty() && !granted.containsValue(false)) dialog?.checkSwitch()
                    else CalendarFailureHandler.handleFailure(activity)
                }
                // Each day's sign-in action calls signIn with that day; the last lambda is empty.
                dialog = NewerSignInDialog(activity, bean, launcher, { signIn(activity, it, onSigned) }, {})
                // Kept so a later show can tell whether this dialog is still up.
                shown = dialog
                XPopup.Builder(activity).asCustom(dialog).show()
            }

            // A failed fetch shows only the message.
            override fun onFailure(isNetworkError: Boolean, code: Int, msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }

    /**
     * The day's jlsp_num goes as the signed type, so a day of 3 videos is sent as "3"; a null
     * reward in the answer is ignored.
     */
    private fun signIn(activity: ComponentActivity, day: SignInDataHomeBean.DailyGold, onSigned: (SignRewardBean) -> Unit) {
        RequestManager.of(activity).requestSignIn(day.jlsp_num.toString(), object : Requests.Callback<SignRewardBean> {
            override fun onSuccess(bean: SignRewardBean?, code: Int, msg: String?) {
                if (bean != null) onSigned(bean)
            }

            override fun onFailure(isNetworkError: Boolean, code: Int, msg: String?) {
                ToastUtils.showShort(msg)
            }
        })
    }
}
