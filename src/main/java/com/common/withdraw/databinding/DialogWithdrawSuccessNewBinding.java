/*
 * Finds the withdraw-success dialog's views once, in the constructor: four texts for the money,
 * the type, a bottom line and a description, plus two buttons.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;
import com.garrilix.walk.databinding.BoundLayout;

public class DialogWithdrawSuccessNewBinding extends BoundLayout {
    public final TextView tvMoney;
    public final TextView tvType;
    public final TextView tvBottomText;
    public final TextView tvDesc;
    /**
     * Declared as plain View, so any view type with these ids fits.
     */
    public final View btnClose;
    public final View btnEnsure;

    public DialogWithdrawSuccessNewBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvMoney = root.findViewById(R.id.tvMoney);
        tvType = root.findViewById(R.id.tvType);
        tvBottomText = root.findViewById(R.id.tvBottomText);
        tvDesc = root.findViewById(R.id.tvDesc);
        btnClose = root.findViewById(R.id.btnClose);
        btnEnsure = root.findViewById(R.id.btnEnsure);
    }
}
