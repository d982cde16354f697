/*
 * Shows a rule web page in a popup and arms the confirm button only after the page has finished
 * loading and a three-second countdown has run. The web view is built in code and placed into the
 * layout's container. Its load callbacks come back to this dialog, and onDestroy detaches and
 * destroys it.
 */
package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.webview.JLWebView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.JsCallback
import unnamed.NullaryCallback

/**
 * Shows a webview rule page inside a center popup with a 3-second countdown
 * before the confirm button becomes active.
 */
@SuppressLint("ViewConstructor")
class CashRedRuleDialog(
    private val activity: Activity,
    private val url: String,
    private val confirmCallback: NullaryCallback<Unit>
) : CenterPopupView(activity), JsCallback {

    private var webView: JLWebView? = null
    private var ruleContainer: FrameLayout? = null
    /**
     * Set when the first countdown starts, so a repeated onPageFinished call does not start a
     * second, parallel countdown.
     */
    private var countdownDone = false

    override fun getImplLayoutId(): Int = R.layout.dialog_cash_red_rule

    override fun onCreate() {
        super.onCreate()
        // Shows the starting count while the page loads; this class attaches no click listener
        // until the countdown ends.
        findViewById<TextView>(R.id.okBtn).text = "我已经知晓(3)"
        initWebView()
    }

    override fun getPopupHeight(): Int = 0

    override fun getPopupWidth(): Int = 0

    override fun onDestroy() {
        super.onDestroy()
        // The web view is removed from its parent before destroy, the order Android expects for
        // WebView teardown. The field is then cleared so nothing touches the destroyed instance.
        webView?.let {
            (it.parent as ViewGroup?)?.removeView(it)
            it.destroy()
        }
        webView = null
    }

    private fun initWebView() {
        ruleContainer = findViewById(R.id.ruleWebView)
        webView = JLWebView(activity, activity).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            loadUrl(this@CashRedRuleDialog.url)
            // Routes page-load callbacks back to this dialog so onPageFinished can start the
            // countdown.
            setWebLoadingListener(this@CashRedRuleDialog)
        }
        AppLogger.d("CashRedRuleDialog", "loadUrl = $url")
        // Clears the container first so only this web view is shown in it.
        ruleContainer?.removeAllViews()
        ruleContainer?.addView(webView)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        startCountdown()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // no-op
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // no-op
    }

    override fun onPageError() {
        // no-op
    }

    /**
     * Starts a 3-second countdown that updates the confirm button text.
     * Uses lifecycleScope to automatically cancel when the view's owner is destroyed.
     */
    private fun startCountdown() {
        // Runs on the popup's lifecycle scope, so the delays stop if the popup is destroyed
        // mid-count, and the listener is then never attached.
        lifecycleScope.launch {
            if (countdownDone) return@launch
            countdownDone = true
            val btn = findViewById<TextView>(R.id.okBtn)

            // Counts 3, 2, 1 one second apart, then shows the plain label, so the button becomes
            // clickable about three seconds after the page finishes.
            for (i in 3 downTo 1) {
                btn.text = "我已经知晓($i)"
                delay(1000)
            }
            btn.text = "我已经知晓"
            btn.setOnClickListener {
                confirmCallback.invoke()
                dismiss()
            }
        }
    }
}
