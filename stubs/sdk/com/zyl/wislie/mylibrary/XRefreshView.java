/*
 * Small working replacement for XRefreshView (a pull-to-refresh container, not served): it wraps
 * one scrolling view. A pull down while that view is at its top shows the header and calls
 * onRefresh; a pull up while it is at its end calls onLoadMore (when enabled). stopRefresh and
 * stopLoadMore end them. Loading more always takes a pull here; horizontal moves always pass on.
 */
package com.zyl.wislie.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class XRefreshView extends LinearLayout {

    private View header;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private SimpleXRefreshListener listener;
    private float downY;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCustomHeaderView(View header) {
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float pulled = event.getY() - downY;
            float least = 48 * getResources().getDisplayMetrics().density;
            View content = getChildAt(getChildCount() - 1);
            if (pulled > least && !refreshing && !content.canScrollVertically(-1)) {
                refreshing = true;
                if (header != null) {
                    header.setVisibility(VISIBLE);
                }
                listener.onRefresh();
            } else if (-pulled > least && pullLoadEnable && !loadingMore && !content.canScrollVertically(1)) {
                loadingMore = true;
                listener.onLoadMore(false);
            }
        }
        return true;
    }

    public static class SimpleXRefreshListener {

        public void onRefresh() {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }
}
