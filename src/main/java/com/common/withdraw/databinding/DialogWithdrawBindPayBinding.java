/*
 * Finds the bind-account dialog's views by id once, in the constructor, after BoundLayout has been
 * given the root.
 */
package com.common.withdraw.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.common.withdraw.R;
import com.garrilix.walk.databinding.BoundLayout;

public class DialogWithdrawBindPayBinding extends BoundLayout {
    public final ImageView payTypeIcon;
    public final TextView payTypeText;
    public final TextView bindDescText;
    public final View closeImage;
    public final View bindButton;

    public DialogWithdrawBindPayBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById returns null when the layout has no view with that id, so each final field
        // may still be null.
        payTypeIcon = root.findViewById(R.id.payTypeIcon);
        payTypeText = root.findViewById(R.id.payTypeText);
        bindDescText = root.findViewById(R.id.bindDescText);
        closeImage = root.findViewById(R.id.closeImage);
        bindButton = root.findViewById(R.id.bindButton);
    }
}
