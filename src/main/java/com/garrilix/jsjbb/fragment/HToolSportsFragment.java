/*
 * Hosts a local H5 step-counting page in a WebView and feeds it the day's step count from a bound
 * step service. When the view is created, the page loads and the stored sports record is seeded or
 * reset for a new day. Three seconds later the step service is started and bound. On connection
 * the count is read, saved through WalkInfoDao and pushed into the page by a JavaScript call, and
 * a timer then polls every three seconds, saving and pushing only when the count changes. Page
 * actions arrive through JsBridge and open native screens or go back, while EventBus events
 * trigger a page refresh or back navigation.
 */
package com.garrilix.jsjbb.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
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

import com.common.setting.ui.destroy.RecallAuthDialog;
import com.common.setting.ui.destroy.ZXFragment;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.ActivityBackEvent;
import com.garrilix.common.bean.HToolSportsBean;
import com.garrilix.common.event.SignInRefreshEvent;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.webview.JsBridge;
import com.garrilix.jsjbb.R;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.base.BaseFragment;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ThreadHelper;
import unnamed.AppLogger;
import unnamed.JsActionListener;
import unnamed.Task;
import unnamed.WalkInfoDao;
import unnamed.WebLoadingListener;
import unnamed.CalendarDateUtils;
import unnamed.JsCallback;
import unnamed.LocalStore;

/**
 * h5计步界面
 */
public class HToolSportsFragment extends BaseFragment implements View.OnClickListener, JsCallback, WebLoadingListener {

    /**
     * Holds the single WebView; loadWebUrl clears it before adding the view, so it shows one page
     * at a time.
     */
    private FrameLayout webContainer;
    /**
     * Created lazily by loadWebUrl and set to null in onDestroy, so every later JavaScript call
     * checks it for null first.
     */
    private JLWebView webView;
    /**
     * 首页的路径
     */
    private String homeUrl = "file:///android_asset/h5/index.html";
    /**
     * Set in onCreateView from getActivity and used for services, dialogs and navigation, so code
     * that runs before onCreateView would see null here.
     */
    private FragmentActivity activity;
    /**
     * Last step count seen, with App.stepOffset already added; the poller compares each new
     * reading against it to decide whether to save and push.
     */
    private int dayStep;
    private String logTag = "HToolSportsFragment";

    /**
     * Proxy built from the service binder; it is null until onServiceConnected, and the poller
     * does nothing while it is null.
     */
    private ISportStepInterface stepService;
    /**
     * Kept so onDestroy can unbind; it stays null if bindStepService never ran, and then nothing
     * is unbound.
     */
    private ServiceConnection stepConnection;
    private Timer stepTimer;
    private boolean isStepTimerStarted = false;
    /**
     * Created in initData; updateDayStep and onUrlChanged skip their work while it is null.
     */
    private WalkInfoDao sportsDataHelper;

    /**
     * Loads the stored record and sets a default target of 6000 only when the target is 0 and the
     * sports text is empty. It also clears the sign-in fields when the stored date is not today.
     * Each change is saved at once. For example, a fresh record with target 0, empty text and an
     * older date is saved twice and ends with target 6000, isSignDay 0 and todaySignInCount 0.
     */
    private void initData() {
        sportsDataHelper = new WalkInfoDao(activity);
        HToolSportsBean sportsData = sportsDataHelper.loadSports();
        if (sportsData.getTargetStep() == 0 && TextUtils.isEmpty(sportsData.getSportsText())) {
            sportsData.setTargetStep(6000);
            sportsDataHelper.saveSports(sportsData);
        }

        // This block does not write today's date, so the reset runs again on each creation while
        // the stored date still differs from today.
        if (!CalendarDateUtils.getToday().equals(sportsData.getDate())) {
            sportsData.setIsSignDay(0);
            sportsData.setTodaySignInCount(0);

            sportsDataHelper.saveSports(sportsData);
        }
        // Both log lines reload from storage, so they show what was actually saved, not the local
        // object.
        AppLogger.i("JsInteraction", "sportsData==" + new Gson().toJson(sportsDataHelper.loadSports()));
        AppLogger.i("JsInteraction", "sportsData==" + new Gson().toJson(sportsDataHelper.loadSignIn()));
    }

    /**
     * Returns true only when a WebView exists and has history to step back through. Callers treat
     * false as the signal to finish the activity.
     */
    private boolean goBackInWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Back press from the host activity: page history is used first, and the activity closes only
     * when there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityBackEvent(ActivityBackEvent event) {
        if (!goBackInWebView()) activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes refresh the page the same way; any other code gets only the super
        // call.
        if (requestCode == 555) {
            refreshWebData();
        } else if (requestCode == 666) {
            refreshWebData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and checked again in onCreateView, because EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        pageName = "H5计步界面";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_tool_sports, container, false);
        initViews(view);
        // The view can be recreated while the fragment lives on, so registration is checked before
        // it is repeated.
        if (!EventBus.getDefault().isRegistered(HToolSportsFragment.this)) {
            EventBus.getDefault().register(HToolSportsFragment.this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and detached first. The poll is then stopped so no tick queries
        // the service after unbinding, and the service and EventBus are released last.
        if (webView != null) {
            webView.destroy();
            if (webContainer != null) {
                webContainer.removeView(webView);
            }
            webView = null;
        }
        stopStepTimer();
        // Unbinds only when bindStepService created a connection.
        if (stepConnection != null) activity.unbindService(stepConnection);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoad(SignInRefreshEvent refreshEvent) {
        // The refresh is skipped when the activity is gone or finishing, or when the fragment is
        // detached.
        if (isActivityInvalid()) return;
        if (refreshEvent != null) refreshWebData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
        // The poll restarts, so steps keep updating after a return from a linked page.
        stopStepTimer();
        startStepTimer();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.reset();
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor("#ffffff");
        immersionBar.navigationBarColor("#ffffff");
        immersionBar.init();
    }

    /**
     * The page loads before the data is initialised, and the service binds 3000 ms later. The
     * delayed task rechecks the fragment because it may have been removed during the wait.
     */
    private void initViews(View view) {
        webContainer = view.findViewById(R.id.webLay);
        loadWebUrl(homeUrl);
        initData();
        ThreadHelper.executeDelayed(new Task() {
            @Override
            public void run() {
                if (HToolSportsFragment.this.isFragmentInvalid()) return;
                bindStepService();
            }
        }, 3000L);

    }

    /**
     * Reuses an existing WebView, but builds a new JsBridge on each call and registers it under
     * the name "android", so page scripts reach it as window.android.
     */
    private void loadWebUrl(String url) {
        if (webView == null) {
            webView = new JLWebView(activity, activity);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        JsBridge jsBridge = new JsBridge(activity);
        jsBridge.setJsCallback(HToolSportsFragment.this);
        jsBridge.setActionListener(new JsActionListener() {

            @Override
            public void onJsAction(String actionName) {
                // Only these two action names open native screens; any other name is ignored.
                if (TextUtils.equals(actionName, "jumpToDestroyAccount")) {
                    BaseReplaceFragmentActivity.Companion.start(new ZXFragment(), activity);
                } else if (TextUtils.equals(actionName, "recallAuth")) {
                    RecallAuthDialog.Companion.show(activity);
                }
            }

            @Override
            public void close() {
                // Applies the same back-or-finish rule as onActivityBackEvent, run as a Task
                // through ThreadHelper.
                ThreadHelper.execute(new Task() {
                    @Override
                    public void run() {
                        if (!goBackInWebView()) activity.finish();
                    }
                });
            }
        });
        webView.addJavascriptInterface(jsBridge, "android");
        webView.resumeTimers();
        webView.loadUrl(url);
        webView.setWebLoadingListener(this);
        AppLogger.d(logTag, "loadUrl = " + url);
        // Clearing the container first keeps a repeated call from adding the same view twice.
        webContainer.removeAllViews();
        webContainer.addView(webView);
    }

    @Override
    public void onUrlChanged(String url) {
        // Ignored until initData has created the helper, and ignored for empty URLs.
        if (sportsDataHelper == null || TextUtils.isEmpty(url)) return;

        if (url.contains("-")) {


        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onLoadComplete() {
    }

    /********************计步-以下***********************/
    /**
     * 绑定计步服务
     */
    private void bindStepService() {
        // Starts the service, then binds with BIND_AUTO_CREATE. The notification flag from
        // LocalStore defaults to true when unset, and a failed startService is swallowed so the
        // bind is still attempted.
        TodayStepManager.startTodayStepService(new AppKT());
        Intent intent = new Intent(activity, TodayStepService.class);
        intent.putExtra(
                "enableNotification",
                LocalStore.getBoolean("KEY_SHOW_NOTIFICATION_BAR", true));
        try {
            activity.startService(intent);
        } catch (Exception ignored) {
        }
        activity.bindService(
                intent,
                stepConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(
                            ComponentName componentName, IBinder iBinder) {
                        stepService = ISportStepInterface.Stub.asInterface(iBinder);
                        try {
                            // Example: if the service reports 4200 and App.stepOffset is 300,
                            // dayStep becomes 4500, which is stored under KEY_DAY_STEP and pushed
                            // to the page.
                            dayStep = stepService.getCurrentTimeSportStep() + App.stepOffset;
                            String todayStepList = stepService.getTodaySportStepArray();
                            LocalStore.putInt("KEY_DAY_STEP", dayStep);
                            LocalStore.putString("KEY_DAY_INFO_STEP_LIST", todayStepList);

                            Log.e("StepDebug", "weekStepList:" + LocalStore.getString("KEY_DAY_INFO_STEP_LIST", ""));

                            updateDayStep();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        AppLogger.i(logTag, "----initSetp----onServiceConnected 服务已启动");
                        // Starts polling after the first read; if onResume has already started the
                        // timer, the flag makes this call do nothing.
                        startStepTimer();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName componentName) {
                    }
                },
                Context.BIND_AUTO_CREATE);
    }

    /**
     * The timer fires at once and then every 3000 ms on its own thread, and each tick hands the
     * read to a Task through ThreadHelper. A tick before the service connects does nothing.
     */
    public void startStepTimer() {
        // The flag allows only one timer at a time; stopStepTimer clears it.
        if (isStepTimerStarted) return;
        AppLogger.i(logTag, "countdown== startStepTime");
        isStepTimerStarted = true;
        stepTimer = new Timer();
        stepTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadHelper.execute(new Task() {
                    @Override
                    public void run() {
                        if (stepService != null) {
                            // If the remote call throws, step keeps the last count, so nothing is
                            // saved or pushed.
                            int step = dayStep;
                            try {
                                step = stepService.getCurrentTimeSportStep() + App.stepOffset;
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            AppLogger.i(logTag, "----initSetp----onServiceConnected step = " + step);
                            // Only a changed count is saved and pushed, so steady readings cause
                            // no storage writes or script calls.
                            if (dayStep != step) {
                                dayStep = step;
                                updateDayStep();
                            }
                        }
                    }
                });
            }
        }, 0, 3000);
    }

    /**
     * cancel stops future ticks and purge drops cancelled tasks from the queue. The flag is
     * cleared even when no timer existed, so the next startStepTimer always proceeds.
     */
    public void stopStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
        isStepTimerStarted = false;
    }

    /**
     * Reads, modifies and saves the stored record so only its day step changes, then passes the
     * count to the page as text. It is skipped when the fragment is no longer valid.
     */
    private void updateDayStep() {
        if (isFragmentInvalid()) return;
        if (sportsDataHelper != null) {
            HToolSportsBean sportsData = sportsDataHelper.loadSports();
            sportsData.setDayStep(dayStep);
            sportsDataHelper.saveSports(sportsData);
            updateStepNumInWeb(dayStep + "");
        }
    }

    /**
     * The count is wrapped in single quotes inside the script text, so the page function receives
     * a string such as '4500'.
     */
    private void updateStepNumInWeb(final String stepNum) {
        ThreadHelper.execute(new Task() {

            @Override
            public void run() {
                if (isActivityInvalid()) return;
                if (null != webView) {
                    // The script's return value is only logged; nothing here depends on it.
                    webView.evaluateJavascript("javascript:updateStepNum('" + stepNum + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            AppLogger.i("JsInteraction", "updateStepNum value =" + value);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the page to reload its own data through refreshSportsPage, with the same activity and
     * WebView checks as the step push.
     */
    private void refreshWebData() {
        ThreadHelper.execute(new Task() {
            @Override
            public void run() {
                if (isActivityInvalid()) return;
                if (null != webView) {
                    webView.evaluateJavascript("javascript:refreshSportsPage()",
                            value -> AppLogger.i("JsInteraction", "reLoadWebData value =" + value));
                }
            }
        });
    }

    /**
     * Each open*Page method follows one pattern. The local url starts empty, so the fixed address
     * below is the one used, and WebViewActivity opens with extras Url, Title, Task "Login" and
     * isShowClose false.
     */
    private void openFeedbackPage() {
        if (isActivityInvalid()) return;
        String url = "";
        if (TextUtils.isEmpty(url)) {
            url = "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_CHAT_SIGN";
        }
        Intent newIntent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "意见反馈");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        newIntent.putExtras(bundle);
        startActivity(newIntent);
    }

    /**
     * Same pattern as openFeedbackPage, with its own fixed address and title.
     */
    private void openProtocolPage() {
        if (isActivityInvalid()) return;
        String url = "";
        if (TextUtils.isEmpty(url))
            url = "https://app.example/xieyi/sdyonghu/index.html?id=381";

        Intent newIntent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "用户协议");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        newIntent.putExtras(bundle);
        startActivity(newIntent);
    }

    /**
     * Same pattern as openFeedbackPage, with its own fixed address and title.
     */
    private void openPrivacyPage() {
        if (isActivityInvalid()) return;
        String url = "";
        if (TextUtils.isEmpty(url))
            url = "https://app.example/xieyi/yinsi/index.html?id=381";

        Intent newIntent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "隐私政策");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        newIntent.putExtras(bundle);
        startActivity(newIntent);
    }

    /**
     * Same pattern as openFeedbackPage, with its own fixed address and title.
     */
    private void openPermissionsPage() {
        if (isActivityInvalid()) return;
        String url = "";
        if (TextUtils.isEmpty(url))
            url = "https://permissions.example/quanxian/index.html";

        Intent newIntent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "应用权限说明");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        newIntent.putExtras(bundle);
        startActivity(newIntent);
    }

    /**
     * Same pattern as openFeedbackPage, with its own fixed address and title.
     */
    private void openSdkPage() {
        if (isActivityInvalid()) return;
        String url = "";
        if (TextUtils.isEmpty(url))
            url = "https://app.example/xieyi/sdk/index.html?id=381";

        Intent newIntent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "第三方SDK");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        newIntent.putExtras(bundle);
        startActivity(newIntent);
    }


    /**
     * Called by JsBridge with a name sent from the page. The two if chains are separate, and no
     * name appears in both, so each call matches at most one branch. Unknown names do nothing.
     */
    @Override
    public void handleJsAction(String actionName) {
        if (TextUtils.equals("healthInfo-1", actionName)) {
            ThreadHelper.execute(new Task() {
                @Override
                public void run() {
                }
            });

        } else if (TextUtils.equals("target", actionName)) {
            ThreadHelper.execute(new Task() {
                @Override
                public void run() {

                }
            });

        }

        // Each page-opening action runs through ThreadHelper, and each open method rechecks the
        // activity before it starts a new screen.
        if (TextUtils.equals("pagekefu", actionName)) {
            ThreadHelper.execute(new Task() {
                @Override
                public void run() {
                    openFeedbackPage();
                }
            });
        } else if (TextUtils.equals("pageProtocol", actionName)) {
            ThreadHelper.execute(new Task() {
                @Override
                public void run() {
                    openProtocolPage();
                }
            });
        } else if (TextUtils.equals("pagePrivacy", actionName)) {
            ThreadHelper.execute(new Task() {
                @Override
                public void run() {
                    openPrivacyPage();
                }
            });
        } else if (TextUtils.equals("pagePermissions", actionName)) {
            ThreadHelper.execute(new Task() {
                @Override
                public void run() {
                    openPermissionsPage();
                }
            });
        } else if (TextUtils.equals("pageSDKIntroduce", actionName)) {
            ThreadHelper.execute(new Task() {
                @Override
                public void run() {
                    openSdkPage();
                }
            });
        }
    }

    /**
     * True when there is no activity, or it is finishing or destroyed, or the fragment is no
     * longer added. It guards page scripts and navigation.
     */
    private boolean isActivityInvalid() {
        return activity == null
                || activity.isFinishing()
                || activity.isDestroyed()
                || !isAdded();
    }
}
