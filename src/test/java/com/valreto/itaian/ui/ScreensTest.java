/*
 * Drives the search, shop goods, ad and sample screens through their real views, then checks the
 * lists, toasts and started activities that result. Each test opens a screen with AppTest's open
 * helper, acts on the screen's fields and then polls with waitFor, because list contents arrive
 * from network replies and are not there at once. RisConstants.HTTP_BASE_URL is a static field
 * shared by every request. The failure test points it at port 1 on the local host so the load
 * fails, then puts the saved value back before its retry.
 */
package com.valreto.itaian.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valreto.itaian.AppTest;
import com.valreto.itaian.R;
import com.valreto.itaian.ui.sample.SampleActivity;
import com.valreto.risenbsylib.RisConstants;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScreensTest extends AppTest {

    /**
     * The keyboard's search action on the field starts a search here, not a button. That is how
     * the empty-keyword test reaches its prompt toast.
     */
    private void search(SearchActivity screen, String keyword) {
        screen.key.setText(keyword);
        screen.key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsResultsOpensThemAndShowsTheEmptyImageWithout() throws Exception {
        SearchActivity screen = open(SearchActivity.class, null);
        search(screen, "登山杖");
        waitFor(() -> screen.searchAdapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        View row = row(screen.recyclerView, 0);
        assertEquals("2017-06-07 09:00:00", ((TextView) row.findViewById(R.id.date)).getText().toString());
        row.performClick();
        // started gives the intent of the activity the screen launched, here DetailActivity. Its
        // "more" extra must contain the item number text 货号：A123.
        assertTrue(started(screen, DetailActivity.class).getStringExtra("more").contains("货号：A123"));
        search(screen, "没有这个词");
        // A keyword with no matches must swap the list for the empty image. The list becomes
        // INVISIBLE, not GONE, and the adapter is emptied instead of keeping the previous
        // three-row or one-row result.
        waitFor(() -> screen.empty.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.recyclerView.getVisibility());
        assertEquals(0, screen.searchAdapter.getItemCount());
    }

    @Test
    public void anEmptyKeywordAsksForOneAndTheClearIconEmptiesFieldAndList() throws Exception {
        SearchActivity screen = open(SearchActivity.class, null);
        search(screen, "");
        // An empty keyword must only give the prompt toast asking for search text.
        assertEquals("请输入搜索信息", toast());
        search(screen, "烧饼");
        waitFor(() -> screen.searchAdapter.getItemCount() == 3);
        long time = SystemClock.uptimeMillis();
        // Only a release event is sent, two pixels in from the field's right edge where the clear
        // icon sits. So the field's clear handling must act on ACTION_UP alone, and it must empty
        // both the text and the list.
        screen.key.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, screen.key.getWidth() - 2, 5, 0));
        assertEquals("", screen.key.getText().toString());
        assertEquals(0, screen.searchAdapter.getItemCount());
        screen.cancel.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shopGoodsListLoadsTheShopsGoodsAndPagesOn() throws Exception {
        GoodListActivity screen = open(GoodListActivity.class, new android.content.Intent().putExtra("key", 101));
        waitFor(() -> screen.goodsAdapter.getItemCount() == 3);
        // An upward swipe from y 400 to 100 asks for the next page. That page is empty, which
        // gives the 没有更多了 (no more) toast while the counter still reads 2.
        swipe(screen.swipeRefreshLayout, 400, 100);
        waitFor(() -> "没有更多了".equals(toast()));
        assertEquals(2, screen.swipeRefreshLayout.getPage());
        // A downward swipe from 50 to 450 is a pull-to-refresh. The counter is back to 1 at once,
        // and the reload still gives three goods, so page one replaces the list instead of adding
        // to it.
        swipe(screen.swipeRefreshLayout, 50, 450);
        assertEquals(1, screen.swipeRefreshLayout.getPage());
        waitFor(() -> !screen.swipeRefreshLayout.isRefreshing());
        assertEquals(3, screen.goodsAdapter.getItemCount());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedShopGoodsLoadClearsTheDialogSaysSoAndAPullDownRetries() throws Exception {
        String server = RisConstants.HTTP_BASE_URL;
        RisConstants.HTTP_BASE_URL = "http://127.0.0.1:1/";
        GoodListActivity screen = open(GoodListActivity.class, new android.content.Intent().putExtra("key", 101));
        waitFor(() -> "加载失败".equals(toast()));
        // The failure path must dismiss the loading dialog as well as show the toast.
        assertFalse(progressShowing());
        RisConstants.HTTP_BASE_URL = server;
        swipe(screen.swipeRefreshLayout, 50, 450);
        waitFor(() -> screen.goodsAdapter.getItemCount() == 3);
        assertFalse(screen.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void adAndSampleScreensOpen() {
        AdActivity ad = open(AdActivity.class, null);
        // View.INVISIBLE has the value 4, the same bit as SYSTEM_UI_FLAG_FULLSCREEN, so this
        // checks that the ad screen sets exactly that flag.
        assertEquals(View.INVISIBLE, ad.main.getSystemUiVisibility());
        SampleActivity sample = open(SampleActivity.class, null);
        sample.findViewById(R.id.tvTest).performClick();
        assertEquals("测试", toast());
    }
}
