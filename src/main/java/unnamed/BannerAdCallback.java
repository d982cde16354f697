/*
 * Receives either the loaded banner ad list or a failure code and message.
 */
package unnamed;

import com.garrilix.common.bean.walk.BannerAdInfo;

import java.util.List;

public interface BannerAdCallback {
    void onBannerLoaded(List<BannerAdInfo> bannerAdList);
    void onFail(int code,String message);
}
