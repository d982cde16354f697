// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
// The ad loads after loadDelayMs (posted to the main thread) and shows a plain panel with a skip button; it
// reports show, click (on the panel), skip and, after 5 s, dismiss through the listener.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class GMSplashAd {
    private static final long SHOW_MS = 5000;
    /** How long a load takes to answer (the network's latency). */
    public static long loadDelayMs = 0;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener listener;
    private PangleNetworkRequestInfo network;
    private GMAdEcpmInfo showEcpm;
    private boolean loaded, shown, destroyed;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo network, GMSplashAdLoadCallback callback) {
        this.network = network;
        handler.postDelayed(() -> {
            if (destroyed) return;
            loaded = true;
            callback.onSplashAdLoadSuccess();
        }, loadDelayMs);
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void showAd(ViewGroup container) {
        if (container == null || !isReady()) return;
        shown = true;
        FrameLayout panel = new FrameLayout(container.getContext());
        panel.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        TextView label = new TextView(container.getContext());
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(28);
        panel.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView skip = new TextView(container.getContext());
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        skip.setPadding(32, 16, 32, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(0, 48, 48, 0);
        panel.addView(skip, lp);
        container.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showEcpm = new GMAdEcpmInfo(network != null ? "pangle" : "", getAdNetworkPlatformId(),
                getAdNetworkRitId(), UUID.randomUUID().toString());
        panel.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        // A skip cancels the dismiss timer. The panel stays in the container and onAdDismiss is
        // not sent.
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            if (listener != null) listener.onAdSkip();
        });
        handler.postDelayed(() -> { if (listener != null) listener.onAdDismiss(); }, SHOW_MS);
        if (listener != null) listener.onAdShow();
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public int getAdNetworkPlatformId() {
        return network != null ? 1 : 0;
    }

    public String getAdNetworkRitId() {
        return network != null ? network.rit : adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }
}
