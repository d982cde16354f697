// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
package com.bytedance.msdk.api.v2.slot;

/** A splash ad request; the stand-in's plain ad needs none of its settings. */
public class GMAdSlotSplash {
    public static class Builder {
        /**
         * Every setting is ignored, the timeout among them, so a load here never times out.
         */
        public Builder setImageAdSize(int width, int height) { return this; }
        public Builder setSplashPreLoad(boolean preload) { return this; }
        public Builder setMuted(boolean muted) { return this; }
        public Builder setVolume(float volume) { return this; }
        public Builder setBidNotify(boolean notify) { return this; }
        public Builder setTimeOut(int ms) { return this; }
        public Builder setDownloadType(int type) { return this; }
        public Builder setSplashButtonType(int type) { return this; }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
