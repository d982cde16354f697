/*
 * Finds the pay-type choice dialog's views by id once, in the constructor: a row and a selection
 * icon each for wx and zfb, plus the close and withdraw controls.
 */
package com.common.withdraw.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;
import com.garrilix.walk.databinding.BoundLayout;

public class DialogWithdrawSelectPayTypeBinding extends BoundLayout {
    public final View closeImage;
    public final View wxSelectLayout;
    public final View zfbSelectLayout;
    /**
     * Kept as plain View, so a caller that needs a subtype must cast.
     */
    public final View wxSelectIcon;
    public final View zfbSelectIcon;
    public final View withdrawButton;

    public DialogWithdrawSelectPayTypeBinding(DataBindingComponent component, View root) {
        super(component, root);
        closeImage = root.findViewById(R.id.closeImage);
        wxSelectLayout = root.findViewById(R.id.wxSelectLayout);
        zfbSelectLayout = root.findViewById(R.id.zfbSelectLayout);
        wxSelectIcon = root.findViewById(R.id.wxSelectIcon);
        zfbSelectIcon = root.findViewById(R.id.zfbSelectIcon);
        withdrawButton = root.findViewById(R.id.withdrawButton);
    }
}
