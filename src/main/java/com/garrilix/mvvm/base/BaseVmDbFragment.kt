/*
 * Inflates the binding in onCreateView without attaching it, and does the rest in onViewCreated,
 * once the view lifecycle exists. The view model is scoped to this fragment, so it outlives
 * configuration changes but is not shared with the activity.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * A fragment with a view model (the class named by VM) and a data binding of layoutId(); when the
 * view is made: initView, createObserver, initData.
 */
abstract class BaseVmDbFragment<VM : ViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle, not the fragment's, so bound LiveData stops updating once the view
        // is destroyed, even if the fragment lives on.
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // VM is taken from the direct superclass's type arguments, as in BaseDbActivity.
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = ViewModelProvider(this)[vmClass]
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    /**
     * With no activity the fragment counts as finishing.
     */
    fun isDetachedOrFinishing(): Boolean = isDetached || activity?.isFinishing ?: true
}
