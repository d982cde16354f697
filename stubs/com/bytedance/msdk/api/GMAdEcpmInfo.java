// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
package com.bytedance.msdk.api;

/** What the SDK tells of the network that served an ad. */
public class GMAdEcpmInfo {
    private final String platformName, ritId, requestId;
    private final int platformId;

    public GMAdEcpmInfo(String platformName, int platformId, String ritId, String requestId) {
        this.platformName = platformName;
        this.platformId = platformId;
        this.ritId = ritId;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() { return platformName; }
    public String getCustomAdNetworkPlatformName() { return ""; }
    public int getAdNetworkPlatformId() { return platformId; }
    public String getAdNetworkRitId() { return ritId; }
    /**
     * Gives "0" for every ad, and the getters around it give fixed "" or 0. The SDK reports the
     * served ad's real values.
     */
    public String getPreEcpm() { return "0"; }
    public String getRequestId() { return requestId; }
    public String getLevelTag() { return ""; }
    public String getErrorMsg() { return ""; }
    public int getReqBiddingType() { return 0; }
}
