/*
 * onCreate sets the bound layout and makes the binding lifecycle-aware. It then fetches the view
 * model and calls initView and createObserver in that order, so both hooks can use mViewModel and
 * mDatabind.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * Activity base with a view model and a data binding: the view model's class is the first type
 * argument of the subclass, the binding comes from layoutId().
 */
abstract class BaseDbActivity<VM : ViewModel, DB : ViewDataBinding> : FragmentActivity() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int
    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun createObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        mDatabind.lifecycleOwner = this
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = ViewModelProvider(this).get(vmClass)
        initView(savedInstanceState)
        createObserver()
    }
}
