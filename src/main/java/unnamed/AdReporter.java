/*
 * Sends one POST to "ad/report" for each event, with the current uid from UserManager. It logs
 * failures and ignores the reply body.
 */
package unnamed;

/** Reports an ad's show (action "1") or click ("2") to the backend. */
public class AdReporter extends Requests {

    public void report(String adId, String platformName, String slotName, String action, String preEcpm,
                       String adTypeName, String requestId) {
        // The values follow getEventParams' own order with null in two slots, so their positions
        // decide which field each value fills.
        java.util.Map<String, String> params = ApiParams.getEventParams(UserManager.getInstance().getUid(), adId,
                platformName, slotName, action, null, adTypeName, null, preEcpm);
        post("ad/report", params, Object.class, new Callback<Object>() {
            @Override
            public void onFailure(boolean isNetworkError, int code, String msg) {
                AppLogger.e("AdReporter", "report failed: " + code + " " + msg);
            }

            @Override
            public void onSuccess(Object o, int code, String msg) {
            }
        });
    }
}
