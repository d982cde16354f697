/*
 * Base for dialog fragments that inflate a single layout: onCreateView inflates the subclass's
 * layout id, and onViewCreated hands the view to initView. A subclass supplies only those two.
 */
package com.garrilix.walk.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog fragment showing [getLayoutId], set up by [initView] once the view exists. */
abstract class BaseDialogFragment : DialogFragment() {
    lateinit var mActivity: Activity
    lateinit var closeBtn: View
    var rewardSource: String? = null

    abstract fun getLayoutId(): Int

    abstract fun initView(view: View)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        mActivity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    fun dismissFragment(allowStateLoss: Boolean) {
        // dismiss() throws once the host has saved its state. Passing true avoids that, at the
        // cost of the dismissal not being kept.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
