/*
 * Every request goes through RequestManager bound to the activity. Most answers check isDestroyed
 * before touching the activity's views. The me tab's list comes from two sources, loadData's head
 * rows and loadPage's paged rows, which showMe joins, with mePending counting the answers still
 * out. Header rewards take two EventBus events: the first starts a reward video and remembers its
 * task id, and the later successful one claims with that id. The steps tab reloads through
 * loadHome(2) after a watched video has been counted.
 */
package unnamed;

import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.walk.home.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Home data from the backend for HomeActivity's two tabs: the steps tab's list (loadHome), the me
 * tab's user data and pages (loadData, loadPage), the RTA target check and the extra-video
 * progress, the header's red-packet and step claims (YunDongEvent).
 */
public class HomePresenter {
    /** Set once the steps tab has asked for the RTA target (once per presenter). */
    public boolean hasCheckedTarget;
    /** 1 while a target request is pending, -1 once the tab has acted on it. */
    public int targetState;

    private final HomeActivity activity;
    /**
     * Kept across requests so that one source's answer can be shown together with the other
     * source's last rows.
     */
    private final List<Object> meHead = new ArrayList<>();
    private final List<Object> mePages = new ArrayList<>();
    /** Me-list requests still out, and whether one brought rows since the list was last shown. */
    private int mePending;
    private boolean meFresh;
    /** The header slot whose reward video plays: its task id goes with the claim. */
    private String claimTaskId = "";

    public HomePresenter(HomeActivity activity) {
        this.activity = activity;
        // Registered for YunDongEvent from construction on; EventBus delivers these events on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    /**
     * A header red packet or the step exchange. Not yet successful: its reward video (type 21000)
     * plays at its position. Successful (that video's end, or the exchange without a video): the
     * reward is claimed at the backend, shown, and the header's slots start their cooldown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYunDongEvent(YunDongEvent event) {
        // An event arriving after the activity is gone is dropped, and claimTaskId is left
        // unchanged.
        if (activity.isDestroyed()) return;
        if (!event.getSuccess()) {
            // Remembered for the success event that follows the video. A success with no earlier
            // unsuccessful event claims with an empty string or the last task id.
            claimTaskId = event.getModuleType();
            RewardVideoParam param = new RewardVideoParam();
            param.setPosition(event.getPosition());
            param.setType(21000);
            param.setTaskId(claimTaskId);
            RewardAdHelper.showRewardVideo(activity, param);
            return;
        }
        RequestManager.of(activity).claimHomeReward(String.valueOf(event.getPosition()), claimTaskId, new Requests.Callback<FlowRewardBean>() {
            @Override
            public void onSuccess(FlowRewardBean bean, int errorCode, String errorMsg) {
                // A null bean is ignored, so a success without data changes nothing on screen.
                if (activity.isDestroyed() || bean == null) return;
                activity.getStepView().onFlowReward(bean);
                activity.getStepView().updateTaskList(bean.getTaskBeanList());
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    /** A daily task's video was watched: count it at the backend with the task's id (its url), then reload. */
    public void onTaskVideo(String taskId) {
        RequestManager.of(activity).reportTaskVideo(taskId, new Requests.Callback<Object>() {
            @Override
            public void onSuccess(Object result, int errorCode, String errorMsg) {
                loadHome(2);
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                // The list is reloaded on failure too, so it shows the backend's state whether or
                // not the count went through.
                loadHome(2);
            }
        });
    }

    public void loadHome(int type) {
        RequestManager.of(activity).requestHomeData(type, new Requests.Callback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> list, int errorCode, String errorMsg) {
                if (activity.isDestroyed()) return;
                activity.getStepView().showHomeData(list);
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                if (activity.isDestroyed()) return;
                activity.getStepView().onLoadError(errorMsg);
            }
        });
    }

    /** A coin video of the extra-video task was watched: count it at the backend, then reload. */
    public void onRewardVideo() {
        RequestManager.of(activity).refreshProgress(new Requests.Callback<Object>() {
            @Override
            public void onSuccess(Object result, int errorCode, String errorMsg) {
                loadHome(2);
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                // Failure is only logged here: unlike onTaskVideo, the list is not reloaded and
                // the user sees nothing.
                AppLogger.e("HomePresenter", errorMsg);
            }
        });
    }

    /** Asks the backend whether this user is an RTA target; the steps tab then offers the withdraw. */
    public void requestTarget() {
        RequestManager.of(activity).requestRtaTarget(new Requests.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean target, int errorCode, String errorMsg) {
                if (activity.isDestroyed()) return;
                // A null answer counts as not a target, because only TRUE sets the flag.
                AppConfigManager.appConfig.setIs_rta_target(Boolean.TRUE.equals(target));
                activity.getStepView().checkWithdrawTarget();
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                if (activity.isDestroyed()) return;
                // A failed check skips the withdraw offer and goes to the upgrade dialog check
                // instead.
                activity.getStepView().checkUpgradeDialog();
            }
        });
    }

    /** The me tab's head rows (user info and the rows after it). */
    public void loadData() {
        // Counted before the request is sent, so a later page asked for meanwhile sees a request
        // pending.
        mePending++;
        RequestManager.of(activity).requestHomeMeData(new Requests.Callback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> list, int errorCode, String errorMsg) {
                // The head is replaced as a whole; a null list leaves it empty.
                meHead.clear();
                if (list != null) meHead.addAll(list);
                meFresh = true;
                showMe();
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                // A failure still counts down in showMe, which shows the rows held if another
                // answer brought fresh ones.
                if (!activity.isDestroyed()) activity.getMeController().onRequestDone(errorMsg);
                showMe();
            }
        });
    }

    /**
     * One page of the me tab's list; page 1 starts the list anew, later pages add to it. A later
     * page asked for while a request is still out (the list scrolled to its end again) is dropped.
     */
    public void loadPage(int page) {
        // Page 1 is never dropped, so a refresh runs even while requests are out. For example,
        // loadData and loadPage(1) together make mePending 2.
        if (page > 1 && mePending > 0) return;
        mePending++;
        RequestManager.of(activity).requestHomeMePage(page, new Requests.Callback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> list, int errorCode, String errorMsg) {
                if (page == 1) mePages.clear();
                if (list != null) mePages.addAll(list);
                // Page 1 makes the list fresh even when empty, because it cleared the old rows. A
                // later page makes it fresh only when it adds rows, so an empty last page shows
                // nothing.
                meFresh |= page == 1 || (list != null && !list.isEmpty());
                showMe();
            }

            @Override
            public void onFailure(boolean isNetworkError, int errorCode, String errorMsg) {
                if (!activity.isDestroyed()) activity.getMeController().onRequestDone(errorMsg);
                showMe();
            }
        });
    }

    /** Shows the head and pages once no me-list request is out, so a page moves the controller's page count once. */
    private void showMe() {
        // Worked example: after loadData and loadPage(1), the first answer takes mePending to 1
        // and returns. The second answer takes it to 0 and shows both sets of rows.
        if (--mePending > 0 || !meFresh) return;
        // Reset before the destroyed check, so rows that arrive after the activity is gone are not
        // kept as fresh.
        meFresh = false;
        if (activity.isDestroyed()) return;
        // A new list is built each time, head rows first, so the controller never holds meHead or
        // mePages themselves.
        List<Object> all = new ArrayList<>(meHead);
        all.addAll(mePages);
        activity.getMeController().showItems(all);
    }
}
