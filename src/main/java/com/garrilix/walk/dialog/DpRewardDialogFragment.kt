/*
 * Shows a reward dialog whose gold text is set, when the view is created, from the value passed to
 * show. The double button asks the listener for an ad and then dismisses, and onDismiss then
 * reports the finish. A tap on the double button therefore fires onAdRequest followed by onFinish.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.walk.R
import unnamed.RewardDialogListener

/**
 * The float's reward: shows the gold; its buttons play the doubling video or close. Closing, either
 * way, ends the float's round.
 */
class DpRewardDialogFragment : DialogFragment() {
    private var listener: RewardDialogListener? = null
    /**
     * Held only in memory, not in the fragment's arguments; when it is null the text shows 0.
     */
    private var gold: String? = null

    fun setListener(listener: RewardDialogListener?) {
        this.listener = listener
    }

    fun show(manager: FragmentManager, tag: String, gold: String?) {
        this.gold = gold
        show(manager, tag)
    }

    /**
     * False before the dialog is created and after it is gone, since dialog is null then.
     */
    fun isShowing() = dialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_dp_reward, container, false)
        view.findViewById<TextView>(R.id.tv_gold).text = getString(R.string.dp_reward_gold, gold ?: "0")
        view.findViewById<View>(R.id.btn_double).setOnClickListener {
            listener?.onAdRequest()
            dismiss()
        }
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onFinish()
    }

    companion object {
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }
}
