/*
 * Builds an XPopup builder preset for a centered scale-and-fade popup. It has no shadow, ignores
 * back presses and outside taps, leaves the keyboard alone and is destroyed on dismiss.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

object PopupFactory {
fun createScaleAlphaPopup(context: Context): XPopup.Builder {
    return XPopup.Builder(context).apply {
        popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
        hasShadowBg(false)
        dismissOnBackPressed(false)
        isDestroyOnDismiss(true)
        autoOpenSoftInput(false)
        moveUpToKeyboard(false)
        dismissOnTouchOutside(false)
    }
}
}
