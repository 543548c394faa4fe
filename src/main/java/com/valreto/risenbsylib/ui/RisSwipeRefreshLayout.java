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
    private final View progressCircle;
    private OnFreshOrMoreListener onFreshOrMoreListener;

    public RisSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public RisSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // SwipeRefreshLayout adds its progress circle in its constructor, so child 0 here is that
        // circle.
        progressCircle = getChildAt(0);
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

    /**
     * A pull-down is seen as the layout starting to refresh when the finger lifts; the refresh is
     * reported at once rather than after the spinner's animation.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Taken before super handles the event, so only the change from idle to refreshing reports
        // OnFresh.
        boolean wasRefreshing = isRefreshing();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downY - ev.getY() > touchSlop && canLoadMore()) {
            page++;
            // loadMore stays true until setLoadMore(false), blocking further pages while this one
            // loads; page has already moved on.
            loadMore = true;
            onFreshOrMoreListener.OnMore();
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (!wasRefreshing && isRefreshing() && onFreshOrMoreListener != null) {
            // A pull-down restarts at page 1.
            page = 1;
            onFreshOrMoreListener.OnFresh();
        }
        return handled;
    }

    /**
     * The content is the child other than the progress circle that the layout adds itself.
     */
    private boolean canLoadMore() {
        View content = getChildAt(0) == progressCircle ? getChildAt(1) : getChildAt(0);
        return onFreshOrMoreListener != null && !loadMore && !isRefreshing()
                && content != null && !content.canScrollVertically(1);
    }
}
