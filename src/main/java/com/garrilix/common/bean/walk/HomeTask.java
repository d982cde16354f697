/*
 * Task rows sit under data and then list, and both levels are nullable. Each ListBean carries
 * need_num and finish_num as separate ints, so progress such as 2 of 5 is read from both, and
 * nothing stops finish_num going past need_num. countdown is the only settable field, which lets
 * callers lower it on the loaded row. gold stays a String.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * The daily task list; each task is a row of the home and me lists.
 */
public class HomeTask {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String title;
            private String desc;
            private String gold;
            private String btn_text;
            private String url;
            private int need_num;
            private int finish_num;
            private int countdown;

            public String getTitle() { return title; }
            public String getDesc() { return desc; }
            public String getGold() { return gold; }
            public String getBtn_text() { return btn_text; }
            public String getUrl() { return url; }
            public int getNeed_num() { return need_num; }
            public int getFinish_num() { return finish_num; }
            public int getCountdown() { return countdown; }
            public void setCountdown(int countdown) { this.countdown = countdown; }
        }
    }
}
