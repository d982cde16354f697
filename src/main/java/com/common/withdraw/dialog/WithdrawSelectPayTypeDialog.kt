/*
 * Center popup for picking a payout channel, where payType 1 is WeChat and 2 is Alipay. The two
 * layouts' click handlers keep exactly one option highlighted and update payType. The withdraw
 * button reports the choice through the callback, and the close icon reports 0; both dismiss
 * first.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    amount:Double,
    callback: (Int) -> Unit,
) : CenterPopupView(activity) {

    /**
     * Assigned once in the init block from the constructor's callback.
     */
    private val onPayTypeSelected: (Int) -> Unit


    /**
     * Defaults to 2, so confirming without tapping either option reports Alipay.
     */
    var payType: Int = 2

    override fun getImplLayoutId(): Int = R.layout.dialog_withdraw_select_pay_type

    override fun onDestroy() {
        super.onDestroy()
        Log.e("gaohua","onDestroy---")
    }
    override fun onCreate() {
        super.onCreate()
        val binding = DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView)
        binding?.let {
            binding.closeImage.setOnClickListener {
                onCancelClick()
            }
            // Net initial state after these lines: the zfb layout is selected and its icon shown,
            // matching the default payType of 2.
            binding.wxSelectLayout.isSelected = true
            binding.zfbSelectLayout.isSelected = true

            binding.wxSelectLayout.setSelected(false)
            binding.zfbSelectIcon.visibility = View.VISIBLE

            // The wx layout is wired to onSelectWechatClick, which sets payType 1 and highlights
            // wx; the zfb layout to onSelectAlipayClick, payType 2.
            binding.wxSelectLayout.setOnClickListener(){
                onSelectWechatClick(binding)
            }
            binding.zfbSelectLayout.setOnClickListener(){
                onSelectAlipayClick(binding)
            }
            binding.withdrawButton.setOnClickListener {
                onPayConfirmClick()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("gaohua","onDismiss---")
    }

    fun setChecked(checked: Boolean){

    }

    /**
     * Any value other than 2 is reported as 1; the popup is dismissed before the callback runs.
     */
    private fun onPayConfirmClick(){
        if (payType==2){
            dismiss()
            onPayTypeSelected.invoke(2)
        }else{
            dismiss()
            onPayTypeSelected.invoke(1)
        }
    }

    /**
     * 0 tells the caller the user closed without choosing.
     */
    private fun onCancelClick(){
        dismiss()
        onPayTypeSelected.invoke(0)
    }

    /**
     * Setting both layouts and both icons each time keeps the two options mutually exclusive.
     */
    private fun onSelectWechatClick(binding: DialogWithdrawSelectPayTypeBinding){
        payType = 1
        // ---------- 切换 radio 状态 ----------
        binding.wxSelectLayout.isSelected = true
        binding.zfbSelectLayout.isSelected = false
        binding.wxSelectIcon.visibility = View.VISIBLE
        binding.zfbSelectIcon.visibility = View.GONE

    }

    private fun onSelectAlipayClick(binding: DialogWithdrawSelectPayTypeBinding){
        payType = 2

        // Toggle icon visibility
        binding.zfbSelectLayout.isSelected = true
        binding.wxSelectLayout.isSelected = false
        binding.zfbSelectIcon.visibility = View.VISIBLE
        binding.wxSelectIcon.visibility = View.GONE
    }

    init {
        this.onPayTypeSelected = callback
    }
}
