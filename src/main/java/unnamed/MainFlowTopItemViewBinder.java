/*
 * Renders the home screen's top header item from a HomeMainUserInfo and routes taps on it. The
 * header shows gold, step count, a claim button, up to three task slots, a lucky-packet countdown
 * and an ad. onBindViewHolder copies the latest data and per-slot flags into the
 * MainHeaderViewHolder. The holder's onClick later reads those fields to choose between a toast, a
 * listener call, an EventBus post or an activity launch. The constructor stores the activity and
 * launcher in static fields; binding reads the activity's resources, and the withdraw tap uses the
 * launcher, so a binder must be constructed before either runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.garrilix.common.app.App;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GetTaskListEvent;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.EventConstants;
import com.garrilix.common.event.EventMessage;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.utils.NumberUtils;
import com.garrilix.walk.utils.TimeUtils;
import com.garrilix.walk.widget.TuiAAdView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one HomeMainUserInfo to a MainHeaderViewHolder. The multitype adapter calls
 * onCreateViewHolder once per holder and onBindViewHolder on every refresh of the item.
 */
public class MainFlowTopItemViewBinder extends ItemViewBinder<HomeMainUserInfo, MainFlowTopItemViewBinder.MainHeaderViewHolder> {

    private static String TAG = "MainFlowTopItemViewBinder";
    /**
     * Static, so all binder instances share the activity and launcher from the most recent
     * constructor call. The static nested holder can only reach launcher because it is static.
     */
    private static Activity activity;
    private static ActivityResultLauncher<Intent> launcher;
    private MainHeaderListener listener;
    /**
     * Per-binder flag that limits the cashicon-show analytics event to one send per binder
     * instance, however often the header is rebound.
     */
    private boolean cashIconShown = false;

    public MainFlowTopItemViewBinder(MainHeaderListener listener, Activity activity, ActivityResultLauncher<Intent> launcher) {
        this.listener = listener;
        this.activity = activity;
        this.launcher = launcher;
    }

    /**
     * Null-tolerant helper so callers can pass a view that may not be present.
     */
    private void clearViewAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    /**
     * Makes a slot bob up and down. The holder's animation is built on first use and then shared
     * by all three slot layouts of that holder, so each holder creates only one.
     */
    void startShakeAnimation(MainHeaderViewHolder headerViewHolder, View animationView) {
        if (animationView == null || headerViewHolder == null) {
            return;
        }
        if (headerViewHolder.shakeAnimation == null) {
            // Offsets are pixels: the view moves from y 0 to y 15 and back. With REVERSE each leg
            // lasts 500 ms, so one full bob takes a second, repeating forever.
            headerViewHolder.shakeAnimation = new TranslateAnimation(0, 0, 0, 15);
            headerViewHolder.shakeAnimation.setDuration(500);
            headerViewHolder.shakeAnimation.setRepeatMode(Animation.REVERSE);
            headerViewHolder.shakeAnimation.setRepeatCount(Animation.INFINITE);
        }
        // Restart only when the shake animation is not already running on this view
        if (animationView.getAnimation() != headerViewHolder.shakeAnimation
                || (!animationView.getAnimation().hasStarted() || animationView.getAnimation().hasEnded())) {
            // Clearing first removes any other animation on the view before the shake starts.
            clearViewAnimation(animationView);
            animationView.startAnimation(headerViewHolder.shakeAnimation);
        }
    }

    /**
     * Refreshes the header from item. When item has no data it returns before touching any view,
     * so the holder keeps what the previous bind showed.
     */
    @Override
    protected void onBindViewHolder(@NonNull MainHeaderViewHolder holder, @NonNull HomeMainUserInfo item) {
        AppLogger.d(TAG, "onBindViewHolder  ");
        HomeMainUserDataBean info = item.getData();
        Log.e("devlog","客服url:"+(info != null ? info.getKf_url() : null));
        if (info == null) {
            return;
        }

        // The button label may carry HTML formatting. An empty value keeps whatever text the
        // button already has.
        String buttonText = info.getKspzglq_btn_text();
        if (!TextUtils.isEmpty(buttonText)) {
            holder.clickGetGoldView.setText(Html.fromHtml(buttonText, Html.FROM_HTML_MODE_COMPACT));
        }

        // With the step reward ad switch at 0, an ad badge is placed at the start of the claim
        // button; any other value passes null and removes the badge. setBounds is required because
        // setCompoundDrawablesRelative draws with the drawable's bounds rather than its intrinsic
        // size.
        Drawable ad = null;
        if (AppConfigManager.appConfig.getStepRewardAdSwitch() == 0) {
            ad = ResourcesCompat.getDrawable(activity.getResources(), R.mipmap.home_big_btn_ad, null);
            if (ad != null) {
                ad.setBounds(0, 0, ad.getMinimumWidth(), ad.getMinimumHeight());
            }
        }
        holder.clickGetGoldView.setCompoundDrawablesRelative(ad, null, null, null);
        // Without a badge the text is fully centred; with one it is only centred vertically, so it
        // sits beside the icon.
        holder.clickGetGoldView.setGravity(ad == null ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        // The step total is formatted into a string resource, and the result is parsed as HTML so
        // markup in the resource is styled.
        holder.stepCountText.setText(Html.fromHtml(holder.itemView.getContext().getString(R.string.home_step_count, item.getStepSum())));

        // Stored on the holder so onClick acts on the data from the latest bind.
        holder.listener = listener;
        holder.userInfo = item;
        holder.signTask = item.getHomeSignTask();
        holder.uidText.setText("ID:" + App.instance.getUid());
        AppLogger.d(TAG, "holder.mCoinCount = " + holder.coinCount + " data.getGold() = " + info.getGold());
        // coinCount starts at -1, so the first bind always writes the text. Later binds rewrite it
        // only on change, e.g. gold 120 followed by 120 skips setText.
        if (holder.coinCount != info.getGold()) {
            holder.userGoldText.setText(info.getGold() + "");
        }
        holder.coinCount = info.getGold();

        // Task count drives slot visibility: 1 shows left top, 2 adds left bottom, 3 adds right
        // top. A null or empty list leaves all slots as they were. With four or more tasks none of
        // these branches runs, and the loop below still shows the first three slots.
        List<MainHeaderTaskBean> taskBeanList = item.getTaskBeanList();
        if (taskBeanList != null && !taskBeanList.isEmpty()) {
            int topTaskSize = taskBeanList.size();
            if (topTaskSize == 0) {
                holder.leftTopLayout.setVisibility(View.GONE);
                holder.leftBottomLayout.setVisibility(View.GONE);
                holder.rightTopLayout.setVisibility(View.GONE);
            } else if (topTaskSize == 1) {
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.leftBottomLayout.setVisibility(View.GONE);
                holder.rightTopLayout.setVisibility(View.GONE);
            } else if (topTaskSize == 2) {
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.leftBottomLayout.setVisibility(View.VISIBLE);
                holder.rightTopLayout.setVisibility(View.GONE);
            } else if (topTaskSize == 3) {
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.leftBottomLayout.setVisibility(View.VISIBLE);
                holder.rightTopLayout.setVisibility(View.VISIBLE);
            }
        }
        if (taskBeanList != null && !taskBeanList.isEmpty()) {
            // Only indexes 0, 1 and 2 map to slots; further tasks are ignored. Each slot keeps its
            // task for click handling and picks its background image by task type.
            for (int i = 0; i < taskBeanList.size(); i++) {
                MainHeaderTaskBean headerTask = taskBeanList.get(i);
                if (i == 0) {
                    if ("zfblxj".equals(headerTask.getType())) {
                        holder.leftTopGuide.setVisibility(View.VISIBLE);
                        holder.leftTopGold.setBackgroundResource(R.mipmap.home_pic_zfb_hb);
                    } else {
                        holder.leftTopGuide.setVisibility(View.GONE);
                        holder.leftTopGold.setBackgroundResource(R.mipmap.home_pic_wechat_hb);
                    }

                    holder.leftTopTask = headerTask;
                    // A times value above 1 puts the slot into cooldown: the duration is shown
                    // after multiplying by 1000 (e.g. 90 becomes 90000) and taps are refused.
                    // Otherwise the task name is shown and taps are allowed.
                    if (headerTask.getTimes() > 1) {
                        holder.leftTopEnabled = false;
                        holder.leftTopName.setText(TimeUtils.formatDuration(headerTask.getTimes() * 1000));
                    } else {
                        holder.leftTopEnabled = true;
                        holder.leftTopName.setText(headerTask.getName());
                    }
                    // Only the left top slot has a guide view. It is hidden when no claims remain
                    // or the slot is cooling down, even for the zfblxj type that showed it above.
                    if (headerTask.getRemain_num() <= 0 || headerTask.getTimes() > 1) {
                        holder.leftTopGuide.setVisibility(View.GONE);
                    }
                    holder.leftTopLayout.setVisibility(View.VISIBLE);
                    startShakeAnimation(holder, holder.leftTopLayout);
                } else if (i == 1) {
                    if ("zfblxj".equals(headerTask.getType())) {
                        holder.leftBottomGold.setBackgroundResource(R.mipmap.home_pic_zfb_hb);
                    } else {
                        holder.leftBottomGold.setBackgroundResource(R.mipmap.home_pic_wechat_hb);
                    }

                    holder.leftBottomTask = headerTask;
                    if (headerTask.getTimes() > 1) {
                        holder.leftBottomEnabled = false;
                        holder.leftBottomName.setText(TimeUtils.formatDuration(headerTask.getTimes() * 1000));
                    } else {
                        holder.leftBottomEnabled = true;
                        holder.leftBottomName.setText(headerTask.getName());
                    }
                    holder.leftBottomLayout.setVisibility(View.VISIBLE);
                    startShakeAnimation(holder, holder.leftBottomLayout);
                } else if (i == 2) {
                    if ("zfblxj".equals(headerTask.getType())) {
                        holder.rightTopGold.setBackgroundResource(R.mipmap.home_pic_zfb_hb);
                    } else {
                        holder.rightTopGold.setBackgroundResource(R.mipmap.home_pic_wechat_hb);
                    }

                    holder.rightTopTask = headerTask;
                    if (headerTask.getTimes() > 1) {
                        holder.rightTopEnabled = false;
                        holder.rightTopName.setText(TimeUtils.formatDuration(headerTask.getTimes() * 1000));
                    } else {
                        holder.rightTopEnabled = true;
                        holder.rightTopName.setText(headerTask.getName());
                    }
                    holder.rightTopLayout.setVisibility(View.VISIBLE);
                    startShakeAnimation(holder, holder.rightTopLayout);
                }
            }
        }

        // If any slot holds a task of type zfblxj, cashicon-show is logged; cashIconShown keeps it
        // to once per binder.
        if ((holder.leftTopTask != null && "zfblxj".equals(holder.leftTopTask.getType()))
                || (holder.leftBottomTask != null && "zfblxj".equals(holder.leftBottomTask.getType()))
                || (holder.rightTopTask != null && "zfblxj".equals(holder.rightTopTask.getType()))) {
            if (!cashIconShown) {
                cashIconShown = true;
                Analytics.getInstance().onEvent(App.instance, "cashicon-show");
            }
        }

        // A yundongRedTime above 1 blocks the step claim, and onClick then shows the "just
        // exchanged" toast instead.
        if (info.getYundongRedTime() > 1) {
            holder.canClaimSteps = false;
        } else {
            holder.canClaimSteps = true;
        }
        // The lucky red packet's remaining seconds run the slot's countdown; its end enables the
        // claim.
        if (info.getSqhbResiduetime() > 0) {
            // start takes milliseconds, and the L suffix makes the multiply a long, e.g. 3600 s
            // gives 3600000 ms. A zero or negative value leaves the countdown view untouched.
            holder.luckCountDownView.start(info.getSqhbResiduetime() * 1000L);
        }

        // The formatted sign value is saved under KEY_SIGN_RMB_COUNT. An empty result leaves the
        // stored value unchanged.
        String signHot = NumberUtils.format(info.getSign_hot());
        if (!TextUtils.isEmpty(signHot)) {
            LocalStore.putString("KEY_SIGN_RMB_COUNT", signHot);
        }
        // The ad is requested again on every bind, using the native ad type converted to a string.
        holder.adView.loadAd(AdIdProvider.nativeAdType + "", 1);
    }

    /**
     * When the header comes back onto the window, the shake is requested again on each slot that
     * is shown. isShown also requires every ancestor to be visible. startShakeAnimation skips
     * views where the shake is still running.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull MainHeaderViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.leftTopLayout.isShown()) {
            startShakeAnimation(holder, holder.leftTopLayout);
        }
        if (holder.leftBottomLayout.isShown()) {
            startShakeAnimation(holder, holder.leftBottomLayout);
        }
        if (holder.rightTopLayout.isShown()) {
            startShakeAnimation(holder, holder.rightTopLayout);
        }
    }

    @NonNull
    @Override
    protected MainHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppLogger.d(TAG, "onCreateViewHolder  ");
        // Inflated without attaching, because RecyclerView adds the item view itself.
        return new MainHeaderViewHolder(inflater.inflate(R.layout.home_main_step_top_layout, parent, false));
    }

    /**
     * Keeps the slot tasks and flags written by onBindViewHolder and acts on them when tapped. It
     * also watches the countdown view's attach state to save and resume the remaining time, and
     * requests a task list refresh after a gold result.
     */
    static class MainHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, GoldReceiveCallback, View.OnAttachStateChangeListener {

        public MainHeaderListener listener;
        public HomeSignTask signTask;
        private MainHeaderTaskBean leftTopTask;
        private MainHeaderTaskBean rightTopTask;
        private MainHeaderTaskBean leftBottomTask;
        private HomeMainUserInfo userInfo;
        /**
         * -1 is a value gold is not expected to have, so the first bind always sets the gold text.
         */
        private int coinCount = -1;
        /**
         * These three flags are false while their slot's task is cooling down, which makes a tap
         * show the cooldown toast.
         */
        private boolean leftTopEnabled = true;
        private boolean rightTopEnabled = true;
        private boolean leftBottomEnabled = true;
        /**
         * Cleared by onBindViewHolder when yundongRedTime is above 1; checked before posting the
         * step claim.
         */
        private boolean canClaimSteps = true;
        /**
         * Created lazily by startShakeAnimation and shared by all slot layouts of this holder.
         */
        private Animation shakeAnimation;
        /**
         * Remaining countdown in milliseconds, captured on detach and used to restart on attach; 0
         * means no restart.
         */
        private long countDownTime;
        /**
         * onClick checks luckDisabled first, then luckEnabled. With both false the lucky packet is
         * treated as cooling down.
         */
        private boolean luckEnabled;
        private boolean luckDisabled;

        //left_top
        private ViewGroup leftTopLayout;
        private TextView leftTopGold;
        private TextView leftTopName;
        private View leftTopGuide;

        //right_top
        private RelativeLayout rightTopLayout;
        private TextView rightTopGold;
        private TextView rightTopName;

        //bottom
        private RelativeLayout leftBottomLayout;
        private TextView leftBottomGold;
        private TextView leftBottomName;

        //Luck
        private RelativeLayout countDownLayout;
        private CountdownView luckCountDownView;
        private TextView luckTipsText;

        private TextView withdrawView;
        private TextView userGoldText;
        private TuiAAdView adView;
        private TextView helpView;

        private TextView clickGetGoldView;
        private ImageView checkInImage;
        private ImageView signImage;
        private ImageView chargeImage;
        private TextView uidText;
        private TextView stepCountText;

        /**
         * Looks up every view once and registers this holder as the click listener for all ten
         * tappable views; onClick tells them apart by id.
         */
        MainHeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            leftTopLayout = itemView.findViewById(R.id.task_lay_left_top);
            leftTopGold = itemView.findViewById(R.id.task_gold_left_top);
            leftTopName = itemView.findViewById(R.id.task_name_left_top);
            leftTopGuide = itemView.findViewById(R.id.task_guide_left_top);
            rightTopLayout = itemView.findViewById(R.id.task_lay_right_top);
            rightTopGold = itemView.findViewById(R.id.task_gold_right_top);
            rightTopName = itemView.findViewById(R.id.task_name_right_top);

            leftBottomLayout = itemView.findViewById(R.id.task_lay_left_bottom);
            leftBottomGold = itemView.findViewById(R.id.task_gold_left_bottom);
            leftBottomName = itemView.findViewById(R.id.task_name_left_bottom);

            countDownLayout = itemView.findViewById(R.id.count_down_lay_1);
            luckCountDownView = itemView.findViewById(R.id.count_down_view_1);
            luckTipsText = itemView.findViewById(R.id.count_down_tips_1);
            withdrawView = itemView.findViewById(R.id.withdrawTv);
            userGoldText = itemView.findViewById(R.id.userGoldTv);
            adView = itemView.findViewById(R.id.ta_ad);
            helpView = itemView.findViewById(R.id.helpTv);
            clickGetGoldView = itemView.findViewById(R.id.clickGetGoldTv);
            checkInImage = itemView.findViewById(R.id.chb_img);
            signImage = itemView.findViewById(R.id.qd_img);
            chargeImage = itemView.findViewById(R.id.charge_img);
            uidText = itemView.findViewById(R.id.uid);
            stepCountText = itemView.findViewById(R.id.stepCountTv);

            helpView.setOnClickListener(this);
            clickGetGoldView.setOnClickListener(this);
            checkInImage.setOnClickListener(this);
            signImage.setOnClickListener(this);
            chargeImage.setOnClickListener(this);
            withdrawView.setOnClickListener(this);
            countDownLayout.setOnClickListener(this);
            leftTopLayout.setOnClickListener(this);
            rightTopLayout.setOnClickListener(this);
            leftBottomLayout.setOnClickListener(this);

            // Listens on the countdown view itself, so the save and resume below follow that
            // view's attachment.
            luckCountDownView.addOnAttachStateChangeListener(this);
            // Fires every 1000 ms and writes the remaining time in seconds back into the bound
            // data, e.g. 42000 ms gives 42. A later rebind then restarts the countdown from the
            // current value rather than the original one.
            luckCountDownView.setOnCountdownIntervalListener(1000L, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView countdownView, long millisUntilFinished) {
                    if (userInfo != null && userInfo.getData() != null) {
                        userInfo.getData().setSqhbResiduetime((int) millisUntilFinished / 1000);
                    }
                    AppLogger.d(TAG, "mLuckCountDownView onInterval  SqhbResiduetime = " + millisUntilFinished);
                }
            });

            // When the countdown finishes, the timer is hidden, a claim prompt is shown in its
            // place and the packet becomes claimable.
            luckCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView countdownView) {
                    if (countdownView == null) {
                        return;
                    }
                    if (luckCountDownView != null && luckTipsText != null) {
                        long remainTime = countdownView.getRemainTime();
                        AppLogger.d(TAG, "mLuckCountDownView end RemainTime = " + remainTime);
                        luckCountDownView.setVisibility(View.GONE);
                        luckTipsText.setVisibility(View.VISIBLE);
                        luckTipsText.setText("立即领取");
                        luckEnabled = true;
                        luckDisabled = false;
                    }
                }
            });
        }

        /**
         * Taps are ignored silently when the user is not logged in or the item view has no
         * context.
         */
        @Override
        public void onClick(View v) {
            if (!LoginChecker.isLoggedIn()) {
                return;
            }
            Context context = itemView.getContext();
            if (context == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.withdrawTv) {
                // Only the withdraw tap goes through the static launcher, so its result comes back
                // to the activity that registered it. The other two launches below use
                // startActivity with positions 3 and 4.
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10);
                launcher.launch(intent);
            } else if (id == R.id.task_lay_left_top) {
                if (leftTopTask == null) {
                    return;
                }
                if (!leftTopEnabled) {
                    ToastUtils.showShort("红包冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(leftTopTask.getType())) {
                    Analytics.getInstance().onEvent(App.instance, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (leftTopTask.getRemain_num() > 0) {
                        listener.onTaskClick(leftTopTask);
                    } else {
                        ToastUtils.showShort("今日领取已达上限，请明日再来~");
                    }
                } else {
                    EventBus.getDefault().post(new YunDongEvent(leftTopTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }
            } else if (id == R.id.task_lay_left_bottom) {
                if (leftBottomTask == null) {
                    return;
                }
                if (!leftBottomEnabled) {
                    ToastUtils.showShort("红包冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(leftBottomTask.getType())) {
                    Analytics.getInstance().onEvent(App.instance, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (leftBottomTask.getRemain_num() > 0) {
                        listener.onTaskClick(leftBottomTask);
                    } else {
                        ToastUtils.showShort("今日领取已达上限，请明日再来~");
                    }
                } else {
                    EventBus.getDefault().post(new YunDongEvent(leftBottomTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }
            } else if (id == R.id.task_lay_right_top) {
                if (rightTopTask == null) {
                    return;
                }
                if (!rightTopEnabled) {
                    ToastUtils.showShort("红包冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(rightTopTask.getType())) {
                    Analytics.getInstance().onEvent(App.instance, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (rightTopTask.getRemain_num() > 0) {
                        listener.onTaskClick(rightTopTask);
                    } else {
                        ToastUtils.showShort("今日领取已达上限，请明日再来~");
                    }
                } else {
                    EventBus.getDefault().post(new YunDongEvent(rightTopTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }
            } else if (id == R.id.count_down_lay_1) {
                Log.e(TAG, "\u624b\u6c14\u7ea2\u5305 mDisableClickLuckCountDownImg = " + luckDisabled + " mEnableClickLuckCountDownImg = " + luckEnabled);
                if (luckDisabled) {
                    ToastUtils.showShort("今日手气红包领取完毕，请明天再来");
                } else if (luckEnabled) {
                    EventBus.getDefault().post(
                            new EventMessage(true, "limitSqhb", EventConstants.ACTION_LIMIT_SQHB, ""));
                } else {
                    ToastUtils.showShort("手气红包冷却中，请稍后再来");
                }
            } else if (id == R.id.chb_img) {
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 3);
                context.startActivity(intent);
            } else if (id == R.id.qd_img) {
                // A null signTask is passed through as is; only the listener is null-checked.
                if (listener != null) {
                    listener.onSignClick(signTask);
                }
            } else if (id == R.id.charge_img) {
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 4);
                context.startActivity(intent);
            } else if (id == R.id.clickGetGoldTv) {
                if (!canClaimSteps) {
                    ToastUtils.showShort("你刚兑换了金币，请再积累步数后来领取吧!");
                    return;
                }
                if (AppConfigManager.appConfig.getStepRewardAdSwitch() == 1) {
                    EventBus.getDefault().post(new YunDongEvent("", true, YunDongEvent.POSITION_STEP));
                } else {
                    EventBus.getDefault().post(new YunDongEvent("", false, YunDongEvent.POSITION_STEP));
                }
                Analytics.getInstance().onEvent(context, "count_click_llq");
            } else if (id == R.id.helpTv) {
                if (listener != null) {
                    listener.onHelpClick();
                }
            }
        }

        /**
         * Resumes the lucky countdown from the time saved at detach. Nothing restarts when the
         * saved time is 0 or below.
         */
        @Override
        public void onViewAttachedToWindow(View v) {

            if (luckCountDownView != null && countDownTime > 0) {
                luckCountDownView.start(countDownTime);
            }
            AppLogger.d(TAG, "CountDown onViewAttachedToWindow  CountDownTime = " + countDownTime);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Saves the remaining milliseconds so a later attach can restart from the same point.
            if (luckCountDownView != null) {
                countDownTime = luckCountDownView.getRemainTime();
            }
            AppLogger.d(TAG, "CountDown onViewDetachedFromWindow  CountDownTime = " + countDownTime);
        }

        @Override
        public void onError(String errMsg) {
            // Errors are only logged; the header is not changed.
            AppLogger.d(TAG, "errMsg = " + errMsg);
        }

        @Override
        public void onGoldReceived(GoldBean goldBean, String errMsg) {
            // Waits 1200 ms, then posts GetTaskListEvent so the task list is fetched again. Both
            // arguments are ignored.
            ThreadHelper.postDelayed(new Task() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new GetTaskListEvent());
                }
            }, 1200);
        }
    }
}
