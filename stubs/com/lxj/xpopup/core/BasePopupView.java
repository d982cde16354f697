// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not served): a full-screen view shown in its
// own Dialog, with the create/show/dismiss/destroy hooks and the lifecycle the app's popups use.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;
    public Dialog dialog;
    protected Handler handler = new Handler(Looper.getMainLooper());
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private boolean created, showing, destroyed;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> { if (popupInfo.dismissOnTouchOutside) dismiss(); });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Puts the popup's own content into this view, once, before onCreate. */
    protected void initPopupContent() {
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        return ((ViewGroup) getPopupContentView()).getChildAt(0);
    }

    public View getContentView() {
        return getPopupImplView();
    }

    public BasePopupView show() {
        if (showing || destroyed) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            dialog.setOnCancelListener(d -> dismiss());
            if (popupInfo.hasShadowBg) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().setDimAmount(0.5f);
            }
        }
        if (!created) {
            created = true;
            initPopupContent();
            getPopupContentView().setClickable(true);
            onCreate();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            if (getContext() instanceof LifecycleOwner) {
                ((LifecycleOwner) getContext()).getLifecycle().addObserver((LifecycleEventObserver) (o, e) -> {
                    if (e == Lifecycle.Event.ON_DESTROY) { dismiss(); destroy(); }
                });
            }
            adjustContentHeight();
        }
        showing = true;
        dialog.show();
        // Only ScaleAlphaFromCenter is animated, and only on show; a null animation shows with
        // none and dismiss never animates, while XPopup picks a default animation per popup type
        // and also animates the dismiss.
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            View c = getPopupContentView();
            c.setAlpha(0f); c.setScaleX(0.85f); c.setScaleY(0.85f);
            c.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        onShow();
        reportExposure();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        dialog.dismiss();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    public boolean isDismiss() {
        return !showing;
    }

    private void destroy() {
        if (destroyed || !created) return;
        destroyed = true;
        onDestroy();
    }

    protected void onCreate() {
    }

    protected void adjustContentHeight() {
    }

    protected void onShow() {
    }

    protected void reportExposure() {
    }

    protected void onDismiss() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}
