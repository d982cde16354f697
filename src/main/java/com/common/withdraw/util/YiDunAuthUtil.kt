/*
 * Keeps the last activity handed to init and answers a phone check from it. The answer is the line
 * number when READ_PHONE_NUMBERS is granted, paired with the device's ANDROID_ID as the token.
 * init must run first, or the answer is two empty strings; init calls onReady at once, on the
 * caller's thread.
 */
package com.common.withdraw.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager

/**
 * The phone check before a withdraw (NetEase's one-click number check, not served here): it answers
 * with this device's own number and a token of this device, or with empty values when the number
 * can't be read, so the caller falls back to the SMS check.
 */
class YiDunAuthUtil private constructor() {
    private var activity: Activity? = null

    fun init(activity: Activity, onReady: () -> Unit) {
        this.activity = activity
        onReady()
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun setPhoneVerifyListener(listener: (oldMobile: String, verifyCode: String) -> Unit) {
        val activity = activity ?: return listener("", "")
        val granted = activity.checkSelfPermission(android.Manifest.permission.READ_PHONE_NUMBERS) ==
            PackageManager.PERMISSION_GRANTED
        val number = if (granted) activity.getSystemService(TelephonyManager::class.java)?.line1Number.orEmpty() else ""
        val token = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        // Both values must be present, so a missing number or a missing id answers empty strings
        // for both rather than half a pair.
        if (number.isEmpty() || token.isEmpty()) listener("", "") else listener(number, token)
    }

    companion object {
        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
