package com.valreto.risenbsylib.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that also pages: a pull-down asks for page 1, a swipe up while its content
 * is at its end asks for the next page.
 */
public class RisSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnFreshOrMoreListener {
        void OnFresh();

        void OnMore();
    }

    private int page = 1;
    private boolean loadMore;
    private float downY;
    private final int touchSlop;
    private OnFreshOrMoreListener onFreshOrMoreListener;

    public RisSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public RisSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (onFreshOrMoreListener != null) {
                    onFreshOrMoreListener.OnFresh();
                }
            }
        });
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setOnFreshOrMoreListener(OnFreshOrMoreListener onFreshOrMoreListener) {
        this.onFreshOrMoreListener = onFreshOrMoreListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop && canLoadMore()) {
            page++;
            loadMore = true;
            onFreshOrMoreListener.OnMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The content is the last child, since the layout adds its own progress circle first.
     */
    private boolean canLoadMore() {
        View content = getChildAt(getChildCount() - 1);
        return onFreshOrMoreListener != null && !loadMore && !isRefreshing()
                && content != null && !content.canScrollVertically(1);
    }
}
