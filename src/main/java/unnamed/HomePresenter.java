package unnamed;

import com.garrilix.walk.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Home data from the backend for HomeActivity's two tabs: the steps tab's list (loadHome), the me
 * tab's user data and pages (loadData, loadPage), the RTA target check and the extra-video
 * progress.
 */
public class HomePresenter {
    /** Set once the steps tab has asked for the RTA target (once per presenter). */
    public boolean hasCheckedTarget;
    /** 1 while a target request is pending, -1 once the tab has acted on it. */
    public int targetState;

    private final HomeActivity activity;
    private final List<Object> meHead = new ArrayList<>();
    private final List<Object> mePages = new ArrayList<>();

    public HomePresenter(HomeActivity activity) {
        this.activity = activity;
    }

    public void loadHome(int type) {
        RequestManager.of(activity).requestHomeData(type, new Requests.Callback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> list, int errorCode, String errorMsg) {
                if (activity.isDestroyed()) return;
                activity.getStepView().showHomeData(list);
            }

            @Override
            public void onFailure(boolean isSuccess, int errorCode, String errorMsg) {
                if (activity.isDestroyed()) return;
                activity.getStepView().onLoadError(errorMsg);
            }
        });
    }

    /** A coin video of the extra-video task was watched: count it at the backend, then reload. */
    public void onRewardVideo() {
        RequestManager.of(activity).refreshProgress(new Requests.Callback<Object>() {
            @Override
            public void onSuccess(Object o, int errorCode, String errorMsg) {
                loadHome(2);
            }

            @Override
            public void onFailure(boolean isSuccess, int errorCode, String errorMsg) {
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
                AppConfigManager.appConfig.setIs_rta_target(Boolean.TRUE.equals(target));
                activity.getStepView().checkWithdrawTarget();
            }

            @Override
            public void onFailure(boolean isSuccess, int errorCode, String errorMsg) {
                if (activity.isDestroyed()) return;
                activity.getStepView().checkUpgradeDialog();
            }
        });
    }

    /** The me tab's head rows (user info and the rows after it). */
    public void loadData() {
        RequestManager.of(activity).requestHomeMeData(new Requests.Callback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> list, int errorCode, String errorMsg) {
                meHead.clear();
                if (list != null) meHead.addAll(list);
                showMe();
            }

            @Override
            public void onFailure(boolean isSuccess, int errorCode, String errorMsg) {
                if (!activity.isDestroyed()) activity.getMeController().onRequestDone(errorMsg);
            }
        });
    }

    /** One page of the me tab's list; page 1 starts the list anew, later pages add to it. */
    public void loadPage(int page) {
        RequestManager.of(activity).requestHomeMePage(page, new Requests.Callback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> list, int errorCode, String errorMsg) {
                if (page == 1) mePages.clear();
                if (list != null) mePages.addAll(list);
                showMe();
            }

            @Override
            public void onFailure(boolean isSuccess, int errorCode, String errorMsg) {
                if (!activity.isDestroyed()) activity.getMeController().onRequestDone(errorMsg);
            }
        });
    }

    private void showMe() {
        if (activity.isDestroyed()) return;
        List<Object> all = new ArrayList<>(meHead);
        all.addAll(mePages);
        activity.getMeController().showItems(all);
    }
}
