/*
 * Host callbacks: seven taps or refresh requests, and two reward notices carrying the gold as
 * text. onReward also says whether the reward came from signing.
 */
package unnamed;

import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/**
 * What the home steps tab hands to its host (HomeActivity).
 */
public interface HomeListener {
    void onCashClick();

    void onExtraClick();

    void onActionClick();

    void onRefreshRequested();

    void onSignClick();

    void onHelpClick();

    void onTaskClick(MainHeaderTaskBean item);

    void onReward(String gold, boolean isSign);

    void onGoldReward(String gold);
}
