// Stand-in for EasyNavigationBar (com.next.easynavigation, not served): a bottom tab bar that lays
// out its tabs (icon, title, hint dot) under a content area and switches the tab fragments there.
// Settings it does not draw are accepted.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    /** true keeps the current tab. */
    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    private List<Fragment> fragments = new ArrayList<>();
    private int[] normalIcons = new int[0], selectIcons = new int[0];
    private String[] titles = new String[0];
    private FragmentManager fragmentManager;
    private float textSize = 12, selectTextSize = 12, hintPointSize = 6;
    private int textTop = 2, normalTextColor = Color.GRAY, selectTextColor = Color.BLACK, background = Color.WHITE;
    private int lineHeight = 1, lineColor = Color.LTGRAY, hintPointColor = Color.RED;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    private OnTabClickListener clickListener;
    private OnTabLoadListener loadListener;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<View> hintPoints = new ArrayList<>();
    private FrameLayout content;
    private LinearLayout row;
    private int current = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public EasyNavigationBar defaultSetting() {
        fragments = new ArrayList<>();
        normalIcons = selectIcons = new int[0];
        titles = new String[0];
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> list) { fragments = list; return this; }
    public EasyNavigationBar normalIconItems(int[] icons) { normalIcons = icons; return this; }
    public EasyNavigationBar selectIconItems(int[] icons) { selectIcons = icons; return this; }
    public EasyNavigationBar titleItems(String[] items) { titles = items; return this; }
    public EasyNavigationBar fragmentManager(FragmentManager fm) { fragmentManager = fm; return this; }
    /** icon size (not drawn here: icons are 24 dp) */
    public EasyNavigationBar iconSize(int v) { return this; }
    /** tab text size (sp) */
    public EasyNavigationBar tabTextSize(int v) { textSize = v; return this; }
    /** selected tab text size (sp) */
    public EasyNavigationBar selectTextSize(int v) { selectTextSize = v; return this; }
    /** text-size change on select (not animated here) */
    public EasyNavigationBar selectTextSizeChange(boolean v) { return this; }
    /** text margin above the title (dp) */
    public EasyNavigationBar tabTextTop(int v) { textTop = v; return this; }
    public EasyNavigationBar normalTextColor(int c) { normalTextColor = c; return this; }
    public EasyNavigationBar selectTextColor(int c) { selectTextColor = c; return this; }
    public EasyNavigationBar scaleType(ImageView.ScaleType t) { scaleType = t; return this; }
    public EasyNavigationBar navigationBackground(int c) { background = c; return this; }
    public EasyNavigationBar setOnTabClickListener(OnTabClickListener l) { clickListener = l; return this; }
    /** page switch animation (not animated here) */
    public EasyNavigationBar smoothScroll(boolean v) { return this; }
    /** swipe between pages (no pager here) */
    public EasyNavigationBar canScroll(boolean v) { return this; }
    /** mode: 0 plain tabs, others a centre tab (not drawn here) */
    public EasyNavigationBar mode(int v) { return this; }
    /** bar height (not drawn here: 56 dp) */
    public EasyNavigationBar navigationHeight(int v) { return this; }
    /** line height (px) */
    public EasyNavigationBar lineHeight(int v) { lineHeight = v; return this; }
    public EasyNavigationBar lineColor(int c) { lineColor = c; return this; }
    /** content above the bar or under it (here always above) */
    public EasyNavigationBar hasPadding(boolean v) { return this; }
    /** hint dot and message positions, message sizes (not drawn here) */
    public EasyNavigationBar hintPointLeft(int v) { return this; }
    public EasyNavigationBar hintPointTop(int v) { return this; }
    /** hint dot size (dp) */
    public EasyNavigationBar hintPointSize(int v) { hintPointSize = v; return this; }
    public EasyNavigationBar msgPointLeft(int v) { return this; }
    public EasyNavigationBar msgPointTop(int v) { return this; }
    public EasyNavigationBar msgPointTextSize(int v) { return this; }
    public EasyNavigationBar msgPointSize(int v) { return this; }
    /** the message and hint dots' colour */
    public EasyNavigationBar setMsgPointColor(int c) { hintPointColor = c; return this; }
    public EasyNavigationBar setMsgPointMoreRadius(int v) { return this; }
    public EasyNavigationBar setMsgPointMoreWidth(float v) { return this; }
    public EasyNavigationBar setMsgPointMoreHeight(float v) { return this; }
    /** text size unit: 1 dp, 2 sp (here always sp) */
    public EasyNavigationBar textSizeType(int v) { return this; }
    public EasyNavigationBar setOnTabLoadListener(OnTabLoadListener l) { loadListener = l; return this; }

    /** Lays out the content area and the tab row, adds the fragments, shows tab 0. */
    public void build() {
        if (content != null && fragmentManager != null) {
            FragmentTransaction remove = fragmentManager.beginTransaction();
            for (Fragment f : fragmentManager.getFragments()) if (f.getId() == content.getId()) remove.remove(f);
            remove.commitNowAllowingStateLoss();
        }
        removeAllViews();
        icons.clear();
        titleViews.clear();
        hintPoints.clear();
        current = -1;
        content = new FrameLayout(getContext());
        content.setId(View.generateViewId());
        content.setBackgroundColor(Color.WHITE);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(getContext());
        line.setBackgroundColor(lineColor);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
        row = new LinearLayout(getContext());
        row.setBackgroundColor(background);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        for (int i = 0; i < titles.length; i++) row.addView(tab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (fragmentManager != null && !fragments.isEmpty()) {
            FragmentTransaction add = fragmentManager.beginTransaction();
            for (Fragment f : fragments) add.add(content.getId(), f).hide(f);
            add.commitNowAllowingStateLoss();
        }
        select(0);
        if (loadListener != null) loadListener.onTabLoadCompleteEvent();
    }

    private View tab(final int position) {
        FrameLayout cell = new FrameLayout(getContext());
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        box.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(scaleType);
        box.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(titles[position]);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tp.topMargin = dp(textTop);
        box.addView(title, tp);
        cell.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        View dot = new View(getContext());
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(hintPointColor);
        dot.setBackground(round);
        dot.setTag("hintPoint" + position);
        dot.setVisibility(GONE);
        int size = dp(hintPointSize);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = dp(4);
        lp.leftMargin = dp(16);
        cell.addView(dot, lp);
        cell.setOnClickListener(v -> {
            if (clickListener != null) {
                boolean keep = position == current ? clickListener.onTabReSelectEvent(v, position) : clickListener.onTabSelectEvent(v, position);
                if (keep) return;
            }
            select(position);
        });
        icons.add(icon);
        titleViews.add(title);
        hintPoints.add(dot);
        return cell;
    }

    private void select(int position) {
        if (position >= titleViews.size()) return;
        for (int i = 0; i < titleViews.size(); i++) {
            boolean on = i == position;
            int[] res = on ? selectIcons : normalIcons;
            if (i < res.length) icons.get(i).setImageResource(res[i]);
            titleViews.get(i).setTextColor(on ? selectTextColor : normalTextColor);
            titleViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, on ? selectTextSize : textSize);
        }
        // Tabs switch by showing one fragment and hiding the rest in a single content area, where
        // EasyNavigationBar pages them in a ViewPager.
        if (fragmentManager != null && position < fragments.size()) {
            FragmentTransaction t = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) t.show(fragments.get(i));
                else t.hide(fragments.get(i));
            }
            t.commitAllowingStateLoss();
        }
        current = position;
    }

    /** Shows or hides the dot on one tab. */
    public void setHintPoint(int position, boolean show) {
        if (position >= 0 && position < hintPoints.size()) hintPoints.get(position).setVisibility(show ? VISIBLE : GONE);
    }
}
