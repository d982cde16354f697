/*
 * A full-screen centered popup lists one progress step per video the user must watch and reports
 * the user's choice through a callback. onCreate dims the background, sets up the list, and then
 * asks the view model for data after a short delay. The LiveData observer rebuilds the steps,
 * picks the confirm image and scrolls the list. Both viewModel and callback are lateinit, so
 * viewModel must be assigned before onCreate runs and callback before either button is tapped.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.app.App
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.WithdrawExtraProgressBean
import com.garrilix.walk.R
import com.garrilix.walk.databinding.DialogWithdrawExtraBinding
import com.garrilix.walk.home.adapter.WithdrawExtraItemAdapter
import com.garrilix.walk.home.viewmodel.WithdrawExtraViewModel
import unnamed.Analytics
import unnamed.ScreenUtils

@SuppressLint("ViewConstructor")
class WithdrawExtraDialog(activity: Activity) : BaseCenterPopup(activity, null) {
    lateinit var viewModel:WithdrawExtraViewModel
    private var needNum = 0
    var layoutManager: LinearLayoutManager? = null
    private var finishNum = 0
    var progressList: MutableList<WithdrawExtraProgressBean> = ArrayList()
    var adapter: WithdrawExtraItemAdapter? = null

    /**
     * Receives status 0 with zero counts on close, or status 1 with the latest finish and need
     * counts on confirm; confirm neither dismisses nor calls it while the LiveData has no value
     * yet.
     */
    lateinit var callback: ((status: Int, finishNum: Int, needNum: Int) -> Unit)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_extra
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(App.instance)
    }

    override fun adjustContentHeight() {
        super.adjustContentHeight()
        popupContentView.layoutParams = popupContentView.layoutParams.apply {
            // Makes the content 100 pixels taller than the screen height.
            height = ScreenUtils.getScreenHeight(App.instance) + 100
        }
    }

    fun loadDataDelayed(){
        // 延迟100ms请求数据
        handler.postDelayed({
            viewModel.requestExtraVideoInfo("1")
        }, 100)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        dialog?.apply {
            //设置背景透明度
            val lp = window?.attributes
            lp!!.dimAmount = 0.7f
            window?.attributes = lp
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // 初始化 RecyclerView
        initRecycler()

        // Runs after initRecycler, so the adapter and layout manager exist before any data can
        // reach the observer.
        loadDataDelayed()

        val binding = contentView?.let { DataBindingUtil.bind<DialogWithdrawExtraBinding>(it) }
        binding?.let {dialogBinding->
            loadBannerAd(dialogBinding.adContainer,BottomADParam(true,"提现页-观看视频进度弹窗", ""))
            dialogBinding.closeButton.setOnClickListener {
                callback.invoke(0, 0, 0)
                dismiss()
            }

            dialogBinding.confirmButton.setOnClickListener {
                val extraBean = viewModel.getExtraBeanLiveData().value
                extraBean?.let {
                    callback.invoke(1, it.finishNum?:0, it.needNum?:0)
                }
            }
        }

        viewModel.getExtraBeanLiveData().observe(this) {
            needNum = it.needNum ?: 0
            finishNum = it.finishNum ?: 0
            // The plain button image is shown only when every needed video is done, for example 5
            // of 5; 3 of 5 shows the ad variant.
            if (finishNum == needNum) {
                binding?.confirmButton?.setImageResource(R.mipmap.icon_withdraw_extra_dialog_btn_second)
            } else {
                binding?.confirmButton?.setImageResource(R.mipmap.icon_withdraw_extra_dialog_btn_second_ad)
            }

            progressList.clear()
            // When needNum is 0 or negative this range is empty, so the list is cleared and stays
            // empty.
            for (i in 1..needNum) {
                val progress = WithdrawExtraProgressBean()
                progress.setText("看第${i}个视频")
                progressList.add(progress)
            }
            // Status 2 marks finished steps, 1 the current one and 0 pending ones: needNum 5 and
            // finishNum 2 give 2, 2, 1, 0, 0. When finishNum is at least needNum, no step gets 1.
            for (i in 0 until progressList.size) {
                val progress = progressList[i]
                if (i == finishNum) {
                    progress.setStatus(1)
                } else if (i < finishNum) {
                    progress.setStatus(2)
                } else {
                    progress.setStatus(0)
                }
            }
            adapter?.setList(progressList)
            // Posting delays the scroll until the view has handled the new list.
            findViewById<RecyclerView>(R.id.recycler).post {
                // A finishNum below 5 keeps the list at the top; finishNum 7 puts item 5 at the
                // top, so two finished steps stay visible above the current one.
                if ((finishNum - 2) < 3) {
                    layoutManager?.scrollToPositionWithOffset(0, 0);
                } else {
                    layoutManager?.scrollToPositionWithOffset(finishNum - 2, 0);
                }
            }
        }

        Analytics.getInstance().onEvent(App.instance,"ksptx10yuan_view")
    }

    override fun reportExposure() {
        super.reportExposure()
        Analytics.getInstance().onEvent(App.instance,"ksptx10yuan_view")
    }

    private fun initRecycler() {
        layoutManager =  LinearLayoutManager(context)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.layoutManager = layoutManager
        adapter =  WithdrawExtraItemAdapter()
        recyclerView.adapter = adapter
    }
}
