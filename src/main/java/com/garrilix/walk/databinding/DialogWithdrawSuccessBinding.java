/*
 * Binding for the withdraw-success dialog: the constructor finds the ad container, the content
 * block, the platform name and icon, the tip, the amount and the action image. setClickHandler
 * stores the handler and sends close-icon taps to onCloseClick. Taps on the action image, not on a
 * separate button, go to onConfirmClick.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.WithdrawSuccessDialog;

public class DialogWithdrawSuccessBinding extends BoundLayout {
    public final FrameLayout adContainer;
    public final View layoutContent;
    public final TextView tvPlatform;
    public final ImageView ivPlatform;
    public final TextView tvTip;
    public final ImageView ivAction;
    public final TextView tvAmount;
    private WithdrawSuccessDialog.SuccessDialogClickHandler clickHandler;

    public DialogWithdrawSuccessBinding(DataBindingComponent component, View root) {
        super(component, root);
        adContainer = root.findViewById(R.id.adContainer);
        layoutContent = root.findViewById(R.id.layoutContent);
        tvPlatform = root.findViewById(R.id.tvPlatform);
        ivPlatform = root.findViewById(R.id.ivPlatform);
        tvTip = root.findViewById(R.id.tvTip);
        ivAction = root.findViewById(R.id.ivAction);
        tvAmount = root.findViewById(R.id.tvAmount);
    }

    public WithdrawSuccessDialog.SuccessDialogClickHandler getClickHandler() {
        return clickHandler;
    }

    public void setClickHandler(WithdrawSuccessDialog.SuccessDialogClickHandler handler) {
        clickHandler = handler;
        onClick(getRoot().findViewById(R.id.closeIv), handler::onCloseClick);
        // Reuses the ivAction field found in the constructor, so the confirm tap and any image the
        // caller puts on ivAction share one view.
        onClick(ivAction, handler::onConfirmClick);
    }
}
