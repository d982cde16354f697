/*
 * Receives either DpRewardData with an order_sn string, or an error message.
 */
package unnamed;

import com.garrilix.common.bean.walk.DpRewardData;

public interface RewardCallback {
    public void onReward(DpRewardData data, String order_sn);
    public void onError(String msg);
}
