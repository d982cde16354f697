/*
 * Hosts the main screen: it puts HToolSportsFragment into the web container and builds the bottom
 * navigation bar from a tab config loaded for a logged-in user. Control runs from a posted
 * TabConfigEvent to onTabConfigEvent, then loadTabConfig, the presenter's loadTabs, and
 * onLoadDataSuccess. onLoadDataSuccess rebuilds the bar through setupNavigationBar on the first
 * load or when TabHelper reports a change. The list positions of the tabs with ids 3 and 4 are
 * kept so tab selection can toggle the video tab's hint point. The activity is registered with
 * EventBus from onCreate until onDestroy.
 */
package com.garrilix.jsjbb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.ActivityBackEvent;
import com.garrilix.common.bean.walk.TabBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.TabConfigList;
import com.garrilix.jsjbb.R;
import com.garrilix.jsjbb.fragment.HToolSportsFragment;
import com.garrilix.walk.home.model.TabConfigPresenter;
import com.next.easynavigation.view.EasyNavigationBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLogger;
import unnamed.DataLoadCallback;
import unnamed.DateUtils;
import unnamed.LocalStore;
import unnamed.LoginChecker;
import unnamed.TabHelper;
import unnamed.UserManager;

public class MainActivity extends FragmentActivity implements DataLoadCallback<TabConfigList>, EasyNavigationBar.OnTabClickListener {

    /**
     * Both positions stay at -1 when the config has no tab with the matching id.
     */
    private int newsPosition = -1;             //头条资讯的下表
    private int videoPosition = -1;               //头条视频的下表
    /**
     * Forces the first setup to build the bar even if TabHelper reports no change.
     */
    private boolean firstLoad = true;//是否第一次加载
    private String logTag = "JLMainActivity";
    private TabHelper tabHelper;//底部tab工具类
    private TabConfigPresenter tabConfigPresenter;//tab配置接口


    private EasyNavigationBar navigationBar;

    /**
     * Both positions are reset to -1 first, so a new list without an id clears the old index. If
     * several tabs share an id, the last one wins. For example, ids [1, 3, 4] give videoPosition 1
     * and newsPosition 2.
     */
    private void parseTabPositions(TabConfigList tabs) {
        videoPosition = -1;
        newsPosition = -1;
        if (tabs == null || tabs.getList() == null || tabs.getList().isEmpty())
            return;
        for (int i = 0; i < tabs.getList().size(); i++) {
            TabBean configListItem = tabs.getList().get(i);
            if (configListItem != null) {
                if (configListItem.getId() == 3) {
                    videoPosition = i;
                } else if (configListItem.getId() == 4) {
                    newsPosition = i;
                }
            }
        }
        AppLogger.d(logTag, "VideoPosition = "+videoPosition+" NewsPosition = "+newsPosition);
    }
    /**
     * Hides the video tab's hint point while that tab is selected and shows it otherwise. For
     * example, with videoPosition 1, selecting 0 shows it and selecting 1 hides it. Nothing
     * happens when there is no video tab or no bar.
     */
    private void selectTab(int position){
        if (navigationBar!=null){
            if (videoPosition!=-1){
                if (position==videoPosition){
                    navigationBar.setHintPoint(videoPosition,false);
                }else {
                    navigationBar.setHintPoint(videoPosition,true);
                }
            }
        }
    }
    /**
     * super is not called, so Back does not finish the activity. It only posts an
     * ActivityBackEvent for subscribers.
     */
    @Override
    public void onBackPressed() {
        //右键事件网页返回
        EventBus.getDefault().post(new ActivityBackEvent());
    }
    private void initViews() {
        tabHelper = new TabHelper();
        navigationBar = findViewById(R.id.navigationBar);
        TabConfigList tabConfigList = new TabConfigList();
        tabConfigList.setList(null);
    }

    private void refreshNavigationBar(TabConfigList tabs) {
        setupNavigationBar(tabs);
    }

    private void setupNavigationBar(TabConfigList tabs) {
        // Before initViews has run, both fields are null and a config result is ignored.
        if (navigationBar == null || tabHelper == null
             ) {
            return;
        }
        // firstLoad is cleared before the build, so every later call rebuilds only when
        // tabHelper.isChanged(tabs) is true.
        if (firstLoad || tabHelper.isChanged(tabs)) {
            firstLoad = false;
            // Positions are parsed before the bar is built, so the load callback's selectTab(0)
            // sees the new videoPosition.
            parseTabPositions(tabs);
            // buildTabs(tabs) runs before its fragments, icons and titles are handed to the bar.
            tabHelper.buildTabs(tabs);
            navigationBar.defaultSetting();
            navigationBar.fragmentList(tabHelper.getFragments());
            navigationBar.normalIconItems(tabHelper.getNormalIcons());
            navigationBar.selectIconItems(tabHelper.getSelectedIcons());
            navigationBar.titleItems(tabHelper.getTitles());
            navigationBar.fragmentManager(getSupportFragmentManager());
            //定义默认选中xml中android:layout_height="80dp"高度的一半 的大小
            navigationBar.iconSize(22);
            navigationBar.tabTextSize(12);//tab字体大小
            navigationBar.selectTextSize(12);//tab选中字体大小
            navigationBar.selectTextSizeChange(true);//是否开启选中字体大小渐变
            navigationBar.tabTextTop(2);//tab字体上下margin距离
            navigationBar.normalTextColor(Color.parseColor("#C4C4C4"));//正常状态字体颜色
            navigationBar.selectTextColor(Color.parseColor("#28D594"));//选中状态字体颜色
            navigationBar.scaleType(ImageView.ScaleType.CENTER_INSIDE);//ImageView的缩放类型
            navigationBar.navigationBackground(Color.parseColor("#FFFFFF"));//导航栏背景色
            navigationBar.setOnTabClickListener(this);//点击监听
            navigationBar.smoothScroll(false);//页面切换时有无动画效果
            navigationBar.canScroll(true);//页面能否左右滑动
            navigationBar.mode(0);//普通模式
            navigationBar.navigationHeight(50);//导航栏高度
            navigationBar.lineHeight(2);//底部导航栏的线宽度单位像素
            navigationBar.lineColor(Color.parseColor("#e5e5e5"));//分隔线颜色
            navigationBar.hasPadding(true);//页面在导航栏之上
            navigationBar.hintPointLeft(-3);//小红点的位置
            navigationBar.hintPointTop(-3);
            navigationBar.hintPointSize(6);//小红点大小
            navigationBar.msgPointLeft(-10);//消息提示的位置
            navigationBar.msgPointTop(-10);
            navigationBar.msgPointTextSize(9);//消息数字大小
            navigationBar.msgPointSize(18);//消息提示大小
            navigationBar.setMsgPointColor(Color.parseColor("#F75758"));//消息提示背景颜色
            navigationBar.setMsgPointMoreRadius(5);//消息99+拐角半径
            navigationBar.setMsgPointMoreWidth(50.0F);//消息99+宽度
            navigationBar.setMsgPointMoreHeight(40.0F);//消息99+高度
            navigationBar.textSizeType(2);//字体单位SP
            // Once the tabs have loaded, tab 0 counts as selected, so the hint point shows on a
            // video tab placed anywhere but first.
            navigationBar.setOnTabLoadListener(new EasyNavigationBar.OnTabLoadListener() {
                @Override
                public void onTabLoadCompleteEvent() {
                    selectTab(0);
                }
            });
            // build comes after every setting above, so it applies them all.
            navigationBar.build();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Replaces this thread's StrictMode policy with one that permits network access.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
        StrictMode.setThreadPolicy(policy);
        // The sign-in count key is written only while DateUtils flag 34 is off.
        if (!DateUtils.isFlagOn(34)) {
            LocalStore.put("KEY_TOOL_SIGN_IN_COUNT", DateUtils.getCurrentValue());
        }
        setContentView(R.layout.activity_market);
        initViews();
        // Builds the bar now when the config load has already given a uid; otherwise its own post does.
        EventBus.getDefault().post(new TabConfigEvent());
        // The app is marked initialized after the views exist and the config request has been
        // posted.
        App.instance.setInitialized(true);
        try {
            // commitAllowingStateLoss does not throw when state has already been saved. Any other
            // exception is printed, and onCreate goes on.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_container, new HToolSportsFragment())
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread. Events arriving while the activity is finishing or destroyed
     * are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabConfigEvent(TabConfigEvent event) {
        if (isFinishing()) return;
        if (isDestroyed()) return;
        if (event == null) return;
        loadTabConfig();
    }

    @Override
    public void onLoadDataError(String msg, int code) {
        // Load errors are only logged, so the bar keeps its earlier state or stays unbuilt.
        Log.e(logTag, "errMsg = "+msg+" status = "+code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Does nothing unless a user is logged in. The presenter is created once, on first use, and
     * reused for later loads with the current uid.
     */
    public void loadTabConfig() {
        if (LoginChecker.isLoggedIn()) {
            String userId = UserManager.getInstance().getUid();
            if (tabConfigPresenter == null) {
                tabConfigPresenter = new TabConfigPresenter(this);
            }
            tabConfigPresenter.loadTabs(userId);
        }
    }

    @Override
    public void onLoadDataSuccess(TabConfigList tabs, int status) {
        if (isFinishing()) return;
        if (isDestroyed()) return;
        // A null result is ignored, so the bar keeps its previous tabs.
        if (tabs == null) return;
        //刷新底部栏
        Log.d("TabHelp","onLoadDataSuccess changeNavigationBar ");
        refreshNavigationBar(tabs);
    }

    /**
     * Selection only updates the video hint point. The bar receives false.
     */
    @Override
    public boolean onTabSelectEvent(View view, int position) {
        selectTab(position);
        return false;
    }

    @Override
    public boolean onTabReSelectEvent(View view, int position) {
        return false;
    }
}
