// Stand-in for XPopup (com.lxj.xpopup, not served): the options a Builder hands to its popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean dismissOnBackPressed = true, dismissOnTouchOutside = true, hasShadowBg = true;
    public boolean isDestroyOnDismiss, autoOpenSoftInput, moveUpToKeyboard = true;
    public int maxWidth, maxHeight;
    public PopupAnimation popupAnimation;
}
