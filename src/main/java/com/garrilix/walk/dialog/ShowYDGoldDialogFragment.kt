/*
 * Shows a reward-result dialog for a GoldBean. The bean is passed in through setGoldData, which
 * must run before initView, because initView reads every field it sets. initView sets up the
 * action button according to the bean's remain count, fills in the tag and amount text, adds the
 * reward to the locally stored running total and sizes the progress fill. A click reports a result
 * code to the listener, then dismisses the dialog and posts a RefreshHomeEvent.
 */
package com.garrilix.walk.dialog

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogRandomGoldResultBinding
import com.garrilix.walk.utils.NumberUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import unnamed.LocalStore
import unnamed.Task
import unnamed.ThreadHelper

class ShowYDGoldDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * Reward amount as text; initView parses it and adds it to the stored total.
     */
    private var goldText: String? = null
    /**
     * List position handed back inside the RefreshHomeEvent when the dialog is dismissed.
     */
    private var rewardPosition: Int = 0
    private var rewardText: String? = null

    interface ResultListener {
        fun onResult(gold: Int)
    }

    private var resultListener: ResultListener? = null
    private var goldBean: GoldBean? = null

    companion object {
        @JvmStatic
        fun create(): ShowYDGoldDialogFragment {
            return ShowYDGoldDialogFragment().apply {
                arguments = Bundle()
            }
        }

        /**
         * Sets the bar's range and value, then copies the bar's progressBarWidth into
         * progressFill's width so the fill view matches the filled part.
         */
        private fun updateProgress(binding: DialogRandomGoldResultBinding, max: Int, progress: Int) {
            binding.progressBar.max = max
            binding.progressBar.progress = progress
            val width = binding.progressBar.progressBarWidth
            val lp = binding.progressFill.layoutParams
            if (lp != null) {
                lp.width = width
                binding.progressFill.layoutParams = lp
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_random_gold_result
    }

    override fun initView(view: View) {
        val window = dialog?.window ?: return
        window.setDimAmount(0.85f)

        val binding = DialogRandomGoldResultBinding.bind(view)
        binding ?: return

        closeBtn = binding.closeIv
        val goldBtnLay = binding.doubleBtnLay
        val ivDouble = binding.ivDouble
        val goldTv = binding.goldTv
        val guideFingerContainer = binding.guideFingerLay.guideFingerContainer

        closeBtn.setOnClickListener(this)
        goldBtnLay.setOnClickListener(this)

        // A missing bean counts as remain 0. Then the double icon and guide finger are hidden and
        // the button is not animated. onClick checks this same value to choose the result code.
        val remain = goldBean?.remain ?: 0
        if (remain <= 0) {
            goldBtnLay.clearAnimation()
            binding.btnTv.text = goldBean?.btn_text ?: ""
            ivDouble?.gone()
            guideFingerContainer?.gone()
        } else {
            binding.btnTv.text = goldBean?.btn_text ?: ""
            val anim = AnimationUtils.loadAnimation(mActivity, R.anim.dialog_double_btn_anim)
            goldBtnLay.animation = anim
            ivDouble?.visible()
            guideFingerContainer?.visible()
            binding.guideFingerLay.cashRedTipsTv.gone()
        }

        val jiaobiaoText = goldBean?.jiaobiao_text
        if (TextUtils.isEmpty(jiaobiaoText)) {
            binding.tagLay.invisible()
        } else {
            binding.tagLay.visible()
            binding.jiaobiaoTv.text = goldBean?.jiaobiao_text
        }

        // Any exception from formatting or Html.fromHtml is swallowed, and goldTv keeps its layout
        // text. With no rewardText, goldText is placed into the string resource.
        try {
            if (TextUtils.isEmpty(rewardText)) {
                goldTv.text = Html.fromHtml(getString(R.string.dialog_new_gold, "" + goldText))
            } else {
                goldTv.text = Html.fromHtml(rewardText)
            }
        } catch (ignore: Throwable) {
        }

        // Adds this reward to the stored total. For example, a stored "120" plus a goldText of
        // "30" writes "150". It runs on every initView call.
        val originGold = LocalStore.getString("KEY_USER_GOLD", "0")
        val gold = NumberUtils.parseInt(originGold)
        val addOn = NumberUtils.parseInt(goldText)
        val total = gold + addOn
        LocalStore.putString("KEY_USER_GOLD", "$total")

        val sendNum = NumberUtils.format(total)
        binding.goldTotalTv.text = "${sendNum}元"

        val jindu = goldBean?.jindu_num ?: 0
        // Posting waits until the bar has been laid out, so progressBarWidth is read after layout.
        binding.progressBar.post {
            updateProgress(binding, 100, jindu)
        }
        // Other screens hear about the new total through a GoldUpdateEvent posted 300 ms later.
        ThreadHelper.postDelayed(object : Task() {
            override fun run() {
                EventBus.getDefault().post(GoldUpdateEvent())
            }
        }, 300)
    }

    private fun dismissAndRefresh() {
        dismissFragment(true)
        EventBus.getDefault().post(
            RefreshHomeEvent(
                true,
                rewardPosition
            )
        )
    }

    /**
     * Result codes are 0 for close, 2 when remain is above 0 and 1 otherwise. The listener is
     * always called before the dialog is dismissed.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                resultListener?.onResult(0)
                dismissAndRefresh()
            }
            R.id.doubleBtnLay -> {
                val remain = goldBean?.remain ?: 0
                if (remain > 0) {
                    resultListener?.onResult(2)
                } else {
                    resultListener?.onResult(1)
                }
                dismissAndRefresh()
            }
        }
    }

    fun setResultListener(listener: ResultListener?) {
        resultListener = listener
    }

    fun setGoldData(goldBean: GoldBean, position: Int, rewardSource: String?) {
        this.goldBean = goldBean
        this.goldText = goldBean.gold.toString()
        this.rewardPosition = position
        this.rewardSource = rewardSource
        this.rewardText = goldBean.reward_text
    }
}
