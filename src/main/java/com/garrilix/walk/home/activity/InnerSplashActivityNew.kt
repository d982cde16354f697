/*
 * Shows an in-app splash ad, then opens one of several destination screens chosen by an integer
 * position passed in the launching intent. onCreate reads the position and either routes at once
 * or hands control to InnerSplashPresenter. The presenter's onFinish callback triggers the same
 * private routing method. Routing starts the mapped activity, finishes this one and fades between
 * them, and finish also removes the activity from AppManager.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.common.app.App
import com.garrilix.common.app.AppManager
import com.garrilix.walk.R
import com.garrilix.walk.base.BaseFragmentActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import unnamed.AppConfigManager

class InnerSplashActivityNew : BaseFragmentActivity() {

    companion object{

        @JvmField
        var EXTRA_POSITION = "POSITION"

    }

    /**
     * Stays -1 when the intent has no extras or no EXTRA_POSITION, and -1 matches no destination
     * during routing.
     */
    private var position: Int = -1

    override fun finish() {
        super.finish()

        AppManager.getInstance().removeActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 隐藏标题栏和状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The portrait lock is applied on every SDK level except exactly O (API 26); the title
        // feature above is requested before setContentView, as the platform requires.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            //设置为竖屏
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_inner_splash_new)


        intent?.let {
            if (it.extras != null) {
                position = it.extras!!.getInt(EXTRA_POSITION, -1)
            }
        }
        // A logged-in user, or the open-screen switch being off, skips the ad and routes at once.
        // Otherwise routing waits for the presenter's onFinish callback.
        if (App.instance.isLogin() || !AppConfigManager.appConfig.isAppOpenScreenSwitch()){
            startActivity()
        }else{
            // Position 13 both selects the express ad variant here and later routes to
            // HomeActivity.
            val isExpressAd = position ==13
            InnerSplashPresenter.create(this).run {
                setListener(object : InnerSplashPresenter.SplashListener {
                    override fun onFinish() {
                        this@InnerSplashActivityNew.startActivity()
                    }
                })
                showRewardVideo(this@InnerSplashActivityNew, isExpressAd)

            }
        }



    }

    private fun startActivity() {
        // Prevents routing twice or after teardown, for example when the presenter's onFinish
        // arrives after the activity is already finishing.
        if (isFinishing || isDestroyed) {
            return
        }
        // Only positions 0, 2, 3, 10 and 13 start a screen; any other value, including the default
        // -1, just finishes this activity.
        when (position) {
            2 -> {
                startActivity(Intent(this, CircleLotteryActivity::class.java))
            }
            0 -> {
                startActivity(Intent(this, LuckyFlopActivity::class.java))
            }
            3 -> {
                startActivity(Intent(this, LuckyRedActivity::class.java))
            }
            10 -> {
                startActivity(Intent(this, AtmWithDrawActivity::class.java))
            }
            13 -> {
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }
        finish()
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);

    }

    override fun initStatusBar() {
        ImmersionBar.with(this).run {
            //透明状态栏，不写默认透明色
            transparentStatusBar()
            statusBarDarkFont(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
        }.init()
    }

}
