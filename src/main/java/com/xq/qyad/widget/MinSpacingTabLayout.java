/*
 * A scrollable TabLayout whose tabs drop the default minimum width and use 8 dp horizontal
 * padding, so short labels sit close together.
 */
package com.xq.qyad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/**
 * 频道标签栏：可横向滚动，标签间距最小（无最小宽度，左右各 8dp）
 */
public class MinSpacingTabLayout extends TabLayout {

    public MinSpacingTabLayout(Context context) {
        this(context, null);
    }

    public MinSpacingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.tabStyle);
    }

    public MinSpacingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In scrollable mode each tab keeps its own width and the row scrolls when it is wider
        // than the screen.
        setTabMode(MODE_SCROLLABLE);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        // The tab is added first, and its view is then adjusted.
        super.addTab(tab, position, setSelected);
        // 8 dp in pixels, e.g. 16 px at density 2; vertical padding becomes 0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        tab.view.setMinimumWidth(0);
        tab.view.setPadding(padding, 0, padding, 0);
    }
}
