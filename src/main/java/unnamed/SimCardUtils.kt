/*
 * Asks TelephonyManager for the SIM state; a missing service or any state other than READY gives
 * 0.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Whether the device has a ready SIM card: 1 or 0.
 */
object SimCardUtils {

    fun getSimCard(context: Context): Int {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return if (tm?.simState == TelephonyManager.SIM_STATE_READY) 1 else 0
    }
}
