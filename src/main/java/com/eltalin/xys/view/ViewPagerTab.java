/*
 * Draws a coloured bar under the selected tab of a ViewPager and keeps each tab's selected state
 * and text colour in step with the pager. setupWithViewPager must run first: it stores the tabs,
 * wires tab clicks and page changes to select, and selects the pager's current page. Until then,
 * onDraw draws nothing.
 */
package com.eltalin.xys.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * The tab row's indicator under a ViewPager's tabs: it underlines the selected page's tab and
 * colours its text; a click on a tab turns the pager to that page.
 */
public class ViewPagerTab extends View {

    private static final int SELECTED = Color.rgb(0xE0, 0x38, 0x3E);
    private static final int NORMAL = Color.rgb(0x66, 0x66, 0x66);

    private final Paint paint = new Paint();
    private List<TextView> tabs;
    private int current;

    public ViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(SELECTED);
    }

    public void setupWithViewPager(final ViewPager viewPager, List<TextView> tabs) {
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            final int page = i;
            // Copying i into page gives each lambda its own index. A click only turns the pager;
            // when the page changes, the page-change listener calls select.
            tabs.get(i).setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
            tabs.get(i).setTextColor(i == position ? SELECTED : NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabs != null && !tabs.isEmpty()) {
            // Each tab gets an equal share of the view's width. For example, with 300 px and 3
            // tabs, page 1's bar spans 100 to 200 px at full height.
            float width = getWidth() / (float) tabs.size();
            canvas.drawRect(width * current, 0, width * (current + 1), getHeight(), paint);
        }
    }
}
