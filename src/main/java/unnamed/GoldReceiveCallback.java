/*
 * Carries gold with a message on success, or only an error message on failure.
 */
package unnamed;

import com.garrilix.common.bean.GoldBean;

/**
 * The answer to a gold request.
 */
public interface GoldReceiveCallback {
    void onGoldReceived(GoldBean goldBean, String errMsg);

    void onError(String errMsg);
}
