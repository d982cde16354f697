/*
 * Gives withdraw dialogs a fixed start order. onCreateView inflates the binding; onViewCreated
 * then gets the view model, applies the cancel rule and calls initView, createObserver and
 * initData in that order. Subclasses therefore only fill in those hooks.
 */
package com.common.withdraw.tixian

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * A dialog fragment with a view model (of the first type argument, owned by the fragment) and the
 * binding of [layoutId]; the view is built, then observed, then loaded.
 */
abstract class BaseWithdrawDialogFragment<VM : ViewModel, DB : ViewDataBinding> : DialogFragment() {
    lateinit var viewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun createObserver() {}

    /** Whether the back key (and a touch outside) closes the dialog. */
    open fun enableBackPress(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the first type argument of the direct superclass, so a subclass must extend this
        // class directly with concrete types; for example, class X :
        // BaseWithdrawDialogFragment<AVm, ADb>() yields AVm.
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this)[vmClass]
        // Set before the hooks run, so a subclass can still change isCancelable in initView.
        isCancelable = enableBackPress()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }
}
