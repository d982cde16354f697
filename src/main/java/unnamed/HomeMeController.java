/*
 * Builds and drives the HomeMeView list. initView inflates home_me_view and registers one view
 * binder per row class on a MultiTypeAdapter. It also wires pull-to-refresh and end-of-list
 * paging, schedules a first refresh 200 ms later and registers with EventBus. Refreshes ask
 * HomePresenter for loadData and loadPage(page), and results return through showItems or
 * onRequestDone, which stop the spinner and toggle the empty view. showItems moves most feature
 * rows into features, which openUserSettings passes on. Event subscribers patch the gold amount in
 * place or set a pending refresh that refreshIfNeeded runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.EventConstants;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.utils.NumberUtils;
import com.garrilix.walk.widget.PullRefreshLayout;
import com.garrilix.walk.widget.XLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * HomeMeView 初始化及页面更新
 */
public class HomeMeController implements PullRefreshLayout.OnRefreshListener {

    private static final String TAG = "HomeMeController";

    private Context context;
    private HomePresenter presenter;

    private ActionHandler actionHandler;

    private MultiTypeAdapter adapter;
    /**
     * The next page to request: onRefresh sets it to 1, and each non-empty showItems adds one.
     */
    private int page = 1;
    /**
     * This same list object is handed to the adapter, and showItems refills it in place.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Created in initView, and filterItems clears it, so loads must arrive after initView.
     */
    private List<HomeMeFeatures.DataBean.ListBean> features;

    private RecyclerView recyclerView;
    private XLinearLayoutManager layoutManager;
    private RelativeLayout gamesCenterView;
    private TextView emptyView;
    private ProgressBar loadingBar;

    private PullRefreshLayout refreshLayout;
    /**
     * Set by onSynWeChatEvent and consumed by refreshIfNeeded.
     */
    private boolean needRefresh;
    private View rootView;

    public HomeMeController(Context context, HomePresenter presenter, ActionHandler actionHandler) {
        this.context = context;
        this.presenter = presenter;
        this.actionHandler = actionHandler;
    }

    /**
     * Keeps the five fixed titles in items, marks the 用户协议 row as first, and moves every other
     * feature row into features. Iterating over a copy lets items.remove run without a
     * ConcurrentModificationException. Example: [userInfo, A, 用户协议, B] becomes items [userInfo,
     * 用户协议] and features [A, B].
     */
    private void filterItems() {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Cleared on each pass, so features reflects only the latest load.
        features.clear();
        CopyOnWriteArrayList<Object> copyList = new CopyOnWriteArrayList<>(items);
        for (Object item : copyList) {
            if (item instanceof HomeMeFeatures.DataBean.ListBean) {
                HomeMeFeatures.DataBean.ListBean listBean = (HomeMeFeatures.DataBean.ListBean) item;
                if ("用户协议".equals(listBean.getText()) || "隐私政策".equals(listBean.getText())
                        || "关于我们".equals(listBean.getText()) || "版本更新".equals(listBean.getText()) || "联系客服".equals(listBean.getText())) {
                    if ("用户协议".equals(listBean.getText())) {
                        listBean.setFirst(true);
                    }
                } else {
                    features.add(listBean);
                    items.remove(item);
                }
            }
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void hideEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        if (event != null) {
            if (items != null && !items.isEmpty()) {
                Object first = items.get(0);
                if (first instanceof HomeMeUserInfo) {
                    HomeMeUserInfo userInfo = (HomeMeUserInfo) first;
                    HomeMeUserInfo.DataBean dataBean = userInfo.getData();
                    if (dataBean != null) {
                        dataBean.setGold(NumberUtils.toGold(LocalStore.INSTANCE.getString("KEY_USER_GOLD", "0")));
                        if (adapter != null) {
                            adapter.notifyItemChanged(0);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onRefresh() {
        // Paging restarts at 1, so the loadPage below asks for the first page again.
        page = 1;
        hideLoading();
        hideEmpty();
        if (presenter == null) {
            return;
        }
        presenter.loadData();
        presenter.loadPage(page);
        EventBus.getDefault().post(new TabConfigEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent event) {
        if (event != null) {
            // Only a true isSynWeChat sets the flag; the reload waits until refreshIfNeeded is
            // called.
            if (event.isSynWeChat()) {
                needRefresh = true;
                AppLogger.d(TAG, "onSynWeChatEvent");
            }
        }
    }

    public void initView(Bundle savedInstanceState) {
        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.home_me_view, null);

        // Created before any load, so filterItems has a list to fill.
        features = new ArrayList<>();

        adapter = new MultiTypeAdapter();
        adapter.register(HomeMeUserInfo.class, new UserInfoViewBinder(actionHandler));
        adapter.register(HomeBannerInfo.class, new BannerViewBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new TaskViewBinder(EventConstants.TASK_CLICK_EVENT, 1));
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new FeatureViewBinder());
        adapter.register(HomeMeDivider.class, new DividerViewBinder());
        adapter.register(HomeMeCompany.class, new CompanyViewBinder());
        adapter.register(HomeImageTask.class, new ImageTaskViewBinder());
        adapter.register(HomeImageAdTask.class, new ImageAdTaskViewBinder());
        gamesCenterView = rootView.findViewById(R.id.games_center_view);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);

        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows without
        // animation.
        recyclerView.setItemAnimator(null);

        refreshLayout.setOnRefreshListener(this);
        // Scrolled to its end, the list asks for its next page.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the bottom is reached. page advances only in showItems, so repeated calls
                // before a result ask for the same page.
                if (dy > 0 && !view.canScrollVertically(1) && presenter != null) {
                    presenter.loadPage(page);
                }
            }
        });
        // Posted through the root view's queue, so the first refresh runs 200 ms after initView
        // returns.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries only for a logged-in user.
                if (LoginChecker.isLoggedIn()) {
                    onRefresh();
                }
            }
        });

        // Subscribers run on the main thread; unregisterEventBus must undo this registration.
        EventBus.getDefault().register(this);
    }

    /**
     * The empty view appears only when the adapter holds no rows, so a failed page load leaves an
     * existing list on screen.
     */
    public void onRequestDone(String errorMsg) {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmpty();
            } else {
                hideEmpty();
            }
        }
        AppLogger.e(TAG, errorMsg);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void openUserSettings() {
        Intent intent = new Intent(context, UserSettingActivity.class);
        // features is an ArrayList from initView, so the Serializable cast holds; it carries the
        // rows filterItems took out of the list.
        intent.putExtra("HomeMeFeaturesList", (Serializable) features);
        context.startActivity(intent);
    }

    public View getGamesCenterView() {
        return gamesCenterView;
    }

    /**
     * A null or empty result keeps the current rows and leaves page unchanged, showing the empty
     * view only if the adapter's list is empty. Otherwise items is cleared and refilled, so each
     * load replaces the rows on screen. Example: page 1 arrives, page becomes 2, and the next
     * scroll to the end asks for page 2.
     */
    public void showItems(List<Object> data) {
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            if (data == null || data.isEmpty()) {
                if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
                    showEmpty();
                }
                return;
            }
            items.clear();
            items.addAll(data);
            filterItems();
            App.instance.refreshMainData();
            hideEmpty();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            page++;
        }
    }

    public void onLoadStart() {

    }

    public void refreshIfNeeded() {
        // Clearing the flag first means one flag set leads to at most one refresh.
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
    }
}
