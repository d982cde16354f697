/*
 * Binds the log-out fragment layout. It maps the layout's views into the fields of
 * FragmentLogOutBinding, shows or hides the two buttons from the view model's loggingOut LiveData,
 * and routes their clicks to the ProxyClick handler. Setters and the LiveData observer only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under the lock,
 * clears them, and updates only the views they cover. invalidateAll runs last in the constructor,
 * after the listeners exist, so the first pass can attach them.
 */
package com.common.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.setting.DataBindingIds;
import com.common.setting.R;

import unnamed.BindingClickListener;

public class FragmentLogOutBindingImpl extends FragmentLogOutBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag. Each number is the view's slot
        // in the array built by mapBindings: the root sits at 0 and the two tagged buttons at 1
        // and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.webview_id, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentLogOutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 views, just enough for slot 5, the highest slot placed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLogOutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only field 0, viewModel.loggingOut, is
        // watched, through updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.hjq.bar.TitleBar) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.garrilix.common.webview.JLWebView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were needed only so mapBindings could find these views, and they are cleared
        // once the views are held.
        this.rootLayout.setTag(null);
        this.logOutButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It falls inside both masks in executeBindings (0xb
                // and 0x8), so the next pass recomputes visibility and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter or from the LiveData, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong class fails with ClassCastException at
        // the cast.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((com.common.setting.ui.destroy.LogOutViewModel) variable);
        }
        else if (DataBindingIds.clickHandler == variableId) {
            setProxyClick((com.common.setting.ui.destroy.LogOutFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.common.setting.ui.destroy.LogOutViewModel ViewModel) {
        // The field is written before the bit is set, so the pass this triggers reads the new
        // model. Bit 0x2 lies inside mask 0xb, so loggingOut is fetched and registered again from
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.common.setting.ui.destroy.LogOutFragment.ProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x4 lies outside both masks in executeBindings, so no view changes. The click
            // callback reads mProxyClick only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLoggingOut((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoggingOut(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LoggingOut, int fieldId) {
        // Only a whole-value change (the _all id) marks bit 0x1. Returning true asks for a rebind.
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mProxyClick != null
        boolean mProxyClickAndroidViewViewOnClickListenerMethodAndCast = false;
        // mProxyClick != null
        boolean mProxyClickAndroidViewViewOnClickListenerMethodAndCast_1 = false;
        // mProxyClick
        com.common.setting.ui.destroy.LogOutFragment.ProxyClick mProxyClick = this.mProxyClick;



        // A click before setProxyClick, or after the handler is set to null, does nothing. For
        // example, sourceId 1 with a handler set calls onConfirm once, and sourceId 2 calls
        // onCancel.
        switch(sourceId) {
            case 2: {
                // mProxyClick != null
                mProxyClickAndroidViewViewOnClickListenerMethodAndCast_1 = (mProxyClick) != (null);
                if (mProxyClickAndroidViewViewOnClickListenerMethodAndCast_1) {
                    // mProxyClick.onCancel()
                    mProxyClick.onCancel();
                }
                break;
            }
            case 1: {
                // mProxyClick != null
                mProxyClickAndroidViewViewOnClickListenerMethodAndCast = (mProxyClick) != (null);
                if (mProxyClickAndroidViewViewOnClickListenerMethodAndCast) {
                    // mProxyClick.onConfirm()
                    mProxyClick.onConfirm();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step. A change that lands during this
            // pass therefore sets a fresh bit for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoggingOut = null;
        java.lang.Boolean viewModelLoggingOutGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoggingOut = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoggingOutViewVISIBLEViewGONE = 0;
        com.common.setting.ui.destroy.LogOutViewModel viewModel = mViewModel;

        // Mask 0xb covers loggingOut (0x1), viewModel (0x2) and full refresh (0x8).
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loggingOut
                    viewModelLoggingOut = viewModel.getLoggingOut();
                }
            updateLiveDataRegistration(0, viewModelLoggingOut);


                    // A null view model, a null LiveData or a null value leaves the Boolean null,
                    // and safeUnbox turns that into false. Both buttons then get View.GONE; only
                    // true makes them VISIBLE.
                    if (viewModelLoggingOut != null) {
                        // read viewModel.loggingOut.getValue()
                        viewModelLoggingOutGetValue = viewModelLoggingOut.getValue();
                    }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loggingOut.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoggingOut = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoggingOutGetValue);

                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoggingOut) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loggingOut.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoggingOutViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelLoggingOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.logOutButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoggingOutViewVISIBLEViewGONE);
            this.cancelButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoggingOutViewVISIBLEViewGONE);
        }
        // Listeners are set only on the full-refresh bit, which invalidateAll sets.
        if ((dirtyFlags & 0x8L) != 0) {

            this.logOutButton.setOnClickListener(mCallback1);
            this.cancelButton.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loggingOut
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(viewModel.loggingOut.getValue()) is false
        flag 5 (0x20L): safeUnbox(viewModel.loggingOut.getValue()) is true
    flag mapping end*/
}
