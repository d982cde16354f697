/*
 * Binding for the close-calendar confirm dialog: it keeps the dialog's click handler and, once
 * given one, routes the cancel button to onCloseClick and the confirm button to onConfirmClick.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;
import com.garrilix.walk.dialog.CloseCalendarConfirmDialog;

public class DialogCloseCalendarConfirmBinding extends BoundLayout {
    private CloseCalendarConfirmDialog.ConfirmClickHandler clickHandler;

    public DialogCloseCalendarConfirmBinding(DataBindingComponent component, View root) {
        super(component, root);
    }

    public CloseCalendarConfirmDialog.ConfirmClickHandler getClickHandler() {
        return clickHandler;
    }

    public void setClickHandler(CloseCalendarConfirmDialog.ConfirmClickHandler handler) {
        clickHandler = handler;
        // A null handler throws here, because a bound method reference needs a receiver.
        onClick(getRoot().findViewById(R.id.cancelBtn), handler::onCloseClick);
        onClick(getRoot().findViewById(R.id.confirmBtn), handler::onConfirmClick);
    }
}
