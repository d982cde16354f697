/*
 * Builds the home screen in onCreate: one presenter is created first and shared by the steps view
 * and the me controller. Their roots are stacked in one container and shown one at a time by
 * selectTab. Lifecycle callbacks go to the steps view. The listener callbacks from both tabs
 * switch tabs, open screens or dialogs, or ask the presenter to reload the home data. onDestroy
 * releases the floating reward manager and removes the me controller's and the presenter's event
 * bus registrations.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.HomeRtaWithdrawDialog
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import unnamed.ActionHandler
import unnamed.DpRewardManager
import unnamed.HomeListener
import unnamed.HomeMeController
import unnamed.HomePresenter
import unnamed.HomeStepView

/**
 * The walk-mode home screen: the steps tab (HomeStepView) and the me tab (HomeMeController) over
 * one HomePresenter, switched by the bottom bar.
 */
class HomeActivity : FragmentActivity(), HomeListener, ActionHandler {

    /**
     * Static, so the value outlives this activity instance. onCreate resets it to 0 through
     * selectTab(0), and onResume reads it to decide whether the me tab refreshes.
     */
    companion object {
        /** The tab on screen: 0 steps, 1 me. */
        @JvmField
        var currentTab = 0
    }

    private lateinit var presenter: HomePresenter
    lateinit var stepView: HomeStepView
    lateinit var meController: HomeMeController
    private lateinit var tabHome: View
    private lateinit var tabMe: View
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabHome = findViewById(R.id.tab_home)
        tabMe = findViewById(R.id.tab_me)
        // A return from the withdraw screen reloads the home list.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { presenter.loadHome(2) }
        // The presenter must exist before the steps view and the me controller take it. The
        // launcher callback above reads it only later, when a launched screen returns.
        presenter = HomePresenter(this)
        stepView = HomeStepView(this, presenter, this, launcher)
        stepView.onCreateView(savedInstanceState)
        meController = HomeMeController(this, presenter, this)
        meController.initView(savedInstanceState)
        val container = findViewById<FrameLayout>(R.id.home_container)
        // Both roots are added to the same FrameLayout; selectTab hides whichever one is not
        // current rather than removing it.
        container.addView(stepView.rootView)
        container.addView(meController.gamesCenterView)
        tabHome.setOnClickListener { selectTab(0) }
        tabMe.setOnClickListener { selectTab(1) }
        selectTab(0)
        // The floating red packet of the home screen.
        DpRewardManager.getInstance(this).restoreState(savedInstanceState)
        DpRewardManager.getInstance(this).showRewardDialog(this)
    }

    private fun selectTab(tab: Int) {
        currentTab = tab
        tabHome.isSelected = tab == 0
        tabMe.isSelected = tab == 1
        stepView.rootView.visibility = if (tab == 0) View.VISIBLE else View.GONE
        meController.gamesCenterView.visibility = if (tab == 1) View.VISIBLE else View.GONE
        // Example: selectTab(1) hides the steps root, shows the games-centre view, calls
        // stepView.onHide and then meController.refreshIfNeeded.
        if (tab == 0) {
            stepView.onShow()
        } else {
            stepView.onHide()
            meController.refreshIfNeeded()
        }
    }

    override fun onStart() {
        super.onStart()
        stepView.onStart()
    }

    override fun onResume() {
        super.onResume()
        stepView.onResumeRefresh()
        // The steps view refreshes on every resume; the me tab refreshes only when it is the tab
        // on screen.
        if (currentTab == 1) meController.refreshIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        stepView.onPause()
    }

    override fun onStop() {
        super.onStop()
        stepView.onStop()
    }

    override fun onDestroy() {
        stepView.onDestroyView()
        DpRewardManager.getInstance(this).release()
        meController.unregisterEventBus()
        EventBus.getDefault().unregister(presenter)
        super.onDestroy()
    }

    // The floating red packet and the me tab's withdraw entry open the withdraw screen (through the
    // inner splash).
    override fun onWithdrawClick() = onCashClick()

    override fun onCashClick() {
        launcher.launch(Intent(this, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10))
    }

    override fun onExtraClick() {
        stepView.showWithdrawExtraDialog()
    }

    override fun onActionClick() {
        selectTab(1)
    }

    override fun onRefreshRequested() {
        presenter.loadHome(2)
    }

    // A sign-in in the week changes the header's sign state and gold: reload it.
    override fun onSignClick() {
        presenter.loadHome(2)
    }

    // The header's help opens the customer-service page of the home data.
    override fun onHelpClick() {
        // Returns without opening anything when userInfo, its data or kf_url is null.
        val url = stepView.userInfo?.data?.kf_url ?: return
        startActivity(Intent(this, WebViewActivity::class.java).putExtra("Url", url)
            .putExtra("Title", "帮助").putExtra("Task", "H5").putExtra("isShowClose", true))
    }

    // An Alipay cash slot of the header opens the home cash popup; its payout reloads the header.
    override fun onTaskClick(item: MainHeaderTaskBean?) {
        // The item is ignored: every slot opens the same popup, and the popup's second callback
        // does nothing.
        XPopup.Builder(this).asCustom(HomeRtaWithdrawDialog(this, { presenter.loadHome(2) }, {})).show()
    }

    override fun onReward(gold: String?, isSign: Boolean) {
        // isSign is ignored, so a sign-in reward is handled like any other gold reward.
        onGoldReward(gold)
    }

    override fun onGoldReward(gold: String?) {
        ToastHelper.show("恭喜获得${gold}金币")
        presenter.loadHome(2)
    }

    override fun onSettingClick() {
        meController.openUserSettings()
    }
}
