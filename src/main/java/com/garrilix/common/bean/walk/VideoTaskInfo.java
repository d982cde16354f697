/*
 * Wraps a DataBean with the video task's title, progress (current of total) and remaining wait;
 * only remain_time can be changed after the data is built, the rest is read-only.
 */
package com.garrilix.common.bean.walk;

/**
 * The "watch videos, then withdraw" row of the home list; remain_time is the wait in seconds.
 */
public class VideoTaskInfo {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String title;
        private int current;
        private int total;
        private int remain_time;

        public String getTitle() { return title; }
        public int getCurrent() { return current; }
        public int getTotal() { return total; }
        public int getRemain_time() { return remain_time; }
        /**
         * The only setter, so the wait can be replaced in place while title and progress keep
         * their loaded values.
         */
        public void setRemain_time(int remain_time) { this.remain_time = remain_time; }
    }
}
