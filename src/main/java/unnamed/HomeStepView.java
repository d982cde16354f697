/*
 * Builds and drives the home screen's step page: it inflates a pull-to-refresh RecyclerView whose
 * rows are bound per bean class, asks HomePresenter to load the home list, and shows the result in
 * showHomeData or onLoadError. It also binds to the step-counting service and writes each new step
 * total into the header row at position 0 of the shared dataList. Four java.util.Timer loops count
 * down fields inside that same list and redraw single rows. Between the EventBus register in
 * onCreateView and the unregister in onDestroyView, event handlers react to reward videos, gold
 * changes, sign-in and daily tasks, and header clicks are forwarded to HomeListener. onCreateView
 * must run first, because it creates rootView, the adapter and the service binding that every
 * other method relies on; onDestroyView cancels the timers and unbinds the service.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.App;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.SignInDataHomeBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.dialog.ADTransitionDialog;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.event.EventConstants;
import com.garrilix.common.event.ExtraVideoTaskClickEvent;
import com.garrilix.common.event.HomeDailyTaskEvent;
import com.garrilix.common.event.RefreshEvent;
import com.garrilix.common.event.SignInEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.TargetWithdrawDialog;
import com.garrilix.walk.dialog.WithdrawExtraDialogFragment;
import com.garrilix.walk.dialog.WithdrawSuccessDialog;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.widget.FloatingWidget;
import com.garrilix.walk.widget.PullRefreshLayout;
import com.garrilix.walk.widget.XLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页步数 UI 块
 */
public class HomeStepView implements MainHandler.Callback, PullRefreshLayout.OnRefreshListener, StepViewCallback, LifecycleCallback, MainHeaderListener
{

    private String TAG = "HomeStepView";

    // 关键依赖
    private final Activity activity;
    /**
     * Loads the home list through loadHome and holds the one-shot flags hasCheckedTarget and
     * targetState. showHomeData, checkUpgradeDialog and checkWithdrawTarget read and write these
     * flags, so they share one presenter.
     */
    private HomePresenter presenter;
    /**
     * Receives clicks, refresh requests and reward amounts from this view; every forward is
     * skipped when it is null.
     */
    private HomeListener listener;
    private ActivityResultLauncher<Intent> launcher;

    /**
     * Created with this object as its callback, so its messages reach handleMsg; onDestroyView
     * removes all pending callbacks and messages.
     */
    private final MainHandler handler = new MainHandler(this);
    private RelativeLayout rootView;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private PullRefreshLayout refreshLayout;
    private LinearLayout animationLayout;
    private ImageView feedbackView;
    private FloatingWidget floatingWidget;

    /**
     * Header row taken from position 0 of the last list that showHomeData accepted. It stays null
     * until the first successful load, and checkSignInDialog, the feedback button and
     * updateTaskList depend on it.
     */
    private HomeMainUserInfo userInfo;
    // 数据列表
    private List<Object> dataList = new ArrayList<>();

    /**
     * Set by onLoadError and cleared by showHomeData or onResumeRefresh, so each failure causes at
     * most one retry on the next resume.
     */
    private boolean loadFailed;
    private ISportStepInterface stepService; // 步数服务
    /**
     * Kept so that onDestroyView unbinds exactly the connection that bindStepService created.
     */
    private ServiceConnection stepConnection;

    private XLinearLayoutManager layoutManager;
    /**
     * Only stores dependencies; nothing is inflated until onCreateView runs, so getRootView
     * returns null before then.
     */
    public HomeStepView(Activity activity, HomePresenter presenter, HomeListener listener, ActivityResultLauncher<Intent> launcher)
    {
        this.activity = activity;
        this.presenter = presenter;
        this.listener = listener;
        this.launcher = launcher;
    }

    public View getRootView()
    {
        return rootView;
    }

    public HomeMainUserInfo getUserInfo()
    {
        return userInfo;
    }

    /**
     * 首页UI初始化
     */
    public void onCreateView(Bundle savedInstanceState)
    {

        if (activity == null) return;
        EventBus.getDefault().register(this);
        // Inflated with no parent, so the host has to attach getRootView() itself; initAdapter
        // looks up its children here and must come after this line.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);

        initAdapter();

        LocalStore.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1);

        // Initialised before the first load and before any click handler calls
        // LoginChecker.isLoggedIn.
        LoginChecker.init();

        loadHomeData(); // 开启首页加载逻辑

        // Bound last. If the service connects before any list exists, syncStepCount returns
        // without writing and the total waits in stepSum until showHomeData applies it.
        bindStepService();//绑定数据服务
    }

    public void onResumeRefresh(){
        // 如果加载失败，在回到首页时尝试重新加载
        if (loadFailed)
        {
            // The flag is cleared before loading; if this attempt fails too, onLoadError sets it
            // again for the next resume.
            loadFailed = false;
            loadHomeData();
        }

    }

    public void onStart()
    {

    }

    public void onStop()
    {

    }

    public void onDestroyView()
    {
        if (handler != null)
        {
            // Removes pending work first, so nothing queued runs against a view that is being torn
            // down.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);

        cancelVideoTimer();
        cancelRedTimer();
        cancelStepTimer();
        cancelTaskTimer();
        // Uses the stored connection; onDestroyView assumes onCreateView ran and bound it.
        if (stepConnection != null) activity.unbindService(stepConnection);
    }


    private void initAdapter()
    {
        // MultiTypeAdapter chooses a binder by the item's class, so showHomeData's list can only
        // render items of the classes registered below.
        adapter = new MultiTypeAdapter();
        // The header binder gets this object as its listener, so the header's sign, help and task
        // callbacks arrive here, along with the launcher for activity results.
        adapter.register(HomeMainUserInfo.class, new MainFlowTopItemViewBinder(this,activity,launcher));
        adapter.register(HomeLotteryTask.class, new HomeLotteryItemViewBinder());
        adapter.register(HomeSingleImageTask.class, new HomeSingleImageItemViewBinder());
        adapter.register(HomeImageTask.class, new ImageTaskViewBinder());
        adapter.register(HomeToolImageTask.class, new ToolImageViewBinder(this::onToolImageClick));
        adapter.register(HomeMeDivider.class, new DividerViewBinder());
        adapter.register(HomeTaskCategoryTitle.class, new CategoryTitleViewBinder());
        adapter.register(VideoTaskInfo.class, new VideoTaskViewBinder());
        adapter.register(ATMTaskInfo.class, new AtmTaskViewBinder());
        // Plain task rows: the task timer counts these down, and HomeDailyTaskEvent carries one of
        // this type.
        adapter.register(HomeTask.DataBean.ListBean.class, new TaskViewBinder(EventConstants.TASK_EVENT_TYPE, 0));


        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootView.findViewById(R.id.animationLay);
        feedbackView = rootView.findViewById(R.id.feedback_iv);


        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The timers call notifyItemChanged on header and task rows every 1.1 s, and with no
        // animator those calls redraw the rows in place without the default change animation.
        recyclerView.setItemAnimator(null); // 禁用默认动画
        recyclerView.setAdapter(adapter);

        // 点击空视图重试加载
        emptyView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retrying is offered only to logged-in users; otherwise the click does nothing.
                if (LoginChecker.isLoggedIn()){
                    reloadData();

                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        floatingWidget.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null) listener.onCashClick();
            }
        });

        animationLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (activity == null) return;

                // Opens the red-envelope page; showHomeData hides this layout once isBaiYuanFinish
                // is true.
                Intent intent = new Intent(activity, CashRedEnvelopeActivity.class);
                activity.startActivity(intent);
            }
        });

        feedbackView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!LoginChecker.isLoggedIn()) return;

                // Needs a loaded header, because the URL comes from kf_url; showHomeData hides
                // this button when that URL is empty.
                if (userInfo == null || userInfo.getData() == null) return;

                // Opens the feedback page in WebViewActivity, passing it the Url, Task, Title and
                // isShowClose extras.
                Intent intent = new Intent(activity, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Url", userInfo.getData().getKf_url());
                bundle.putString("Task", "H5");
                bundle.putString("Title", "意见反馈");
                bundle.putBoolean("isShowClose", true);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    private boolean stepTimerStarted;

    private Timer stepTimer; // 步数同步定时器

    // 启动首页步数同步定时任务（每 3 秒）
    public void startStepTimer()
    {

        // 如果已启动，则忽略
        if (stepTimerStarted) return;
        AppLogger.log(TAG, "countdown== startStepTime");
        // The flag is set before scheduling, so later calls return at the check above, including
        // the call made on every service reconnection.
        stepTimerStarted = true;
        // 创建新的定时器
        stepTimer = new Timer();

        // 设置周期性任务：每 3 秒执行一次
        stepTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // 在主线程中执行步数同步逻辑
                ThreadHelper.runOnMain(new Task()
                {
                    @Override
                    public void run()
                    {
                        // 如果步数服务不为空
                        if (stepService != null)
                        {

                            // A failed read keeps the last total.
                            int step = stepSum;
                            // Example: the service reports 1200 and App.stepOffset is 300, so step
                            // is 1500. If stepSum is already 1500 nothing happens, so the header
                            // is redrawn only when the total changes.
                            try
                            {
                                // 获取当前步数并加上偏移量
                                step = stepService.getCurrentTimeSportStep() + App.stepOffset;
                            } catch (RemoteException e)
                            {
                                e.printStackTrace();
                            }
                            AppLogger.log(TAG, "----initSetp----onServiceConnected step = " + step);
                            // 如果步数发生变化
                            if (stepSum != step)
                            {
                                // 更新缓存值
                                stepSum = step;
                                // 同步到 UI 和数据模型
                                syncStepCount();
                            }
                        }
                    }
                });
            }
            // 延迟0毫秒后开始执行任务，之后每3秒执行一次
        }, 0, 3000);
    }

    public void cancelStepTimer()
    {
        if (stepTimer != null)
        {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    private Timer videoTimer;
    private boolean videoTimerStarted;

    // 启动视频任务倒计时定时器
    public void startVideoTimer()
    {
        // 如果已启动，则忽略
        if (videoTimerStarted) return;
        AppLogger.log(TAG, "countdown== startTime");
        // Set once, so the timer is created only on the first call.
        videoTimerStarted = true;

        //创建新的定时器
        videoTimer = new Timer();

        // 设置周期性任务：每 1.1 秒执行一次
        videoTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // 在主线程中执行倒计时逻辑
                ThreadHelper.runOnMain(new Task()
                {
                    @Override
                    public void run()
                    {
                        // 检查 adapter 和 dataList 是否有效
                        if (adapter == null || dataList == null || dataList.isEmpty())
                        {
                            return;
                        }

                        // 遍历数据列表，检查是否有 VideoTaskInfo 且 remain_time > 0
                        for (int i = 0; i < dataList.size(); i++)
                        {
                            // Each tick takes one from every video row whose remain_time is
                            // positive. A row at 5 reaches 0 after five ticks, about 5.5 s, and is
                            // then left alone while the timer keeps running.
                            Object item = dataList.get(i);
                            if (item == null) continue;
                            // 如果是视频任务条目
                            if (item instanceof VideoTaskInfo)
                            {
                                // 类型转换
                                VideoTaskInfo videoTaskInfo = (VideoTaskInfo) item;
                                // 获取剩余时间
                                int remainTime = videoTaskInfo.getData().getRemain_time();
                                // 如果剩余时间大于 0
                                if (remainTime > 0)
                                {
                                    // 自减 1 秒
                                    remainTime--;
                                    // 更新数据对象中的剩余时间
                                    videoTaskInfo.getData().setRemain_time(remainTime);
                                    // 通知适配器第 i 项发生变化，触发 UI 更新
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
            // 延迟0毫秒开始，每 1.1 秒执行一次
        }, 0, 1100);
    }


    public void cancelVideoTimer()
    {
        if (videoTimer != null)
        {
            videoTimer.cancel();
            videoTimer.purge();
            videoTimer = null;
        }
    }

    private Timer taskTimer;
    private boolean taskTimerStarted;


    /**
     * 启动任务倒计时定时器
     * 用于在任务列表中有剩余时间（countdown > 0）的项目时，每 1.1 秒更新一次 UI
     */
    public void startTaskTimer()
    {
        // 如果已经启动，则直接返回，避免重复启动
        if (taskTimerStarted) return;
        AppLogger.log(TAG, "startTaskTime == startTime");

        // 标记已启动
        taskTimerStarted = true;

        // 创建新的定时器
        taskTimer = new Timer();

        // 设置周期性任务：每 1.1 秒执行一次
        taskTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // 在主线程中执行倒计时 UI 更新逻辑
                ThreadHelper.runOnMain(new Task()
                {
                    @Override
                    public void run()
                    {
                        if (adapter == null || dataList == null || dataList.isEmpty())
                        {
                            return;
                        }
                        // 遍历整个数据列表
                        for (int i = 0; i < dataList.size(); i++)
                        {
                            // 获取当前位置的数据对象
                            Object item = dataList.get(i);
                            // showHomeData starts this timer only for a countdown above 1, but
                            // each tick decrements every task row above 0. A row at 3 therefore
                            // goes 2, 1, 0 and then stops changing.
                            if (item == null)
                            {
                                // 跳过空项，继续下一项
                                continue;
                            }
                            // 检查当前项是否为任务项（HomeTask.DataBean.ListBean）
                            if (item instanceof HomeTask.DataBean.ListBean)
                            {
                                // 类型转换为任务项
                                HomeTask.DataBean.ListBean taskItem = (HomeTask.DataBean.ListBean) item;
                                // 获取当前任务的剩余倒计时时间
                                int countdown = taskItem.getCountdown();
                                // 只有当倒计时大于 0 时才处理
                                if (countdown > 0)
                                {
                                    // 自减 1 秒
                                    countdown--;
                                    // 更新数据模型中的倒计时
                                    taskItem.setCountdown(countdown);
                                    // 通知适配器第 i 项数据已更新，触发界面局部刷新
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
            // 延迟0毫秒后开始执行，之后每 1.1 秒执行一次
        }, 0, 1100);
    }

    public void cancelTaskTimer()
    {
        if (taskTimer != null)
        {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;    // 释放引用
        }
    }

    private Timer redTimeTimer; // 用于定时更新红包活动的时间
    private boolean redTimerStarted;

    public void startRedTimer()
    {
        // 避免重复启动定时器
        if (redTimerStarted) return;
        AppLogger.log(TAG, "countdown== startStepTime");
        // Shared by showHomeData and updateTaskList; whichever calls first creates the timer, and
        // later calls return at the check above.
        redTimerStarted = true;
        redTimeTimer = new Timer();

        // 每 1.1 秒(1100毫秒)执行一次更新
        redTimeTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                ThreadHelper.runOnMain(new Task()
                {
                    @Override
                    public void run()
                    {
                        if (adapter == null || dataList == null || dataList.isEmpty())
                        {
                            return;
                        }
                        // 一旦有更新，后续的用户信息项也会刷新
                        boolean isUpdate = false;
                        // 遍历数据列表查找首页用户信息数据
                        for (int i = 0; i < dataList.size(); i++)
                        {
                            Object item = dataList.get(i);
                            // 检查是否为首页用户信息数据(HomeMainUserInfo)
                            if (item == null || !(item instanceof HomeMainUserInfo)) continue;
                            HomeMainUserInfo header = (HomeMainUserInfo) item;
                            List<MainHeaderTaskBean> taskBeanList = header.getTaskBeanList();

                            if (taskBeanList != null)
                            {
                                for (int j = 0; j < taskBeanList.size(); j++)
                                {
                                    MainHeaderTaskBean headerTaskBean = taskBeanList.get(j);
                                    if (headerTaskBean == null) continue;
                                    // 获取剩余时间，如果大于1则递减
                                    int times = headerTaskBean.getTimes();
                                    // These counts stop at 1, not 0: a value of 3 becomes 2 and
                                    // then 1, and is left unchanged after that.
                                    if (times > 1)
                                    {
                                        times--;
                                        isUpdate = true;
                                        headerTaskBean.setTimes(times);
                                    }
                                }
                            }
                            // The red-time field also stops at 1. A header row is redrawn on any
                            // tick in which one of its counts changed.
                            if (header.getData() != null && header.getData().getYundongRedTime() > 1)
                            {
                                int time = header.getData().getYundongRedTime();
                                if (time > 1)
                                {
                                    isUpdate = true;
                                    time--;
                                    header.getData().setYundongRedTime(time);
                                }
                            }
                            if(isUpdate){
                                // 通知UI更新位置i的数据
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                });
            }
        }, 0, 1100); // 每1.1秒执行一次
    }

    public void cancelRedTimer()
    {
        if (null != redTimeTimer)
        {
            redTimeTimer.cancel();
            redTimeTimer.purge();
            redTimeTimer = null;
        }
    }

    /**
     * EventBus 事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event)
    {
        if (event == null || isActivityGone()) return;

        // 1067 is the position that grantVideoReward gives its reward video, so this branch runs
        // after the daily-task video.
        if (event.getCode() == 1067)
        {
            if (currentTask != null)
            {
                int totalCount = currentTask.getNeed_num();
                // Counts the video just watched and caps it at need_num. With need 5 and finish 2,
                // lastCount is 3 and the toast asks for 2 more videos. With finish 4, lastCount is
                // 5, so the completion toast shows and InnerSplashActivityNew opens with position
                // 10. A need of 0 shows nothing.
                int lastCount = currentTask.getFinish_num() + 1;
                lastCount = lastCount > totalCount ? totalCount : lastCount;
                if (totalCount > 0 && lastCount > 0)
                {
                    String tip = totalCount == lastCount ? "任务已完成，可以去提现啦~" : "再看" + (totalCount - lastCount) + "个视频可提现";
                    ToastHelper.show(tip);
                    if (totalCount == lastCount)
                    {
                        Intent intent = new Intent(activity, InnerSplashActivityNew.class);
                        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10);
                        activity.startActivity(intent);
                    }
                }
            }
            // The video counts towards the stored task at the backend before the list reloads;
            // without a stored task the list just reloads.
            if (currentTask != null) presenter.onTaskVideo(currentTask.getUrl());
            else loadHomeData(); // 重新加载


        } else if (event.getCode() == EventConstants.REWARD_VIDEO_POSITION)
        {
            // REWARD_VIDEO_POSITION is the position that showRewardDialog uses for its coin video.
            presenter.onRewardVideo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event)
    {
        if (event == null) return;

        // 检查数据是否有效
        if (dataList == null || dataList.isEmpty()) return;
        // Only a header at position 0 is updated; any other list shape leaves the UI as it is.
        Object item = dataList.get(0);
        if (item == null || !(item instanceof HomeMainUserInfo)) return;
        HomeMainUserInfo header = (HomeMainUserInfo) item;

        // 获取金币数据
        HomeMainUserDataBean dataBean = header.getData();
        if (dataBean == null) return;
        // The gold value comes from LocalStore under KEY_USER_GOLD (default "0"), not from the
        // event, so whoever posts the event must store the new gold first.
        dataBean.setGold(GoldParser.parse(LocalStore.instance.getString("KEY_USER_GOLD", "0")));

        // 触发adapter数据更新
        if (adapter != null)
        {
            adapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeExtraVideoTaskClickEvent(ExtraVideoTaskClickEvent event)
    {
        if (event == null || isActivityGone()) return;
        if (!LoginChecker.isLoggedIn()) return;
        // Once current reaches total, the withdraw dialog replaces the reward video; a sytxcs of 0
        // suppresses it entirely.
        if (event.current >= event.total)
        {

            int sytxcs = AppConfigManager.appConfig.getSytxcs();
            if (sytxcs == 0) return;
            // The cast requires the host activity to be HomeActivity.
            WithdrawExtraDialogFragment.newInstance().showDialog(((HomeActivity) activity).getSupportFragmentManager());
        } else
        {
            showRewardDialog("coin");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInEvent event)
    {
        AppLogger.log("升级版本156567", "");
        if (event == null || !event.isSuccess())
        {
            return;
        }
        // A successful sign-in may trigger the automatic sign-in dialog. If it doesn't, the header
        // is reloaded through refreshTask after 200 ms.
        if (!checkSignInDialog())
        {
            AppLogger.log("升级版本15777", "");
            rootView.postDelayed(() -> refreshTask(), 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeDailyTaskEvent(HomeDailyTaskEvent event)
    {
        if (event == null || isActivityGone()) return;
        // Stored for every event that carries a task, even when no dialog follows; the next
        // ContinueEvent with code 1067 reads this task.
        currentTask = event.getTask();
        if (currentTask == null) return;
        String url = currentTask.getUrl();
        // Only a task whose URL contains "xinrentixian" plays a transition dialog, after which
        // grantVideoReward starts the position-1067 video.
        if (url.contains("xinrentixian"))
        {
            ADTransitionDialog.showWithAnimation(activity, "", () -> grantVideoReward());
        }
    }

    public void onToolImageClick()
    {
        if (listener != null)
        {
            listener.onExtraClick();
        }
    }

    public void onActionClick()
    {
        if (listener != null)
        {
            listener.onActionClick();
        }
    }

    public void showWithdrawExtraDialog()
    {
        // Same sytxcs gate as onHomeExtraVideoTaskClickEvent, and it also needs a HomeActivity
        // host.
        if (AppConfigManager.appConfig.getSytxcs() == 0) return;
        WithdrawExtraDialogFragment.newInstance().showDialog(((HomeActivity) activity).getSupportFragmentManager());
    }

    @Override
    public void onRefreshRequested()
    {
        if (listener != null)
        {
            listener.onRefreshRequested();
        }
    }

    /**
     * The header's 签到 (with its sign task) opens the sign-in week; refreshTask's call, without a
     * task, reloads the header through the host.
     */
    @Override
    public void onSignClick(HomeSignTask task)
    {
        // With a task, the sign-in dialog opens, and both of its completion callbacks schedule
        // refreshTask. refreshTask calls back here with null, which takes the listener branch.
        if (task != null)
        {
            RewardAdHelper.showSignInDialog(activity, 1015, u -> null, u -> scheduleRefresh(u), u -> scheduleRefreshAgain(u));
        } else if (listener != null)
        {
            listener.onSignClick();
        }
    }

    @Override
    public void onHelpClick()
    {
        if (listener != null)
        {
            listener.onHelpClick();
        }
    }

    @Override
    public void onTaskClick(MainHeaderTaskBean item)
    {
        if (listener != null)
        {
            listener.onTaskClick(item);
        }
    }

    @Override
    public void onErrorMessage(String errMsg)
    {
        AppLogger.debug(TAG, "errMsg = " + errMsg);
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh posts a TabConfigEvent and loads with argument 1; the first load and
        // retries use 2.
        if (presenter == null) return;
        EventBus.getDefault().post(new TabConfigEvent());
        presenter.loadHome(1);
    }

    private void hideEmptyView()
    {
        if (emptyView != null)
        {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showEmptyView()
    {
        if (emptyView != null)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading()
    {
        if (loadingBar != null)
        {
            loadingBar.setVisibility(View.GONE);
        }
    }

    // 重新加载数据（点击重试等场景）
    public void reloadData()
    {
        // Both indicators are hidden before the presenter check, so a null presenter leaves a
        // blank area.
        hideLoading();
        hideEmptyView();
        if (presenter == null) return;
        presenter.loadHome(2);
    }

    public void onLoadError(String error)
    {
        AppLogger.log(TAG, error);
        loadFailed = true;
        hideLoading();
        // Resets the host's tab index to 0, which is the only tab on which refreshTask acts.
        HomeActivity.currentTab = 0;
        if (refreshLayout != null)
        {
            refreshLayout.setRefreshing(false);
        }

        // A failed refresh keeps rows that are already on screen; the empty view appears only if
        // the adapter has nothing.
        if (adapter != null)
        {
            List<?> oldData = adapter.getItems();
            if (oldData == null || oldData.isEmpty())
            {
                showEmptyView();
            } else
            {
                hideEmptyView();
            }
        }


    }

    /**
     * Returns true only when this call opened the sign-in dialog; onSignIn refreshes the header
     * itself when the result is false.
     */
    private boolean checkSignInDialog()
    {
        if (userInfo == null)
        {
            return false;
        }


        HomeMainUserDataBean homeData = userInfo.getData();
        SignInDataHomeBean signInDataHomeBean = null;
        int qdtctcCpNum = 0;

        if (homeData != null)
        {
            signInDataHomeBean = homeData.getSign_data();
            qdtctcCpNum = homeData.getQdtctc_cp_num();
        }

        // ---- 判断今天是否已经签到 ----
        boolean todaySigned = false;
        if (signInDataHomeBean != null)
        {
            // Today counts as signed when some daily_gold entry is both marked today and has
            // is_signed equal to 1.
            todaySigned = signInDataHomeBean.getDaily_gold()
                    .stream()
                    .anyMatch(day -> day.is_today() && day.is_signed() == 1);
        }

        // homeData cannot be null here, because signInDataHomeBean is non-null only when it was
        // read from homeData.
        if (signInDataHomeBean != null
                && !signInDataHomeBean.getSigned_finish()
                && !todaySigned
                && homeData.isSign_pop_switch())
        {
            int showCount = LocalStore.instance.getInt("KEY_AUTO_SHOW_SIGN_IN_DIALOG_COUNT", 0);
            // Reset count if qdtctcCpNum changed
            int lastCpNum = LocalStore.instance.getInt("KEY_BEFORE_QQDTCTCCPNUM", 0);
            // A change in qdtctc_cp_num restarts the count, so the new threshold is counted from
            // zero.
            if (lastCpNum != qdtctcCpNum)
            {
                LocalStore.instance.putInt("KEY_BEFORE_QQDTCTCCPNUM", qdtctcCpNum);
                showCount = 0;
            }
            showCount++;
            // Example: qdtctc_cp_num is 3 and the stored count is 0. The first two calls store 1
            // and 2; the third reaches 3, resets the count to 0 and opens the dialog. With
            // qdtctc_cp_num at 0 the dialog never opens and the count just keeps rising.
            if (qdtctcCpNum > 0 && showCount == qdtctcCpNum)
            {
                LocalStore.instance.putInt("KEY_AUTO_SHOW_SIGN_IN_DIALOG_COUNT", 0);
                RewardAdHelper.showSignInDialog(activity, 1015,
                        u -> null,
                        u -> scheduleRefresh(u),
                        u -> scheduleRefreshAgain(u));
                return true;
            } else
            {
                LocalStore.instance.putInt("KEY_AUTO_SHOW_SIGN_IN_DIALOG_COUNT", showCount);
            }
        }
        return false;
    }

    /**
     * True when the activity is null, finishing or destroyed; event handlers and the floating
     * widget use it to skip UI work.
     */
    private boolean isActivityGone()
    {
        if (activity == null)
        {
            return true;
        }

        if (activity instanceof Activity)
        {
            return activity.isFinishing() || activity.isDestroyed();
        }

        // 对于非 Activity 类型（如只传入 Context），无法准确判断状态，视为未销毁

        return false;
    }

    private void refreshTask()
    {
        // Acts only on tab 0; onSignClick(null) then asks the listener to reload the header.
        if (!(HomeActivity.currentTab == 0)) return;
        onSignClick(null);
    }

    public void onHide()
    {

    }

    private Unit grantVideoReward()
    {

        // Plays a reward video at position 1067 and type 5000; that position brings the result
        // back through onContinueEvent.
        RewardVideoParam param = new RewardVideoParam();
        param.setPosition(1067);
        param.setType(5000);
        RewardAdHelper.showRewardVideo(activity, param);
        // Returns null to satisfy the Kotlin Unit-returning callback that ADTransitionDialog
        // expects.
        return null;
    }

    public void onPause()
    {

    }

    public void onShow()
    {

    }

    /**
     * Task from the last HomeDailyTaskEvent. onContinueEvent uses it to count progress and to
     * report the finished video.
     */
    private HomeTask.DataBean.ListBean currentTask = null;

    private void loadHomeData()
    {
        if (presenter == null) return;
        // The same loadHome(2) call that reloadData makes; nothing happens while the presenter is
        // null.
        presenter.loadHome(2);
    }

    public void showHomeData(List<Object> dataList)
    {
        hideLoading();
        loadFailed = false;
        if (refreshLayout != null)
        {
            refreshLayout.setRefreshing(false); // 结束下拉刷新动画
        }

        // 检查adapter是否有效
        if (adapter != null)
        {
            // 空数据处理
            if (dataList == null || dataList.isEmpty())
            {
                // An empty result keeps any previous rows, and the early return also skips the
                // float-view event and the target check below.
                List<?> oldData = adapter.getItems();
                if (oldData == null || oldData.isEmpty())
                {
                    showEmptyView();
                }
                return;
            }
            // 数据结构校验
            if (dataList.get(0) != null && dataList.get(0) instanceof HomeMainUserInfo)
            {
                userInfo = (HomeMainUserInfo) dataList.get(0);
                HomeMainUserDataBean userDataBean = userInfo.getData();

                // userInfo is already replaced at this point even though the list is rejected, so
                // later header reads see this new object.
                if (userDataBean == null)
                {
                    showEmptyView();
                    return;
                }
                feedbackView.setVisibility(TextUtils.isEmpty(userInfo.getData().getKf_url()) ? View.GONE : View.VISIBLE);
                //写入本地配置是否绑定提现账号
                AppConfigManager.appConfig.setBind_zfb(userDataBean.isBind_zfb());

                // The icon URL decides the floating widget's state: empty stops it, and otherwise
                // the image loads through Glide with a bundled fallback and the widget is attached
                // to the activity.
                if (floatingWidget != null && !isActivityGone())
                {
                    String floatUrl = userDataBean.getPfhbIcon();
                    AppLogger.debug(TAG, "floatUrl = " + floatUrl);
                    if (TextUtils.isEmpty(floatUrl))
                    {
                        floatingWidget.stop();
                        AppLogger.debug(TAG, "floatingWidget stop ");
                    } else
                    {
                        floatingWidget.start();
                        Glide.with(App.context).load(floatUrl).error(R.mipmap.home_icon_piao).into(floatingWidget);
                        floatingWidget.attach(activity);
                        floatingWidget.setMargin(8);
                        floatingWidget.show();
                        AppLogger.debug(TAG, "floatingWidget start ");
                    }
                }

                // 检查视频任务是否需要启动倒计时
                for (int i = 1; i < dataList.size(); i++)
                {
                    Object item = dataList.get(i);
                    if (item instanceof VideoTaskInfo)
                    {
                        VideoTaskInfo videoTaskInfo = (VideoTaskInfo) item;
                        if (videoTaskInfo.getData() != null && videoTaskInfo.getData().getRemain_time() > 1)
                        {
                            startVideoTimer();
                        }
                        break;
                    }
                }
                // 检查普通任务是否需要启动倒计时
                for (int i = 1; i < dataList.size(); i++)
                {
                    Object item = dataList.get(i);
                    if (item instanceof HomeTask.DataBean.ListBean)
                    {
                        HomeTask.DataBean.ListBean listBean = (HomeTask.DataBean.ListBean) item;
                        int countdown = listBean.getCountdown();
                        if (countdown > 1)
                        {
                            startTaskTimer();
                            break;
                        }
                    }
                }

                // 更新动画布局的可见性
                if (animationLayout != null && userDataBean != null)
                {
                    if (userDataBean.isBaiYuanFinish())
                    {
                        animationLayout.setVisibility(View.GONE);
                    } else
                    {
                        animationLayout.setVisibility(View.VISIBLE);
                    }
                }

                hideEmptyView();
                // Clearing and refilling keeps the same list instance, so the timers and
                // syncStepCount keep editing what the adapter shows.
                this.dataList.clear();
                this.dataList.addAll(dataList); // 更新本地缓存
                adapter.setItems(this.dataList);    // 设置适配器数据
                adapter.notifyDataSetChanged();     // 全量刷新列表
                // A new header row has no steps: give it the service's count.
                if (stepService != null) syncStepCount();

                // The red timer starts when the header's red time is above 1; updateTaskList can
                // also start it, for header tasks.
                if (userInfo != null && userInfo.getData() != null && userInfo.getData().getYundongRedTime() > 1)
                {
                    startRedTimer();
                }
            } else
            {
                showEmptyView();
            }

            // 发送事件通知其他组件更新UI
            EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
        }
        // The target check runs once per presenter. It either requests the target state, which
        // checkUpgradeDialog and checkWithdrawTarget later consume, or posts RefreshEvent(true) at
        // once.
        if (!presenter.hasCheckedTarget) {
            presenter.hasCheckedTarget = true;
            AppLogger.log("调用目标用户", "");
            if (!AppConfigManager.appConfig.isRta_is_tx() && AppConfigManager.appConfig.isZfb_rta_switch()) {
                presenter.targetState = 1;
                presenter.requestTarget();
            } else {
                AppLogger.log("升级版本555", "");
                EventBus.getDefault().post(new RefreshEvent(true));
            }

        }
    }

    public void onFlowReward(FlowRewardBean bean)
    {
        if (listener != null)
        {
            // Flow rewards are forwarded with false and sign rewards with true, so the listener
            // can tell the two apart.
            listener.onReward(bean.getGold(), false);
        }

    }

    public void onSignReward(SignRewardBean bean)
    {
        AppLogger.log("NewUserToAds ", "---签到获得奖励，金币弹窗---");
        if (listener != null)
        {
            listener.onReward(bean.getGold(), true);
        }
    }

    @Override
    public void onGoldReward(GoldBean goldBean, String tag)
    {
        // The gold amount is turned into a String by concatenation; a null goldBean forwards
        // nothing.
        if (listener != null && goldBean != null) listener.onGoldReward(goldBean.getGold() + "");
    }

    public void updateTaskList(List<MainHeaderTaskBean> taskList)
    {
        // Assumes the header is adapter row 0, which showHomeData guarantees for any list it
        // accepted.
        if (userInfo == null || taskList == null) return;
        userInfo.setTaskBeanList(taskList);
        adapter.notifyItemChanged(0);

        boolean foundRedPackage = false;

        for (int j = 0; j < taskList.size(); j++)
        {
            MainHeaderTaskBean headerTaskBean = taskList.get(j);
            if (headerTaskBean == null) continue;
            // 剩余时间大于1时启动倒计时
            int times = headerTaskBean.getTimes();
            // The first task with more than one second left is enough to start the red timer,
            // which then ticks every task in the header.
            if (times > 1)
            {
                foundRedPackage = true;
                break;
            }
        }
        if (foundRedPackage)startRedTimer();

    }

    public void checkUpgradeDialog()
    {
        // Consumes targetState 1 once by setting it to -1, so RefreshEvent(true) is posted only
        // for the first call after requestTarget.
        if (presenter.targetState == 1) {
            AppLogger.log("升级版本999", "");
            EventBus.getDefault().post(new RefreshEvent(true));
            presenter.targetState = -1;
        }

    }

    public void checkWithdrawTarget()
    {
        if (AppConfigManager.appConfig.isIs_rta_target()) {
            // 检查提现目标用户
            if (presenter.targetState == 1) {
                // For target users the dialog's success path shows the withdraw-success dialog,
                // and its other path posts RefreshEvent(true). The state is set to -1 right away,
                // so the dialog opens at most once per request.
                TargetWithdrawDialog.show(activity, amount -> showWithdrawSuccess(amount), () -> {
                    AppLogger.log("升级版本7777", "");
                    EventBus.getDefault().post(new RefreshEvent(true));
                    return null;
                });
                presenter.targetState = -1;
            }
        } else if (presenter.targetState == 1) {
            AppLogger.log("升级版本888", "");
            EventBus.getDefault().post(new RefreshEvent(true));
            presenter.targetState = -1;
        }
    }

    /**
     * Latest step total including App.stepOffset, written by onServiceConnected and the step timer
     * and copied into the header by syncStepCount.
     */
    private int stepSum;

    @Override
    public void handleMsg(Message msg)
    {
        // Receives the handler's messages but returns without acting on any of them.
        if (activity == null || handler == null) return;

    }

    private Unit scheduleRefresh(Integer rewardAmount) {
        // 延后 200ms 执行
        rootView.postDelayed(() -> refreshTask(), 200);
        return null;
    }

    private Unit scheduleRefreshAgain(Integer rewardAmount) {
        // 延后 200ms，与第一个一致
        rootView.postDelayed(() -> refreshTask(), 200);
        return null;
    }

    private Unit showWithdrawSuccess(String amount) {
        // After the success dialog, its callback posts RefreshEvent(true), the same follow-up as
        // the other target paths.
        WithdrawSuccessDialog.show(activity, amount, 4, 0, u -> {
            AppLogger.log("升级版本6666", "");
            EventBus.getDefault().post(new RefreshEvent(true));
            return null;
        });
        return null;
    }

    private void syncStepCount(){
        AppLogger.log(TAG, "----initSetp----onServiceConnected mStepSum = +" + stepSum);
        // Without a loaded list there is no header to update, so the total stays only in stepSum.
        if (dataList == null || dataList.isEmpty()) return;
        Object item = dataList.get(0);
        if (item == null || !(item instanceof HomeMainUserInfo)) return;
        HomeMainUserInfo header = (HomeMainUserInfo) item;
        if (header == null) return;
        //更新数据
        header.setStepSum(stepSum);
        if (adapter != null)
        {
            adapter.notifyItemChanged(0);   // 通知界面更新第 0 项（即步数显示）
        }
        // The total is also persisted under KEY_XXL_STEP, including the offset.
        LocalStore.instance.putInt("KEY_XXL_STEP", stepSum);

    }

    private void bindStepService(){
        // The service is started through TodayStepManager and also directly below; the intent's
        // enableNotification extra comes from KEY_SHOW_NOTIFICATION_BAR, default true.
        TodayStepManager.startTodayStepService(App.context);
        Intent intent = new Intent(activity, TodayStepService.class); // 启动运动服务
        intent.putExtra("enableNotification", LocalStore.instance.getBoolean("KEY_SHOW_NOTIFICATION_BAR", true)); // 是否开启通知栏
        try
        {
            // Any exception from startService is swallowed, so binding below still goes ahead.
            activity.startService(intent); // 启动服务
        } catch (Exception e)
        {

        }
        // BIND_AUTO_CREATE creates the service if it isn't running; the connection is stored in
        // stepConnection so onDestroyView can unbind it.
        activity.bindService(intent, stepConnection = new ServiceConnection() // 服务连接器
        {

            @Override
            //连接成功后的调用
            public void onServiceConnected(ComponentName name, IBinder service) // 这里的iBinder 就是我们运动中服务电话亭的代理人，通过这个代理人，我们可以远程的调用服务的方法。
            {
                // Wraps the binder in the AIDL proxy; stepService stays set after a disconnect
                // because onServiceDisconnected leaves it alone.
                stepService = ISportStepInterface.Stub.asInterface(service);


                try
                {
                    // The total shown and stored always includes App.stepOffset. The timer adds
                    // the same offset so both readings compare equal.
                    stepSum = stepService.getCurrentTimeSportStep() + App.stepOffset; // 获取当前运动步数
                    syncStepCount();
                } catch (RemoteException e)
                {
                    e.printStackTrace();
                }

                AppLogger.log(TAG, "----initSetp----onServiceConnected " + "服务已启动");

                // The step timer starts only after the first connection, so its first read already
                // has a service to query.
                startStepTimer();
            }

            @Override
            // 断开后调用的方法
            public void onServiceDisconnected(ComponentName name)
            {
            }
        }, Context.BIND_AUTO_CREATE); // 绑定服务。绑定后，页面与服务就产生了交互。就可以获取服务的状态，以及获取数据
    }

    private void showRewardDialog(String rewardType) {
        // The cast requires a HomeActivity host, as do the withdraw dialogs.
        HomeActivity homeActivity = (HomeActivity) activity;
        XPopup.Builder builder = new XPopup.Builder(homeActivity);
        ADTransitionDialog dialog = new ADTransitionDialog(homeActivity, homeActivity.getString(R.string.sending_award_for_you), new NullaryCallback<Unit>() {
            @Override
            public Unit invoke() {
                // Only the "coin" type plays a video, at REWARD_VIDEO_POSITION; that position is
                // handled in onContinueEvent by calling presenter.onRewardVideo.
                if ("coin".equals(rewardType)) {
                    RewardVideoParam param = new RewardVideoParam();
                    param.setPosition(EventConstants.REWARD_VIDEO_POSITION);
                    param.setType(5000);
                    RewardAdHelper.showRewardVideo(activity, param);
                }
                return null;
            }
        });
        builder.asCustom(dialog);
        dialog.show();
    }
}
