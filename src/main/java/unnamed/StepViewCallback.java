/*
 * Lets the steps tab's presenter and list ask for a refresh, report errors and hand over gold.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;

/**
 * What the home steps tab is told by its presenter and list.
 */
public interface StepViewCallback {
    void onRefreshRequested();

    void onErrorMessage(String errMsg);

    void onGoldReward(GoldBean goldBean, String tag);
}
