// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
// The "video" is a full-screen panel over the activity's content: it loads at once (posted to the
// main thread), reports show, then the reward after the play time; a tap on it is a click, and its
// close button closes it (with the reward only when the play time has passed).
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.UUID;

public class GMRewardAd {
    /** How long the plain video plays before it grants its reward. */
    public static long playMs = 3000;
    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GMRewardedAdListener listener;
    private GMAdEcpmInfo showEcpm;
    private boolean loaded, shown, destroyed;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        handler.post(() -> {
            if (destroyed) return;
            loaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void showRewardAd(Activity activity) {
        if (!isReady()) return;
        shown = true;
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout panel = new FrameLayout(activity);
        panel.setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
        TextView label = new TextView(activity);
        label.setText("激励视频");
        label.setTextColor(Color.WHITE);
        label.setTextSize(28);
        panel.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(32, 16, 32, 16);
        panel.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showEcpm = new GMAdEcpmInfo("pangle", 1, adUnitId, UUID.randomUUID().toString());
        panel.setOnClickListener(v -> { if (listener != null) listener.onRewardClick(); });
        close.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            content.removeView(panel);
            if (listener != null) listener.onRewardedAdClosed();
        });
        handler.postDelayed(() -> { if (listener != null) listener.onRewardVerify(true); }, playMs);
        if (listener != null) listener.onRewardedAdShow();
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
