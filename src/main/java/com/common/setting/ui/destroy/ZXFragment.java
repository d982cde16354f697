/*
 * Shows a web page from a stored link in the layout's web view and sends button clicks from the
 * binding to the view model or the host activity. When the view model posts a logout result, it
 * notifies an optional callback, sets login and config flags, clears the stored user and config,
 * and calls exitApp. initView must run first, because it stores the activity and registers this
 * fragment with the binding that click handling depends on.
 */
package com.common.setting.ui.destroy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.common.setting.R;
import com.common.setting.databinding.FragmentZxBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.app.AppManager;
import com.garrilix.mvvm.base.BaseVmDbFragment;

import java.util.Objects;

import unnamed.AppConfigManager;
import unnamed.JsCallback;
import unnamed.LocalStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 注销
 */
public class ZXFragment extends BaseVmDbFragment<UserMeSettingModel, FragmentZxBinding> implements JsCallback {
    private Activity activity;
    private LogoutCallback logoutCallback;

    @Override
    public void createObserver() {
        // Observing with the view's lifecycle owner stops delivery once the fragment's view is
        // destroyed.
        mViewModel.getLogoutResult().observe(getViewLifecycleOwner(), this::onLogoutResult);
    }

    private void onLogoutResult(Objects result) {
        if (isDetachedOrFinishing()) return;
        if (logoutCallback != null) {
            logoutCallback.onLogout();
        }
        // exitApp is called last, after each flag, store and cache update above has run.
        AppKTKt.getAppViewModel().getLoginState().setValue(true);
        AppConfigManager.appConfig.setNewConfig(true);
        LocalStore.put("KEY_SHOW_GUIDE", true);
        ToastUtils.showShort("注销成功，退出App");
        UserManager.getInstance().logout();
        AppConfigManager.clearConfigCache();
        AppManager.getInstance().exitApp();
    }

    @Override
    public void initData() {
        super.initData();
        // The first stored key wins. The second is read only when the first yields null or an
        // empty string.
        String url = LocalStore.getString("注销", "");
        if (TextUtils.isEmpty(url)) {
            url = LocalStore.getString("KEY_DESTROY_ACCOUNT_LINK", "");
        }
        getMDatabind().webView.loadUrl(url);
        getMDatabind().webView.setWebLoadingListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_zx;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Handing the binding this fragment is what lets its click listeners reach logOut and
        // finishActivity.
        getMDatabind().setViewModel(mViewModel);
        getMDatabind().setFragment(this);
        initStatusBar();
    }

    protected void initStatusBar() {
        ImmersionBar config = ImmersionBar.with(activity);
        // reset clears earlier bar settings before the black bars and dark status text are set and
        // then applied by init.
        config.reset();
        config.fitsSystemWindows(true);
        config.statusBarColor("#000000");
        config.navigationBarColor("#000000");
        config.statusBarDarkFont(true, 0.5f);
        config.init();
    }

    public void logOut() {
        // A click that arrives before the view model exists is ignored.
        if (mViewModel == null) return;
        mViewModel.logOut();
    }

    public void finishActivity() {
        // activity is assigned in initView, so a click before that is ignored rather than
        // throwing.
        if (activity == null) return;
        activity.finish();
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {

    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

    @Override
    public void onWebLoadingEnd() {

    }

    public interface LogoutCallback {
        void onLogout();
    }
}
