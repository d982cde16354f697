/*
 * Binds the fragment_zx layout to a ZXFragment. It maps the layout's views into the
 * FragmentZxBinding fields and turns clicks on the log-out button, cancel button and back image
 * into calls on that fragment. Nothing in the layout is observed, so the only rebinding work is
 * attaching the three click listeners. That happens on the full-refresh pass requested by
 * invalidateAll at the end of the constructor.
 */
package com.common.setting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.setting.DataBindingIds;
import com.common.setting.R;

import unnamed.BindingClickListener;

public class FragmentZxBindingImpl extends FragmentZxBinding implements BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by id rather than by binding tag, each with its slot in the
        // mapBindings array. Slot 0 holds the root, and slots 1 to 3 hold the tagged buttons and
        // back image.
        sViewsWithIds.put(R.id.webview_id, 4);
        sViewsWithIds.put(R.id.usersetting_top, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentZxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots so that index 5, usersetting_top, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentZxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.garrilix.common.webview.JLWebView) bindings[4]
            );
        this.logOutButton.setTag(null);
        this.backImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so setting it is what gets the
                // listeners attached.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong class throws ClassCastException at the
        // cast.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((com.common.setting.ui.destroy.UserMeSettingModel) variable);
        }
        else if (DataBindingIds.clickHandler == variableId) {
            setFragment((com.common.setting.ui.destroy.ZXFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.common.setting.ui.destroy.UserMeSettingModel ViewModel) {
    }
    @Override
    public void setFragment(@Nullable com.common.setting.ui.destroy.ZXFragment Fragment) {
        // Bit 0x2 matches no test in executeBindings, so no view is touched. The new fragment
        // still takes effect because each click reads mFragment at that moment.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report returns false and none triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mFragment != null
        boolean mFragmentAndroidViewViewOnClickListenerMethodAndCast = false;
        // mFragment != null
        boolean mFragmentAndroidViewViewOnClickListenerMethodAndCast_1 = false;
        // mFragment != null
        boolean mFragmentAndroidViewViewOnClickListenerMethodAndCast_2 = false;
        // mFragment
        com.common.setting.ui.destroy.ZXFragment mFragment = this.mFragment;



        // Source 1 comes from the log-out button and calls logOut. Sources 2 and 3 come from the
        // cancel button and the back image and both close the activity. A click before setFragment is
        // ignored.
        switch(sourceId) {
            case 2: {
                // mFragment != null
                mFragmentAndroidViewViewOnClickListenerMethodAndCast_1 = (mFragment) != (null);
                if (mFragmentAndroidViewViewOnClickListenerMethodAndCast_1) {
                    // mFragment.finishActivity()
                    mFragment.finishActivity();
                }
                break;
            }
            case 3: {
                // mFragment != null
                mFragmentAndroidViewViewOnClickListenerMethodAndCast_2 = (mFragment) != (null);
                if (mFragmentAndroidViewViewOnClickListenerMethodAndCast_2) {
                    // mFragment.finishActivity()
                    mFragment.finishActivity();
                }
                break;
            }
            case 1: {
                // mFragment != null
                mFragmentAndroidViewViewOnClickListenerMethodAndCast = (mFragment) != (null);
                if (mFragmentAndroidViewViewOnClickListenerMethodAndCast) {
                    // mFragment.logOut()
                    mFragment.logOut();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so a setFragment during this
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll; setFragment alone never reaches this
        // block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.logOutButton.setOnClickListener(mCallback1);
            this.backImage.setOnClickListener(mCallback3);
            this.cancelButton.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
