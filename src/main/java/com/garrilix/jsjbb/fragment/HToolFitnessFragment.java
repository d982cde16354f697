/*
 * Shows a local H5 clock-in page in a JLWebView and records the sign-ins that come back from it.
 * The web view is built 650 ms after onCreateView, with a JsBridge named "android" whose callback
 * is this fragment. Its pause, resume and destroy follow the fragment's own. onSignInResult parses
 * the JSON result, updates the HToolSignInBean loaded from WalkInfoDao and saves it. It then asks
 * the page to refresh and posts a SignInRefreshEvent.
 */
package com.garrilix.jsjbb.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.bean.HToolGsonDataSignIn;
import com.garrilix.common.bean.HToolSignInBean;
import com.garrilix.common.event.SignInRefreshEvent;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.common.webview.JsBridge;
import com.garrilix.jsjbb.R;
import com.garrilix.walk.base.BaseFragment;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLogger;
import unnamed.DateUtils;
import unnamed.CalendarDateUtils;
import unnamed.JsCallback;
import unnamed.LocalStore;
import unnamed.Task;
import unnamed.ThreadHelper;
import unnamed.WalkInfoDao;
import unnamed.WebLoadingListener;

public class HToolFitnessFragment extends BaseFragment implements View.OnClickListener, JsCallback, WebLoadingListener {
    private String logTag = "HToolSportsFragment";
    private WalkInfoDao walkInfoDao;
    private String clockInUrl = "file:///android_asset/h5/index.html#/pages/navbar/clockin";
    private JLWebView webView;
    private FrameLayout webContainer;
    private FragmentActivity activity;

    /**
     * True when the cached activity is missing, finishing or destroyed, or when the fragment is
     * not added.
     */
    private boolean isInvalidState() {
        return activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded();
    }

    /**
     * The call is posted to the UI thread because WebView must be used there. The state is checked
     * again at run time, since the fragment may have left in between. The script's return value is
     * only logged.
     */
    private void reloadWebData() {
        ThreadHelper.runOnUi(new Task() {
            @Override
            public void run() {
                if (isInvalidState()) return;
                if (webView != null) {
                    webView.evaluateJavascript("javascript:refreshClockInPage()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            AppLogger.i("JsInteraction", "reLoadWebData value =" + value);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the pageName field inherited from BaseFragment.
        pageName = "H5健身界面";
    }

    private void initWebView(View view) {
        webContainer = view.findViewById(R.id.webLay);
        // Relies on the activity cached in onCreateView, which is why this runs only after that
        // method.
        webView = new JLWebView(activity,activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        JsBridge jsBridge = new JsBridge(activity);
        jsBridge.setCallback(this);
        // Page scripts reach the bridge under the name "android".
        webView.addJavascriptInterface(jsBridge, "android");
        // WebView.resumeTimers resumes timers for all web views in the process, not only this one.
        webView.resumeTimers();
        webView.loadUrl(clockInUrl);
        webView.setWebLoadingListener(this);
        AppLogger.d(logTag, "loadUrl = " + clockInUrl);
        // The container is emptied first, so it holds only this web view.
        webContainer.removeAllViews();
        webContainer.addView(webView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached here for initWebView, isInvalidState and the dao.
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_tool_js_h, container, false);
        walkInfoDao = new WalkInfoDao(activity);
        // the web view is created a little later, once the fragment is still usable
        ThreadHelper.runDelayed(new Task() {
            @Override
            public void run() {
                if (isViewInvalid()) return;
                initWebView(view);
            }
        }, 650L);
        return view;
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void initImmersionBar() {
        // White status and navigation bars, with dark status-bar text.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor("#ffffff")//状态栏颜色
                .navigationBarColor("#ffffff")//设置导航栏颜色
                .statusBarDarkFont(true, 0.2f)
                .init();//初始化
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onPageTitle(String title) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSignInResult(String result) {
        // Returns without changes when there is no dao, the string is empty, or Gson yields
        // null.
        if (walkInfoDao == null)
            return;
        // A null or empty string returns early. Malformed JSON makes fromJson throw, and that is
        // not caught here.
        if (TextUtils.isEmpty(result))
            return;
        HToolGsonDataSignIn signInData = new Gson().fromJson(result, HToolGsonDataSignIn.class);
        if (signInData == null)
            return;
        HToolSignInBean signInBean = walkInfoDao.loadSignIn();

        // The type decides which single cooldown time is stored. An unknown type sets none, but
        // the sign-in is still counted below.
        if ("walkCDTime".equals(signInData.getType())) {
            signInBean.setWalkCDTime(signInData.getTime());
        } else if ("goWalkCDTime".equals(signInData.getType())) {
            signInBean.setGoWalkCDTime(signInData.getTime());
        } else if ("runCDTime".equals(signInData.getType())) {
            signInBean.setRunCDTime(signInData.getTime());
        } else if ("waterCDTime".equals(signInData.getType())) {
            signInBean.setWaterCDTime(signInData.getTime());
        }
        // Every accepted result marks the day as signed and adds one to the total count.
        signInBean.setIsSignDay(1);
        signInBean.setSignSumCount(signInBean.getSignSumCount() + 1);
        String todayDate = CalendarDateUtils.getToday();
        // Compares the stored date string with today. A same-day sign-in raises the count, for
        // example from 2 to 3; any other day sets it to 1. The stored date is updated only in the
        // branch below, so it stays unchanged while flag 35 is on.
        if (signInBean.getSignInDate().equals(todayDate)) {
            //当天多次签到，就累计次数
            signInBean.setTodaySignInCount(signInBean.getTodaySignInCount() + 1);
        } else {
            //不是同一天，就重置成1
            signInBean.setTodaySignInCount(1);
        }
        // With DateUtils flag 35 on, the day count, streak, stored date and the
        // KEY_TOOL_SIGN_IN_ALWAYS key are all left untouched.
        boolean alwaysDay = DateUtils.isFlagOn(35);
        if (!alwaysDay) {
            signInBean.setSignDay(signInBean.getSignDay() + 1);

            Date lastSignInDate = CalendarDateUtils.parseDate(signInBean.getSignInDate(), CalendarDateUtils.datePattern);
            Date currentDate = new Date();
            // The gap is measured from the previous stored date, so it must be read before the
            // date is overwritten.
            int betweenDays = CalendarDateUtils.daysBetween(lastSignInDate, currentDate);
            // A gap of 0 or 1 day extends the streak, for example from 4 to 5. A gap of 2 or more
            // sets it to 0.
            if (betweenDays <= 1) {
                //连续签到
                signInBean.setSignAlwayDay(signInBean.getSignAlwayDay() + 1);
            } else {
                signInBean.setSignAlwayDay(0);
            }
            signInBean.setSignInDate(todayDate);
            LocalStore.put("KEY_TOOL_SIGN_IN_ALWAYS", DateUtils.getCurrentValue());
        }
        // The bean is saved before the page refresh and the event are sent.
        walkInfoDao.saveSignIn(signInBean);
        reloadWebData();
        EventBus.getDefault().post(new SignInRefreshEvent());
    }


    @Override
    public void onPause() {
        super.onPause();
        // The web view is created late, so pause and resume are passed on only once it exists.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and detached only if it was ever created, before
        // super.onDestroy. The database stays open: the sports page shares it.
        if (webView != null) {
            // destroy is called before the view is removed from the container, and the field is
            // then cleared.
            webView.destroy();
            webContainer.removeView(webView);
            webView = null;
        }
        super.onDestroy();
    }

}
