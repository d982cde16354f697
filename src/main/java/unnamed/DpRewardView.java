/*
 * Shows a draggable red-packet icon in its own window and drives the reward round around it.
 * initialize() inflates the layout, makes the progress bar report completion back to this object
 * and adds the window, and showView() then binds it to an activity, which the fetch, ad and dialog
 * methods all require. Fetch results set the progress target and whether the day is finished; once
 * the bar completes, taps reach the callback, and the dialog's finish handler resets everything
 * for a new round. After a drag, a background thread slides the window to the nearest side edge,
 * and device-orientation readings rotate the content.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.RewardAdManager;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.EventConstants;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.widget.CustomCircleProgressBar;

/**
 * DP 奖励视图管理类
 * 用于管理侧边红包的悬浮窗口显示
 */
public class DpRewardView implements TaskFinishListener, View.OnClickListener {

    /**
     * Floating red-packet window. The progress bar calls onTaskFinished() through TaskFinishListener.
     * taskDone enables clicks; todayDone blocks both showing the window and clicking it.
     */
    private static final String TAG = "DpRewardView";

    // 侧边红包图标
    private ImageView redPacketImage;

    //屏幕宽度
    private int screenWidth;

    // 悬浮窗根布局
    private View rootView;
    private LottieAnimationView animationView;
    private LottieAnimationView guideAnimationView;
    //窗口管理器
    private WindowManager windowManager;
    /**
     * Shared by initView, the touch handler and the slide thread; every position change is written
     * here first and then applied with updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;

    private CustomCircleProgressBar progressBar;

    // 触摸坐标记录
    private float currentX;
    private float currentY;
    private float startX;
    private float startY;
    /**
     * Set by slideToEdge and cleared at either edge or by hideView and removeView; the slide
     * thread loops while it is true.
     */
    private boolean sliding;
    private boolean taskDone;
    private boolean todayDone;
    /**
     * Last position reached by a slide, read by initView; a value of 0 or less counts as unset, so
     * a window docked at x = 0 comes back at the default x.
     */
    private int savedX;
    private int savedY;
    /**
     * Pixels moved per slide step: -80 toward the left edge, 80 toward the right.
     */
    private int slideStep;
    /**
     * Created once and reused by every slide; it reads slideStep on each step, so it follows the
     * direction of the latest call.
     */
    private Runnable slideRunnable;
    private RewardLifecycle callback;
    /**
     * Kept between showDialog calls so the same dialog is shown again rather than a new one
     * created.
     */
    private DpRewardDialogFragment dialogFragment;

    private String goldText;
    private String moneyText;
    //切水平垂直方向的动画
    private ObjectAnimator rotationAnimator;
    //当前旋转角度
    private int rotation;
    /**
     * Replaced by the activity in showView, which makes initView choose the activity's window
     * manager.
     */
    private Context context;
    private OrientationEventListener orientationListener;

    /**
     * Set only by showView; while it is null, isActivityGone is true and the fetch, ad and dialog
     * methods return without doing anything.
     */
    private FragmentActivity activity;

    public DpRewardView(Context context, DpRewardManager manager) {
        this.context = context;
    }

    //判断悬浮窗是否已经显示
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean isViewAttached() {
        if (rootView == null) {
            return false;
        }
        // A view taken out of the window manager reports false here, which the touch handler and
        // slide thread use to decide whether to add it again.
        return rootView.isAttachedToWindow();
    }

    /**
     * 更新进度条的最大值
     * 根据配置管理器中的红包需要新闻数量动态计算进度条最大值
     */
    private void updateMaxProgress() {
        if (progressBar == null) {
            return;
        }
        // 从配置中获取需要完成的新闻数量乘以6作为最大进度值
        int maxProgress = AppConfigManager.appConfig.getRed_need_news_num() * 6;
        AppLogger.d(TAG, "maxProgress = " + maxProgress);
        // 如果配置值大于0则使用配置值，否则使用默认值6
        if (maxProgress <= 0) {
            maxProgress = 6;
        }
        // Clearing taskDone here means any caller that changes the maximum also starts a new,
        // unfinished round; onFetchSuccess sets taskDone again after this call when needed.
        taskDone = false;
        // 设置进度条最大值
        progressBar.setMaxProgress(maxProgress);
    }

    /**
     * 播放奖励动画
     * 显示金币奖励动画效果
     */
    private void playRewardAnimation() {
        if (animationView == null) {
            return;
        }

        // 显示动画视图
        animationView.setVisibility(View.VISIBLE);
        // Looping keeps the coin animation running until resetState cancels it.
        animationView.loop(true);
        animationView.setImageAssetsFolder("dpreward");

        animationView.setAnimation("dp_reward.json");
        // The listener swaps the static icon for the animation while it plays and, when it ends,
        // shows the icon again and empties the progress bar so the next round starts from zero.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // 动画开始时隐藏红包图片
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // 动画结束时显示红包图片，隐藏动画视图
                if (redPacketImage != null) {
                    redPacketImage.setVisibility(View.VISIBLE);
                }
                if (animationView != null) {
                    animationView.setVisibility(View.GONE);
                }
                // 重置进度条
                if (progressBar != null) {
                    progressBar.setProgress(0);
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // 动画取消时的处理（暂不需要）
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // 动画重复时的处理（暂不需要）
            }
        });

        animationView.playAnimation();
    }

    /**
     * 初始化悬浮窗视图
     * 创建和配置悬浮窗的显示效果
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // windowManager doubles as the already-added marker: hideView and removeView set it to
        // null so the next call rebuilds the window, while a repeated showView on the same
        // activity stops here. rootView must already have been inflated by initialize().
        if (windowManager != null) {
            return;
        }
        // 获取屏幕尺寸
        screenWidth = ScreenUtils.getScreenWidth(context);

        // 初始化窗口管理器和布局参数
        layoutParams = new WindowManager.LayoutParams();

        // 根据上下文类型设置窗口类型
        if (context instanceof Activity) {
            // An activity context uses that activity's window manager with an ordinary application
            // window; other contexts get a system overlay type chosen by SDK level.
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // 根据Android版本设置不同的窗口类型
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }

        // 配置窗口参数
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window below, and laid out in full-screen
        // coordinates so raw touch positions map straight to x and y.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // 恢复保存的位置或设置默认位置
        layoutParams.x = (savedX <= 0) ? (screenWidth / 30) : savedX;
        layoutParams.y = (savedY <= 0) ? (ScreenUtils.getScreenHeight(context) * 2 / 3) : savedY;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // 测量根布局
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        try {
            Log.e(TAG, "initView addView mRootLay mContext = " + context);
            // A failure here is only logged, and the listeners below are still set on the view.
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "initView addView Exception  e = " + e.getMessage());
        }
        // 设置触摸监听器，支持拖拽和滑动功能
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 获取触摸坐标
                float touchX = motionEvent.getRawX();
                float touchY = motionEvent.getRawY();

                // 更新布局位置（使红包中心跟随手指）
                layoutParams.x = (int) motionEvent.getRawX() - rootView.getMeasuredWidth() / 2;
                layoutParams.y = (int) motionEvent.getRawY() - rootView.getMeasuredHeight() / 2 - 25;

                // 处理不同类型的触摸事件
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // ACTION_DOWN事件：记录触摸开始位置
                        currentX = touchX;
                        currentY = touchY;
                        startX = touchX;
                        startY = touchY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        currentX = touchX;
                        currentY = touchY;
                        // 只有移动距离超过一定阈值才视为拖拽
                        if (Math.abs(currentX - startX) > 20 || Math.abs(currentY - startY) > 20) {
                            // 如果悬浮窗还未显示，则添加到窗口管理器
                            if (!isViewAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            // 更新悬浮窗位置
                            windowManager.updateViewLayout(rootView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // ACTION_UP事件：判断是否需要滑动到边缘
                        if (Math.abs(currentX - startX) >= 20 || Math.abs(currentY - startY) >= 20) {
                            // 如果发生拖拽，则滑动到屏幕边缘
                            slideToEdge((int) touchX);
                            // A drag's release is no tap.
                            return true;
                        }
                        break;
                }
                return false;
            }
        });

        // 设置整个悬浮窗点击事件
        rootView.setOnClickListener(this);

        // 如果初始任务已完成，则播放奖励和引导动画
        if (taskDone) {
            playRewardAnimation();
            playGuideAnimation();
        }
    }

    /**
     * 加载广告
     * 根据当前Activity类型初始化相应的广告呈现器并加载广告
     */
    private void loadAd() {
        // Does nothing until showView has supplied a live activity.
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            // 获取最佳插屏广告呈现器实例
            BestInterFullRewardAdPresenter bestInterFullRewardAdPresenter = BestInterFullRewardAdPresenter.INSTANCE.getInstance((Activity) context);

            // 创建奖励视频呈现器
            RewardVideoPresenter rewardVideoPresenter = new RewardVideoPresenter((Activity) context, 16000);
            // 设置奖励信息
            rewardVideoPresenter.setRewardInfo(EventConstants.REWARD_TYPE, "", "");
            // 设置回调为null（这里未处理广告回调）
            rewardVideoPresenter.setCallback(null);

            // 加载广告
            bestInterFullRewardAdPresenter.loadAd((Activity) context, rewardVideoPresenter.getModuleName(),
                    new RewardAdCallback(rewardVideoPresenter));
        }
    }

    /**
     * 旋转视图
     * 根据屏幕方向旋转悬浮窗视图
     *
     * @param angle 旋转角度
     */
    private void rotateView(int angle) {
        // 检查根视图是否存在
        if (rootView == null) {
            return;
        }
        // 仅当角度发生变化时才执行旋转
        if (this.rotation != angle) {
            this.rotation = angle;
            // 根据不同的角度设置旋转动画
            if (angle == 90) {
                // 设置-90度旋转动画
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90.0F);
            } else if (angle == 180) {
                // 设置180度旋转动画
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180.0F);
            } else if (angle == 270) {
                // 设置90度旋转动画
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90.0F);
            } else {
                // 设置0度旋转动画（默认方向）
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0.0F);
            }
            // 设置动画持续时间并开始执行
            rotationAnimator.setDuration(300L);
            rotationAnimator.start();
        }
    }

    /**
     * 滑动到边缘
     * 当用户拖拽悬浮窗后，自动滑动到屏幕左侧或右侧边缘
     *
     * @param currentX 当前X坐标
     */
    private void slideToEdge(int currentX) {
        // 根据当前位置决定滑动方向：向左滑向左边缘，向右滑向右边缘
        if (currentX < screenWidth / 2) {
            slideStep = -80;
        } else {
            slideStep = 80;
        }
        // 启动滑动动画
        sliding = true;
        if (slideRunnable == null) {
            slideRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread, moving 80 pixels every 10 ms; from x = 700 on a
                    // 1080 screen it passes 780, 860, 940 and 1020 and stops clamped at 1080.
                    while (sliding) {
                        // 根据滑动步长更新X坐标
                        layoutParams.x += slideStep;
                        // 检查是否到达左边缘
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            sliding = false;
                        } else if (layoutParams.x >= screenWidth) {
                            // 检查是否到达右边缘
                            layoutParams.x = screenWidth;
                            sliding = false;
                        }
                        // 在主线程中更新UI
                        if (rootView != null && windowManager != null) {
                            if (!isViewAttached()) {
                                windowManager.addView(rootView, layoutParams);
                            }
                            // The layout change is posted to the view's UI thread; the posted task
                            // reads layoutParams when it runs, so it may apply a later step's
                            // position.
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Skipped once hideView or removeView has taken the view away.
                                    if (windowManager != null && isViewAttached()) windowManager.updateViewLayout(rootView, layoutParams);
                                }
                            });

                            // 保存最终位置
                            savedX = layoutParams.x;
                            savedY = layoutParams.y;
                            try {
                                // 控制动画速度
                                Thread.sleep(10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }

                    }
                }
            };
        }
        // 启动滑动动画线程
        new Thread(slideRunnable).start();
    }

    /**
     * 显示视频广告
     * 显示奖励视频广告
     */
    private void showVideoAd() {
        if (isActivityGone()) {
            return;
        }
        if (context instanceof Activity) {
            // 显示奖励视频广告
            RewardAdManager.getInstance((Activity) context).showRewardVideo((Activity) context, 1050);
        }
    }

    /**
     * 播放引导动画
     * 显示引导用户操作的动画效果
     */
    private void playGuideAnimation() {
        if (guideAnimationView == null) {
            return;
        }

        // 显示引导动画视图
        guideAnimationView.setVisibility(View.VISIBLE);
        // Loops until resetState cancels it; its listener below does nothing.
        guideAnimationView.loop(true);
        guideAnimationView.setImageAssetsFolder("rewardguide");

        guideAnimationView.setAnimation("reward_guide.json");
        guideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // 动画结束时的处理（暂不需要）
            }

            @Override
            public void onAnimationStart(Animator animator) {
                // 动画开始时的处理（暂不需要）
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // 动画取消时的处理（暂不需要）
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // 动画重复时的处理（暂不需要）
            }
        });

        guideAnimationView.playAnimation();
    }

    /**
     * 检查Activity是否已销毁
     * @return true表示Activity已销毁或不存在，false表示Activity正常
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 点击事件处理方法
     * 今日任务已完成时提示，任务完成后通知回调
     *
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {

        AppLogger.d(TAG, "isTaskDone = " + taskDone + " isTodayDone = " + todayDone);
        // 如果今日任务已完成
        if (todayDone) {
            ToastUtils.showShort("今天的奖励任务已完成！");
            return;
        }
        // 如果任务尚未完成，不处理点击
        if (!taskDone) {
            return;
        }

        // 展示弹窗
        if (callback != null) {
            callback.onRewardClick();
        }
    }

    /**
     * TaskFinishListener接口实现方法
     * 当奖励进度完成时回调，播放引导和奖励动画
     */
    @Override
    public void onTaskFinished() {
        AppLogger.d(TAG, " isTaskDone = " + taskDone);
        // Enables onClick; the flag stays set until updateMaxProgress, resetState or
        // onFetchSuccess clears it.
        taskDone = true;
        playGuideAnimation();
        playRewardAnimation();// 播放奖励动画
    }

    /**
     * 设置回调监听器
     * @param listener 奖励生命周期监听器
     */
    public void setCallback(RewardLifecycle listener) {
        callback = listener;
    }

    /**
     * 初始化方法
     * 创建和配置悬浮窗视图，设置动画和布局参数
     *
     * @param args 初始化参数
     */
    public void initialize(Bundle args) {
        if (context == null) {
            return;
        }

        // Inflated without a parent because the view becomes the root of its own window.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.game_add_gold_view, null);
        this.redPacketImage =  rootView.findViewById(R.id.red_packet_img);
        this.animationView = rootView.findViewById(R.id.animation_view);

        this.guideAnimationView =  rootView.findViewById(R.id.animation_guide);
        this.progressBar = rootView.findViewById(R.id.progressbar);

        // Must follow the progressBar lookup, since updateMaxProgress returns early when the bar
        // is null; the maximum comes from the stored configuration until a fetch replaces it.
        updateMaxProgress();

        // From here the bar reports completion through onTaskFinished.
        progressBar.setRewardListener(this);

        taskDone = false;

        // Adds the window using the construction context; showView later rebuilds it for an
        // activity.
        initView();

        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int angle) {
                // ORIENTATION_UNKNOWN (for example a device lying flat) is treated as 0. Exactly
                // 45, 135, 225 and 315 match no range and also give 0.
                if (angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    angle = 0;
                }
                // Example: 100 maps to 90, 200 to 180, 300 to 270 and 350 to 0.
                int orientation = 0;
                if (angle > 315 || angle < 45) {
                    orientation = 0;
                } else if (angle > 45 && angle < 135) {
                    orientation = 90;
                } else if (angle > 135 && angle < 225) {
                    orientation = 180;
                } else if (angle > 225 && angle < 315) {
                    orientation = 270;
                }
                rotateView(orientation);
            }
        };

        // 检查是否可以检测屏幕方向
        if (orientationListener.canDetectOrientation()) {
            AppLogger.i(TAG, "canDetectOrientation");
            // 启用屏幕方向监听
            orientationListener.enable();
        } else {
            AppLogger.i(TAG, "Cannot detect orientation");
            // 禁用屏幕方向监听
            orientationListener.disable();
        }
    }

    /**
     * 数据获取成功回调方法
     * 处理金币数据和进度更新
     *
     * @param data 奖励数据
     * @param state 状态
     */
    public void onFetchSuccess(DpRewardData data, String state) {
        // Results arriving before showView or after the activity has finished are dropped.
        if (isActivityGone()) {
            return;
        }
        if (data != null) {
            goldText = data.getGold();
            moneyText = data.getRedAmount();
            taskDone = false;
            LocalStore.instance.put("KEY_VIDEO_RED_JIANG_LI_FINISH", true);
            // 获取服务器返回的需要完成的新闻数量
            int redNeedNewsNum = data.getRedNeedNewsNum();
            // 更新本地配置中的红包需要新闻数量
            AppConfigManager.appConfig.setRed_need_news_num(redNeedNewsNum);
            // 更新进度条最大值
            updateMaxProgress();
            // updateMaxProgress has just cleared taskDone, so the finished case sets it again
            // together with todayDone; removeView drops the window, and todayDone makes later
            // showView calls return early.
            if (data.isFinish()) {
                taskDone = true;
                todayDone = true;
                ToastUtils.showShort("今天的奖励任务已完成！");
                removeView();
            } else {
                todayDone = false;
            }

            Log.e(TAG, "onFetchSuccess money = " + moneyText + " msg = " + goldText + " isTodayDone = " + todayDone + " data.getRedNeedNewsNum() = " + redNeedNewsNum);
        }
    }

    /**
     * 数据获取失败回调方法
     * 处理今日任务完成状态
     *
     * @param failedCode 失败代码
     */
    public void onFetchFail(String failedCode) {
        if (isActivityGone()) {
            return;
        }
        // Only the code "done" changes state: the window is hidden but stays attached, taskDone is
        // set and DateUtils.getCurrentDate() is stored locally; todayDone is left unchanged, so
        // showView still runs.
        if ("done".equals(failedCode)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            taskDone = true;
            // 记录今日已完成任务
            LocalStore.instance.put("KEY_DP_REWARD", DateUtils.getCurrentDate());
            ToastUtils.showShort("今天的奖励任务已完成！");
        }
        Log.e(TAG, "onFetchFail " + failedCode);
    }

    /**
     * 显示悬浮窗方法
     * 显示DP奖励悬浮窗
     *
     * @param activity 当前Activity
     */
    public void showView(FragmentActivity activity) {

        Log.d(TAG, "showView isTodayDone = " + todayDone + " activity = " + activity + " mPreActivity = " + this.activity);

        // After onFetchSuccess reports the day finished, no window is shown again.
        if (todayDone) {
            return;
        }

        try {
            // A different activity moves the window: it is removed from the old window manager,
            // and with windowManager now null, initView builds it again with the new activity's
            // window manager and the saved position.
            if (!activity.equals(this.activity)) {
                // 移除现有视图
                hideView();
                // 更新Activity和上下文引用
                this.activity = activity;
                this.context = activity;
            }
            // 初始化视图
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置状态方法
     * 重置悬浮窗的所有状态和动画
     */
    public void resetState() {
        // 重置任务完成标志
        taskDone = false;

        // 如果红包图片存在，设置为可见
        if (redPacketImage != null) {
            redPacketImage.setVisibility(View.VISIBLE);
        }

        // 如果进度条存在，重置进度
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        // 如果动画视图存在，重置动画状态
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.loop(false);
            // Cancelling stops the looping animations started by onTaskFinished or initView.
            animationView.cancelAnimation();
        }

        // 如果引导动画视图存在，重置动画状态
        if (guideAnimationView != null) {
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.loop(false);
            guideAnimationView.cancelAnimation();
        }
    }

    /**
     * 移除悬浮窗
     * 清理悬浮窗资源并重置状态
     */
    public void removeView() {
        // 停止滑动
        sliding = false;
        // 如果窗口管理器和根视图都存在，则移除视图
        if (windowManager != null && rootView != null) {
            // removeViewImmediate detaches synchronously; clearing rootView as well means the
            // window cannot be rebuilt until initialize inflates a new view, unlike hideView,
            // which keeps rootView.
            windowManager.removeViewImmediate(rootView);
            rootView = null;
            windowManager = null;
        }
    }

    /**
     * 销毁方法
     * 清理所有资源，停止所有动画和监听器
     */
    public void onDestroy() {
        // 禁用并释放屏幕方向监听器
        if (orientationListener != null) {
            // The sensor listener stops first so no further rotation is started on the view being
            // removed.
            orientationListener.disable();
            orientationListener = null;
        }
        // 取消旋转动画
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }

        // An exception from removing the view is only logged, so destruction still completes.
        try {
            // 确保移除悬浮窗视图
            removeView();
            AppLogger.d(TAG, "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示奖励弹窗方法
     * 已登录时显示奖励弹窗
     *
     * @param gold 金币数
     */
    public void showDialog(String gold) {
        if (isActivityGone()) {
            return;
        }
        // 如果用户已登录
        if (LoginChecker.isLoggedIn()) {
            // 如果对话框片段为空，则创建新的对话框
            if (dialogFragment == null) {
                // The first call creates the dialog; later calls reuse it and show it only when it
                // is not already visible, passing the new gold value.
                dialogFragment = DpRewardDialogFragment.newInstance();
                dialogFragment.show(activity.getSupportFragmentManager(), "RewardDialog", gold);
            } else {
                // 如果对话框未在显示，则显示它
                if (!dialogFragment.isShowing()) {
                    dialogFragment.show(activity.getSupportFragmentManager(), "RewardDialog", gold);
                }
            }
            // 设置对话框监听器
            dialogFragment.setListener(new RewardDialogListener() {
                @Override
                public void onFinish() {
                    // 重置状态
                    resetState();
                    // 更新最大进度
                    updateMaxProgress();
                    // 回调通知
                    if (callback != null) {
                        callback.onRewardFinished();
                    }
                }

                @Override
                public void onAdRequest() {
                    // 发起广告请求
                    loadAd();
                }

                @Override
                public void onVideoRequest() {
                    // 显示视频广告
                    showVideoAd();
                }
            });
        }
    }

    /**
     * 隐藏悬浮窗方法
     * 直接从窗口管理器中移除悬浮窗视图
     */
    public void hideView() {
        try {
            Log.e(TAG, "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            // 停止滑动
            sliding = false;
            // 如果窗口管理器和根视图都存在，则立即移除视图
            if (windowManager != null && rootView != null) {
                // rootView is kept so showView can add the same view again through initView;
                // clearing only windowManager reopens initView's guard.
                windowManager.removeViewImmediate(rootView);
                windowManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "hideView Exception = " + e.getMessage());
        }
    }
}
