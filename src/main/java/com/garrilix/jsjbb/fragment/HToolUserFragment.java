/*
 * Shows a bundled H5 page in a web view and turns page names sent from JavaScript into native
 * WebViewActivity screens. The page URL defaults to a local asset and can be replaced by a "url"
 * argument. onCreateView returns the inflated layout at once, and a task one second later builds
 * the web view and its JsBridge with this fragment as callback. onJsCallback matches the page name
 * and posts the matching open method to the main thread. Each open method starts WebViewActivity
 * with the same extras keys. onPause, onResume and onDestroy pass through to the web view only
 * once it exists.
 */
package com.garrilix.jsjbb.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.webview.JsBridge;
import com.garrilix.jsjbb.R;
import com.garrilix.walk.base.BaseFragment;

import unnamed.ThreadHelper;
import unnamed.AppLogger;
import unnamed.Task;
import unnamed.WebLoadingListener;
import unnamed.JsCallback;

public class HToolUserFragment extends BaseFragment implements View.OnClickListener, JsCallback, WebLoadingListener {

    /**
     * Set only in initWebView together with webView, so it is non-null whenever webView is.
     */
    private FrameLayout webLayout;
    /**
     * Null until the delayed task runs and again after onDestroy, which is why every lifecycle
     * method null-checks it.
     */
    private JLWebView webView;
    /**
     * Captured in onCreateView and used both as the web view's context and as the Intent source,
     * so the open methods check it first through isActivityInvalid.
     */
    private FragmentActivity activity;
    private String pageUrl = "file:///android_asset/h5/index.html#/pages/navbar/user";
    private String tag = "HToolSportsFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = "H5我的界面";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getActivity returns null when the fragment is not attached; isActivityInvalid covers
        // that case later.
        activity = getActivity();

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_tool_user_h, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments without a "url" keep the asset default above.
            pageUrl = bundle.getString("url", pageUrl);
        }

        // The web view is created with a delay after the layout is inflated
        ThreadHelper.runDelayed(new Task() {
            @Override
            public void run() {
                // The fragment may have gone away during the one-second wait, so creation is
                // skipped when isFragmentInvalid reports true.
                if (isFragmentInvalid()) {
                    return;
                }
                initWebView(view);
            }
        }, 1000);

        // Returned before the web view exists; webLay stays as inflated until the delayed task
        // fills it.
        return view;
    }

    /**
     * url starts empty, so the isEmpty branch always runs and the fixed chat URL is used. The
     * extras "Url", "Title", "Task" and "isShowClose" are shared by every open method.
     */
    private void openCustomerService() {
        if (isActivityInvalid()) {
            return;
        }
        String url = "";

        if (TextUtils.isEmpty(url)) {
            url = "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_SIGN";
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "意见反馈");
        // All five open methods send the same "Task" value and isShowClose false; only the URL and
        // title differ.
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Same flow as openCustomerService, with its own URL and title.
     */
    private void openPermissionsPage() {
        if (isActivityInvalid()) {
            return;
        }
        String url = "";

        if (TextUtils.isEmpty(url)) {
            url = "https://permission.example/quanxian/index.html";
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "应用权限说明");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Same flow as openCustomerService, with its own URL and title.
     */
    private void openSdkIntroducePage() {
        if (isActivityInvalid()) {
            return;
        }
        String url = "";

        if (TextUtils.isEmpty(url)) {
            url = "https://agreement.example/xieyi/sdk/index.html?id=381";
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "第三方SDK");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Same flow as openCustomerService, with its own URL and title.
     */
    private void openPrivacyPage() {

        if (isActivityInvalid()) {
            return;
        }
        String url = "";
        if (TextUtils.isEmpty(url)) {
            url = "https://agreement.example/xieyi/yinsi/index.html?id=381";
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "隐私政策");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Same flow as openCustomerService, with its own URL and title.
     */
    private void openUserAgreementPage() {
        if (isActivityInvalid()) {
            return;
        }
        String url = "";
        if (TextUtils.isEmpty(url)) {
            url = "https://agreement.example/xieyi/sdyonghu/index.html?id=381";
        }

        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("Title", "用户协议");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * True when there is no usable host: activity never captured, finishing or destroyed, or the
     * fragment not added. startActivity on a fragment that is not added throws
     * IllegalStateException, so callers return early instead.
     */
    private boolean isActivityInvalid() {
        return (activity == null || activity.isFinishing() || activity.isDestroyed() || !isAdded());
    }

    @Override
    public void onClick(View v) {
        // With only a default branch, every click is ignored.
        switch (v.getId()) {
            default:
        }
    }

    private void initWebView(View rootView) {
        webLayout = rootView.findViewById(R.id.webLay);
        webView = new JLWebView(activity, activity);
        // MATCH_PARENT in both directions makes the page fill webLay.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        JsBridge jsBridge = new JsBridge(activity);
        jsBridge.setCallback(this);
        // Page scripts reach jsBridge as window.android, and the bridge forwards page names to
        // onJsCallback through setCallback.
        webView.addJavascriptInterface(jsBridge, "android");
        // resumeTimers acts on every WebView in the process, so it undoes any earlier pauseTimers
        // before this page loads.
        webView.resumeTimers();
        webView.loadUrl(pageUrl);
        webView.setWebLoadingListener(this);
        AppLogger.i(tag, "loadUrl = " + pageUrl);

        // Clearing webLay first leaves exactly one child, this web view.
        webLayout.removeAllViews();
        webLayout.addView(webView);
    }

    @Override
    public void onDestroy() {
        // Runs only if the delayed task built the web view, and in that case webLayout is also
        // set.
        if (webView != null) {
            webView.destroy();
            webLayout.removeView(webView);
            // Nulling the field makes any later onPause or onResume skip the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // WebView.onPause halts extra page work such as animations while the fragment is
            // hidden; JavaScript timers keep running.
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
    public void initStatusBar() {
        // fitsSystemWindows keeps content below the status bar, and dark status-bar icons stay
        // readable on the white bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Unknown page names fall through every branch and are ignored. Each match is posted to the
     * main thread because it starts an activity, and the bridge call may arrive on another thread.
     */
    @Override
    public void onJsCallback(String pageName) {

        if (TextUtils.equals("pagekefu", pageName)) {
            ThreadHelper.runOnMainThread(new Task() {
                @Override
                public void run() {
                    openCustomerService();
                }
            });
        } else if (TextUtils.equals("pageProtocol", pageName)) {
            ThreadHelper.runOnMainThread(new Task() {
                @Override
                public void run() {
                    openUserAgreementPage();
                }
            });
        } else if (TextUtils.equals("pagePrivacy", pageName)) {
            ThreadHelper.runOnMainThread(new Task() {
                @Override
                public void run() {
                    openPrivacyPage();
                }
            });
        } else if (TextUtils.equals("pagePermissions", pageName)) {
            ThreadHelper.runOnMainThread(new Task() {
                @Override
                public void run() {
                    openPermissionsPage();
                }
            });
        } else if (TextUtils.equals("pageSDKIntroduce", pageName)) {
            ThreadHelper.runOnMainThread(new Task() {
                @Override
                public void run() {
                    openSdkIntroducePage();
                }
            });
        }
    }

    /**
     * Loading events are accepted but ignored, so a failed load shows nothing extra.
     */
    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onReceivedTitle(String title) {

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
}
