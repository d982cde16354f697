/*
 * Coordinates a reward feature: a view, three network models and an EventBus subscription, sharing
 * one instance created lazily by getInstance. A gold request goes through requestGoldData; on
 * success the response is kept in goldData and a dialog shows its gold. When a RewardProgressEvent
 * arrives, reportTaskFinish submits the task id from that stored goldData through dpRewardModel.
 * The submit result hides the view, clears goldData and passes the data to the view and listener.
 * The constructor registers with EventBus, and release unregisters and drops the shared instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.event.RewardProgressEvent;
import com.garrilix.walk.home.model.DpRewardModel;
import com.garrilix.walk.home.model.GoldRewardModel;
import com.garrilix.walk.home.model.ReportModel;
import com.garrilix.walk.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DpRewardManager implements RewardLifecycle {
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built manager.
     */
    private static volatile DpRewardManager instance;

    private Context context;
    private DpRewardView view;
    private DpRewardModel dpRewardModel;
    private GoldRewardModel goldRewardModel;
    private ReportModel reportModel;
    /**
     * Set by a successful gold request and cleared by a successful task submit or clearGoldData;
     * reportTaskFinish does nothing while it is null.
     */
    private DpRewardGoldData goldData;
    private RewardListener listener;
    private boolean loading;

    public DpRewardManager(Context context) {
        this.context = context;
        view = new DpRewardView(context, this);
        view.setCallback(this);

        dpRewardModel = new DpRewardModel(new RequestCallback<DpRewardData>() {
            @Override
            public void onFail(String errorMsg) {
                loading = false;
                // Results that arrive after the activity has finished or been destroyed are
                // dropped.
                if (view != null && !isContextInvalid()) {
                    view.onFetchFail(errorMsg);
                }
            }

            @Override
            public void onSuccess(DpRewardData data, String state) {
                loading = false;
                if (view != null && !isContextInvalid()) {
                    hideView();
                    // Clearing the stored gold data here means a second event cannot submit the
                    // same task id again until gold is fetched anew.
                    goldData = null;
                    view.onFetchSuccess(data, state);
                    if (listener != null && data != null) {
                        listener.onGoldUpdate(NumberUtils.formatNumber(data.getGold()));
                    }

                    // For state "1", today's date is stored under KEY_DP_REWARD and a short toast
                    // is shown.
                    if ("1".equals(state)) {
                        LocalStore.put("KEY_DP_REWARD", DateUtils.getToday());
                        ToastUtils.showShort("\u4eca\u5929\u7684\u5956\u52b1\u4efb\u52a1\u5df2\u5b8c\u6210\uff01");
                    }
                }
            }
        });

        goldRewardModel = new GoldRewardModel(new RequestCallback<DpRewardGoldData>() {
            @Override
            public void onFail(String errorMsg) {
                // On failure, the dialog still opens with the gold from the last successful
                // response, if one is kept.
                if (view != null && !isContextInvalid() && goldData != null) {
                    view.showDialog(goldData.getGold());
                }
            }

            @Override
            public void onSuccess(DpRewardGoldData data, String unused) {
                goldData = data;
                if (view != null && !isContextInvalid() && goldData != null) {
                    view.showDialog(goldData.getGold());
                }
            }
        });

        reportModel = new ReportModel();
        EventBus.getDefault().register(this);
    }

    /** The float's double video (type 16000) was watched: its task is reported done. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardProgressEvent(RewardProgressEvent event) {
        reportTaskFinish(event.getFinished());
    }

    private boolean isContextInvalid() {
        if (context == null) {
            return true;
        }
        // A finishing or destroyed activity can no longer show results
        return context instanceof Activity &&
              (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * Only the context of the first call is used; later calls return the existing manager whatever
     * context they pass.
     */
    public static DpRewardManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DpRewardManager.class) {
                if (instance == null) {
                    instance = new DpRewardManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void clearGoldData() {
        goldData = null;
    }

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    /**
     * Each part restores itself from the same Bundle, starting with the view.
     */
    public void restoreState(Bundle state) {
        view.initialize(state);
        dpRewardModel.restoreState(state);
        reportModel.restoreState(state);
        goldRewardModel.restoreState(state);
    }

    public void refreshEntry() {
        // Hides the entry whenever the red switch is anything but 1. showRewardDialog shows it
        // only at 1.
        if (view != null && AppConfigManager.appConfig.getRedSwitch() != 1) {
            view.hideView();
        }
    }

    @Override
    public void refreshGold() {
        requestGoldData();
    }

    public void release() {
        if (view != null) view.onDestroy();
        if (dpRewardModel != null) dpRewardModel.release();
        if (reportModel != null) reportModel.release();
        if (goldRewardModel != null) goldRewardModel.release();
        EventBus.getDefault().unregister(this);
        // Clearing the instance lets the next getInstance build a fresh, newly registered manager.
        instance = null;
    }

    public void hideView() {
        if (view == null) return;
        view.resetState();
    }

    public void requestGoldData() {
        String userId = UserManager.getInstance().getUid();
        // No request is made while the user id is empty.
        if (dpRewardModel != null && !TextUtils.isEmpty(userId)) {
            goldRewardModel.requestGoldData(userId);
        }
    }

    public void showRewardDialog(FragmentActivity activity) {
        if (view != null && AppConfigManager.appConfig.getRedSwitch() == 1) {
            view.showView(activity);
        }
    }

    public void reportTask(String taskId, String eventType) {
        String userId = UserManager.getInstance().getUid();
        if (reportModel != null && !TextUtils.isEmpty(userId)) {
            reportModel.reportTask(userId, taskId, eventType);
        }
    }

    public void reportTaskFinish(boolean isSuccess) {
        String userId = UserManager.getInstance().getUid();
        if (dpRewardModel != null && goldData != null && !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(goldData.getTaskId())) {
            String taskId = goldData.getTaskId();
            // A successful watch is submitted as state "2", anything else as "1"; for example,
            // getFinished() returning false sends "1".
            String state = isSuccess ? "2" : "1";
            dpRewardModel.submitTaskStatus(userId, taskId, state);
        }
    }

    public void setReportCallback(RewardCallback callback) {
        if (reportModel != null) {
            reportModel.setCallback(callback);
        }
    }
}
