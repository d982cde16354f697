/*
 * Adds to the deletion model a flag that is true from the start; LogOutFragment clears it on
 * success.
 */
package com.common.setting.ui.destroy

import androidx.lifecycle.MutableLiveData

/** The log-out screen's model: account deletion, and whether logging out is on (its buttons show). */
class LogOutViewModel : UserMeSettingModel() {
    val loggingOut = MutableLiveData(true)
}
