/*
 * Every answer has a default body, so implementers override only the ones they need.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;

/**
 * Answers of a finished reward video. RewardVideoPresenter calls showError/onRewardGranted; popups
 * override onRewardSuccess/onGoldReward, which are the same answers under their names.
 */
public interface RewardVideoCallback {
    default void showError(String msg) {
    }

    /**
     * Calls onGoldReward before onRewardSuccess, so an override of both sees the gold first.
     */
    default void onRewardGranted(GoldBean bean, String type) {
        onGoldReward(bean, type);
        onRewardSuccess(type);
    }

    default void onRewardSuccess(String type) {
    }

    default void onGoldReward(GoldBean bean, String type) {
    }
}
