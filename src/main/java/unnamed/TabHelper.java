/*
 * Keeps the ids of the last built bar together with parallel arrays indexed by tab position.
 * isChanged compares a new config's id list with the kept one, and buildTabs replaces everything
 * at once. A caller therefore checks isChanged before rebuilding, then reads the getters. The
 * getters return the live lists and arrays, not copies.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garrilix.common.bean.walk.TabBean;
import com.garrilix.common.bean.walk.TabConfigList;
import com.garrilix.jsjbb.R;
import com.garrilix.jsjbb.fragment.HToolFitnessFragment;
import com.garrilix.jsjbb.fragment.HToolSportsFragment;
import com.garrilix.jsjbb.fragment.HToolUserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a tab config into the bottom bar's pages, icons and titles, one tab per entry in config
 * order. Ids 1, 2 and 5 are the tool pages (steps, clock-in, me); 3 (video), 4 (news) and any other
 * id are web tabs showing the tab's address in the user page's web view.
 */
public class TabHelper {
    /**
     * Starts empty, so the first isChanged on a config with any tabs is true.
     */
    private List<Integer> ids = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int[] normalIcons = new int[0];
    private int[] selectedIcons = new int[0];
    private String[] titles = new String[0];

    /**
     * A null tab counts as id 0 and a null config or list as no tabs, so [1, null, 5] gives [1, 0,
     * 5].
     */
    private static List<Integer> idsOf(TabConfigList tabs) {
        List<Integer> result = new ArrayList<>();
        if (tabs != null && tabs.getList() != null) {
            for (TabBean tab : tabs.getList()) result.add(tab == null ? 0 : tab.getId());
        }
        return result;
    }

    /** True when the config's tab ids differ from those of the last built bar. */
    public boolean isChanged(TabConfigList tabs) {
        // List equality also compares order: [1, 5] against [5, 1] counts as changed.
        return !ids.equals(idsOf(tabs));
    }

    public void buildTabs(TabConfigList tabs) {
        ids = idsOf(tabs);
        int n = ids.size();
        // New objects on each build, so lists and arrays handed out earlier keep the old bar.
        fragments = new ArrayList<>();
        normalIcons = new int[n];
        selectedIcons = new int[n];
        titles = new String[n];
        for (int i = 0; i < n; i++) {
            int id = ids.get(i);
            // Each branch adds exactly one fragment and fills index i, keeping the fragments and
            // the arrays aligned.
            if (id == 1) {
                fragments.add(new HToolSportsFragment());
                set(i, "计步", R.drawable.tab_sports_normal, R.drawable.tab_sports_selected);
            } else if (id == 2) {
                fragments.add(new HToolFitnessFragment());
                set(i, "打卡", R.drawable.tab_clockin_normal, R.drawable.tab_clockin_selected);
            } else if (id == 5) {
                fragments.add(new HToolUserFragment());
                set(i, "我的", R.drawable.tab_user_normal, R.drawable.tab_user_selected);
            } else {
                // Web tabs reuse the user fragment, given the tab's address under "url".
                HToolUserFragment web = new HToolUserFragment();
                Bundle args = new Bundle();
                // ids came from this same list, so position i exists; a null tab gets an empty
                // address.
                TabBean tab = tabs.getList().get(i);
                args.putString("url", tab == null ? "" : tab.getUrl());
                web.setArguments(args);
                fragments.add(web);
                if (id == 3) set(i, "视频", R.drawable.tab_video_normal, R.drawable.tab_video_selected);
                else set(i, id == 4 ? "资讯" : "", R.drawable.tab_news_normal, R.drawable.tab_news_selected);
            }
        }
    }

    private void set(int i, String title, int normal, int selected) {
        titles[i] = title;
        normalIcons[i] = normal;
        selectedIcons[i] = selected;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public int[] getNormalIcons() {
        return normalIcons;
    }

    public int[] getSelectedIcons() {
        return selectedIcons;
    }

    public String[] getTitles() {
        return titles;
    }
}
