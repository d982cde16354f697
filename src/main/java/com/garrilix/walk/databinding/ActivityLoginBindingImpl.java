/*
 * Builds the binding object for the login screen layout: the public constructor walks the inflated
 * view tree once and collects the views into an array by id. The private constructor casts each
 * slot to its widget type and passes it to the ActivityLoginBinding superclass. Nothing is bound
 * afterwards, so every update hook does nothing and reports no work.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

/**
 * Binds activity_login. The layout has no variables: the views are found by id at slots 1 to 8,
 * slot 0 is the tagged root.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Maps a view id to its index in the array that mapBindings fills. The casts in the private
     * constructor depend on each index holding the matching widget type, so moving an entry means
     * changing both places.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_status_bar, 1);
        sViewsWithIds.put(R.id.tv_new_money, 2);
        sViewsWithIds.put(R.id.iv_login_badge, 3);
        sViewsWithIds.put(R.id.ll_protocol, 4);
        sViewsWithIds.put(R.id.dctv_wechat_login, 5);
        sViewsWithIds.put(R.id.tv_btn_jump, 6);
        sViewsWithIds.put(R.id.cb_protocol, 7);
        sViewsWithIds.put(R.id.tv_protocol, 8);
    }

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: slot 0 plus the eight ids above. A view whose id does not appear in
        // the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared just above, and this stores the binding on the root in
        // its place so that it can be looked up from the view.
        setRootTag(root);
        // Schedules a rebind, but executeBindings is empty, so no view changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
