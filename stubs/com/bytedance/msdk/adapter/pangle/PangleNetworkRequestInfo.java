// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public final String appId, rit;

    public PangleNetworkRequestInfo(String appId, String rit) {
        this.appId = appId;
        this.rit = rit;
    }
}
