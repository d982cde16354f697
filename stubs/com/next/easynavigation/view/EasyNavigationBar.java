// Stand-in for EasyNavigationBar (com.next.easynavigation, not served): a bottom tab bar that lays
// out its tabs (icon, title, hint dot) under a content area and switches the tab fragments there.
// It keeps the scrambled names that the app calls; settings it does not draw are accepted and kept.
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
    /** OnTabClickListener: Ể = onTabSelectEvent, ᢥ = onTabReSelectEvent; true keeps the current tab. */
    public interface u1206 {
        boolean Ể(View view, int position);

        boolean ᢥ(View view, int position);
    }

    /** OnTabLoadListener: ఒ = onTabLoadCompleteEvent. */
    public interface u1e2a {
        void ఒ();
    }

    private List<Fragment> fragments = new ArrayList<>();
    private int[] normalIcons = new int[0], selectIcons = new int[0];
    private String[] titles = new String[0];
    private FragmentManager fragmentManager;
    private float textSize = 12, selectTextSize = 12, hintPointSize = 50;
    private int textTop = 2, normalTextColor = Color.GRAY, selectTextColor = Color.BLACK, background = Color.WHITE;
    private int lineHeight = 1, lineColor = Color.LTGRAY, hintPointColor = Color.RED;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
    private u1206 clickListener;
    private u1e2a loadListener;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<View> hintPoints = new ArrayList<>();
    private FrameLayout content;
    private LinearLayout row;
    private boolean rowVisible = true;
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

    /** defaultSetting */
    public EasyNavigationBar Ⴏ() {
        fragments = new ArrayList<>();
        normalIcons = selectIcons = new int[0];
        titles = new String[0];
        return this;
    }

    /** fragmentList */
    public EasyNavigationBar ṫ(List<Fragment> list) { fragments = list; return this; }
    /** normalIconItems */
    public EasyNavigationBar ᄘ(int[] icons) { normalIcons = icons; return this; }
    /** selectIconItems */
    public EasyNavigationBar ए(int[] icons) { selectIcons = icons; return this; }
    /** titleItems */
    public EasyNavigationBar ᑫ(String[] items) { titles = items; return this; }
    /** fragmentManager */
    public EasyNavigationBar Ⅻ(FragmentManager fm) { fragmentManager = fm; return this; }
    /** centre-tab height (not drawn here) */
    public EasyNavigationBar உ(int v) { return this; }
    /** tabTextSize (sp) */
    public EasyNavigationBar ᩊ(int v) { textSize = v; return this; }
    /** selected tab text size (sp) */
    public EasyNavigationBar க(int v) { selectTextSize = v; return this; }
    /** text-size change on select (not animated here) */
    public EasyNavigationBar ሙ(boolean v) { return this; }
    /** tabTextTop (dp) */
    public EasyNavigationBar ᜪ(int v) { textTop = v; return this; }
    /** normalTextColor */
    public EasyNavigationBar ሧ(int c) { normalTextColor = c; return this; }
    /** selectTextColor */
    public EasyNavigationBar ᡡ(int c) { selectTextColor = c; return this; }
    /** scaleType */
    public EasyNavigationBar ḏ(ImageView.ScaleType t) { scaleType = t; return this; }
    /** navigationBackground */
    public EasyNavigationBar ᜠ(int c) { background = c; return this; }
    /** setOnTabClickListener */
    public EasyNavigationBar ẇ(u1206 l) { clickListener = l; return this; }
    /** raised centre tab (not drawn here) */
    public EasyNavigationBar ὐ(boolean v) { return this; }
    /** smoothScroll (not animated here) */
    public EasyNavigationBar ṥ(boolean v) { return this; }
    /** fullscreen root layout id (unused here) */
    public EasyNavigationBar ဪ(int v) { return this; }
    /** animation duration (not animated here) */
    public EasyNavigationBar ᰋ(int v) { return this; }
    /** lineHeight (px) */
    public EasyNavigationBar ṱ(int v) { lineHeight = v; return this; }
    /** lineColor */
    public EasyNavigationBar ᵫ(int c) { lineColor = c; return this; }
    /** bar visible */
    public EasyNavigationBar ങ(boolean v) { rowVisible = v; return this; }
    /** icon sizes, text height, message text size, corner, margin, show time (not drawn here) */
    public EasyNavigationBar ቭ(int v) { return this; }
    public EasyNavigationBar ᛉ(int v) { return this; }
    public EasyNavigationBar Ⅵ(int v) { return this; }
    public EasyNavigationBar ᴷ(int v) { return this; }
    public EasyNavigationBar ᙑ(int v) { return this; }
    public EasyNavigationBar ἶ(int v) { return this; }
    public EasyNavigationBar Ὴ(int v) { return this; }
    public EasyNavigationBar ኰ(int v) { return this; }
    public EasyNavigationBar ᘊ(int v) { return this; }
    public EasyNavigationBar ᯔ(float v) { return this; }
    /** msgPointColor: the hint dot's colour */
    public EasyNavigationBar ᡌ(int c) { hintPointColor = c; return this; }
    /** hintPointSize (a tenth of it in dp) */
    public EasyNavigationBar ၐ(float v) { hintPointSize = v; return this; }
    /** setOnTabLoadListener */
    public EasyNavigationBar ᅏ(u1e2a l) { loadListener = l; return this; }

    /** build: lays out the content area and the tab row, adds the fragments, shows tab 0. */
    public void Ḱ() {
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
        row.setVisibility(rowVisible ? VISIBLE : GONE);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(56)));
        for (int i = 0; i < titles.length; i++) row.addView(tab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (fragmentManager != null && !fragments.isEmpty()) {
            FragmentTransaction add = fragmentManager.beginTransaction();
            for (Fragment f : fragments) add.add(content.getId(), f).hide(f);
            add.commitNowAllowingStateLoss();
        }
        select(0);
        if (loadListener != null) loadListener.ఒ();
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
        int size = dp(hintPointSize / 10);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = dp(4);
        lp.leftMargin = dp(16);
        cell.addView(dot, lp);
        cell.setOnClickListener(v -> {
            if (clickListener != null) {
                boolean keep = position == current ? clickListener.ᢥ(v, position) : clickListener.Ể(v, position);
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

    /** setHintPoint: shows or hides the dot on one tab. */
    public void ᮎ(int position, boolean show) {
        if (position >= 0 && position < hintPoints.size()) hintPoints.get(position).setVisibility(show ? VISIBLE : GONE);
    }
}
