/*
 * Callback told of a start, a result given as type and content, an error message, or loaded
 * LuckyFlopInfoData.
 */
package unnamed;

import com.garrilix.common.bean.walk.LuckyFlopInfoData;

public interface LuckyFlopCallback {
    void onStart();
    void onResult(String type,String content);
    void onError(String content);
    void onLuckyFlopLoaded(LuckyFlopInfoData luckyFlopInfoData);
}
