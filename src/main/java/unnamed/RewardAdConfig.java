/*
 * Wraps one RewardVideoPresenter, made at construction, and forwards view-model calls to it.
 */
package unnamed;

import android.app.Activity;

/** RewardVideoPresenter under the names that view models use. */
public class RewardAdConfig {
    /**
     * Package-private so RewardAdListener can hand this same presenter to its callback.
     */
    final RewardVideoPresenter presenter;

    public RewardAdConfig(Activity activity, int callbackType) {
        presenter = new RewardVideoPresenter(activity, callbackType);
    }

    public void setParams(int source, String taskId, String did) {
        presenter.setRewardInfo(source, taskId, did);
    }

    public void setListener(RewardVideoCallback callback) {
        presenter.setCallback(callback);
    }

    /**
     * getAdParam is the presenter's module name and getSource its position.
     */
    public String getAdParam() {
        return presenter.getModuleName();
    }

    public int getSource() {
        return presenter.getPosition();
    }
}
