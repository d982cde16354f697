/*
 * Shows WithdrawPrivacyDialog as an XPopup over the given activity. A true answer stores the guide
 * flag and exits the app; a false answer changes nothing.
 */
package com.common.setting.ui.destroy

import androidx.fragment.app.FragmentActivity
import com.common.setting.ui.dialog.WithdrawPrivacyDialog
import com.garrilix.common.app.AppManager
import com.lxj.xpopup.XPopup
import unnamed.LocalStore

/**
 * 撤回授权: asks through WithdrawPrivacyDialog; withdrawing the privacy agreement brings the guide
 * back for the next start and leaves the app.
 */
class RecallAuthDialog {
    companion object {
        fun show(activity: FragmentActivity) {
            XPopup.Builder(activity).asCustom(WithdrawPrivacyDialog(activity) { withdrawn ->
                if (withdrawn) {
                    LocalStore.put("KEY_SHOW_GUIDE", true)
                    AppManager.getInstance().exitApp()
                }
            }).show()
        }
    }
}
