/*
 * Finds the withdraw tip dialog's title and description texts and its close and confirm controls
 * by id, once, after BoundLayout has been given the root.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;
import com.garrilix.walk.databinding.BoundLayout;

public class DialogWithdrawTipBinding extends BoundLayout {
    public final TextView tvTitle;
    public final TextView tvDesc;
    /**
     * Held as View, so only clicks and visibility can be reached without a cast.
     */
    public final View ivClose;
    public final View btnEnsure;

    public DialogWithdrawTipBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvDesc = root.findViewById(R.id.tvDesc);
        ivClose = root.findViewById(R.id.ivClose);
        btnEnsure = root.findViewById(R.id.btnEnsure);
    }
}
