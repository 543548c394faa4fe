// Stand-in for the ConvenientBanner library: a ViewPager banner with indicator dots that turns itself.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's banner, this stub does not override touch dispatch, so touching the banner
 * does not pause auto-turning.
 */
public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}

    private final ViewPager pager;
    private final LinearLayout dots;
    private List<T> datas = new ArrayList<>();
    private CBViewHolderCreator<? extends Holder<T>> creator;
    private int[] dotIds;
    private long interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % datas.size(), true);
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<? extends Holder<T>> holderCreator, List<T> datas) {
        creator = holderCreator;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        pager.setAdapter(new Pages());
        showDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        dotIds = ids;
        showDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        int side = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | side;
        dots.requestLayout();
        return this;
    }

    public ConvenientBanner<T> startTurning(long ms) {
        interval = ms;
        removeCallbacks(turn);
        postDelayed(turn, ms);
        return this;
    }

    public void stopTurning() {
        removeCallbacks(turn);
    }

    // One dot per page: ids[1] for the current page, ids[0] for the others.
    private void showDots() {
        dots.removeAllViews();
        if (dotIds == null) return;
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 5, 5, 5);
            dot.setImageResource(dotIds[i == pager.getCurrentItem() ? 1 : 0]);
            dots.addView(dot);
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            // Counts only the real items, so the pager ends at both sides and auto-turning jumps
            // from the last page back to the first. The library's banner loops endlessly by
            // default.
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Holder<T> holder = creator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, datas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
