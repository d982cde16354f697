// Stand-in for the GroMore ad SDK (com.bytedance.msdk, not served): a plain ad that lets the app run.
package com.bytedance.msdk.api.v2.slot;

/** A banner request: its size in pixels. */
public class GMAdSlotBanner {
    public int width, height;

    public static class Builder {
        private final GMAdSlotBanner slot = new GMAdSlotBanner();
        public Builder setImageAdSize(int width, int height) { slot.width = width; slot.height = height; return this; }
        public GMAdSlotBanner build() { return slot; }
    }
}
