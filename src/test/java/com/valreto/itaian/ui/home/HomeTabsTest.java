/*
 * Tests the main screen's three tabs and the list fragments HomeAFragment, HomeBFragment and
 * HomeCFragment they show. A new MainActivity is opened before each test. shown reads whichever
 * fragment sits in replace_view, and tab clicks a radio button and idles so the fragment swap has
 * run. Most list tests follow one pattern: wait for the first page, swipe up at the bottom of the
 * scroll view to load more or down at the top to reload page one, then poll the adapter count and
 * the layout's page counter. Failures are forced by pointing the shared base URL at port 1 on the
 * local host.
 */
package com.valreto.itaian.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.reflect.TypeToken;
import com.valreto.itaian.AppTest;
import com.valreto.itaian.R;
import com.valreto.itaian.adapter.ShopAdapter;
import com.valreto.itaian.dto.Slider;
import com.valreto.itaian.lto.DetailTransLto;
import com.valreto.itaian.lto.MapLto;
import com.valreto.itaian.ui.DetailActivity;
import com.valreto.itaian.ui.MainActivity;
import com.valreto.itaian.ui.MapActivity;
import com.valreto.itaian.ui.SearchActivity;
import com.valreto.risenbsylib.RisConstants;
import com.valreto.risenbsylib.network.RisHttp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTabsTest extends AppTest {
    MainActivity main;

    @Before
    public void openMain() {
        main = open(MainActivity.class, null);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.replace_view);
    }

    private void tab(int id) {
        main.findViewById(id).performClick();
        // Fragment transactions are committed later, so without idling shown() could still return
        // the previous tab's fragment.
        idle();
    }

    @Test
    public void tabsSwitchFragmentsAndOneBackOnlyWarns() {
        assertTrue(shown() instanceof HomeAFragment);
        tab(R.id.rbHome2);
        assertTrue(shown() instanceof HomeBFragment);
        tab(R.id.rbHome3);
        assertTrue(shown() instanceof HomeCFragment);
        tab(R.id.rbHome1);
        assertTrue(shown() instanceof HomeAFragment);
        // onKeyDown returns false and the activity keeps running. One back press only shows
        // 再按一次退出程序 (press again to exit).
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void foodTabPagesOnAtTheEndAndAPullDownReloadsPageOne() throws Exception {
        HomeAFragment food = (HomeAFragment) shown();
        waitFor(() -> food.postAdapter.getItemCount() == 5);
        // Scrolling far past the content puts the scroll view at its bottom, which the upward
        // swipe needs in order to count as load-more. aSwipeUpBeforeTheEndLoadsNothing shows the
        // same swipe at the top leaves the page at 1.
        food.scrollView.scrollTo(0, 100000);
        swipe(food.swipeRefreshLayout, 400, 100);
        // Page two adds two posts to the first five, 5 + 2 = 7, so later pages are appended.
        waitFor(() -> food.postAdapter.getItemCount() == 7);
        assertEquals(2, food.swipeRefreshLayout.getPage());
        food.scrollView.scrollTo(0, 100000);
        swipe(food.swipeRefreshLayout, 400, 100);
        waitFor(() -> "没有更多了".equals(toast()));
        // The third page is empty: it toasts and leaves all seven rows in place.
        assertEquals(7, food.postAdapter.getItemCount());
        food.scrollView.scrollTo(0, 0);
        swipe(food.swipeRefreshLayout, 50, 450);
        // A pull-down at the top reloads page one, replacing seven rows with five and setting the
        // counter back to 1.
        waitFor(() -> food.postAdapter.getItemCount() == 5);
        assertEquals(1, food.swipeRefreshLayout.getPage());
    }

    @Test
    public void aSwipeUpBeforeTheEndLoadsNothing() throws Exception {
        HomeAFragment food = (HomeAFragment) shown();
        waitFor(() -> food.postAdapter.getItemCount() == 5);
        food.scrollView.scrollTo(0, 0);
        swipe(food.swipeRefreshLayout, 400, 100);
        assertEquals(1, food.swipeRefreshLayout.getPage());
    }

    @Test
    public void categoryButtonsReloadPageOneWithTheIndexIdOrTheFallback() throws Exception {
        HomeAFragment food = (HomeAFragment) shown();
        waitFor(() -> food.postAdapter.getItemCount() == 5);
        // The counter is forced to 3 so the check below proves that a category click resets it to
        // 1.
        food.swipeRefreshLayout.setPage(3);
        food.menus.get(1).performClick();
        waitFor(() -> food.postAdapter.getItemCount() == 2);
        // Button 1 takes its id from the index data, giving category 9 with two posts. Button 7
        // gets the fallback 1000000000, whose reply is empty.
        assertEquals(9, food.cat);
        assertEquals(1, food.swipeRefreshLayout.getPage());
        idle();
        food.menus.get(7).performClick();
        waitFor(() -> food.postAdapter.getItemCount() == 0);
        assertEquals(1000000000, food.cat);
    }

    @Test
    public void mapButtonSendsEachPlaceOnceLatitudeSecond() throws Exception {
        HomeAFragment food = (HomeAFragment) shown();
        waitFor(() -> food.postAdapter.getItemCount() == 5);
        food.viewContent.findViewById(R.id.goMap).performClick();
        Intent intent = started(main, MapActivity.class);
        // The "key" extra is a JSON list of MapLto, decoded with the app's own Gson instance. Five
        // loaded posts give only two points, so a repeated place is sent once. The first point
        // must read latitude 36.1958 and longitude 117.1342.
        List<MapLto> points = RisHttp.GsonInstance().fromJson(intent.getStringExtra("key"),
                new TypeToken<List<MapLto>>() {
                }.getType());
        assertEquals(2, points.size());
        assertEquals("老街烧饼", points.get(0).getInfo1());
        assertEquals(36.1958, points.get(0).getLatLng().latitude, 1e-9);
        assertEquals(117.1342, points.get(0).getLatLng().longitude, 1e-9);
        assertEquals("泰山豆腐宴", points.get(1).getInfo1());
    }

    @Test
    public void searchBoxOpensSearchAndABannerTapOpensItsPage() throws Exception {
        HomeAFragment food = (HomeAFragment) shown();
        food.viewContent.findViewById(R.id.key).performClick();
        started(main, SearchActivity.class);
        // The banner's first child is its ViewPager, whose pages are added later by the pager
        // adapter. So the test waits for a page and idles before tapping it.
        ViewGroup pager = (ViewGroup) food.convenientBanner.getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        idle();
        pager.getChildAt(0).performClick();
        // The activity start after the banner tap is polled for, not read at once. Its "key" extra
        // is JSON for a DetailTransLto.
        waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        DetailTransLto detail = RisHttp.GsonInstance().fromJson(
                started(main, DetailActivity.class).getStringExtra("key"), DetailTransLto.class);
        assertEquals("泰安美食节开幕", detail.getTitle());
    }

    @Test
    public void playTabFirstListsCategoryThreeAndAPullDownReloadsIt() throws Exception {
        tab(R.id.rbHome2);
        HomeBFragment play = (HomeBFragment) shown();
        waitFor(() -> play.postAdapter.getItemCount() == 2);
        assertEquals("泰山夜爬攻略", ((TextView) row(play.recyclerView, 0).findViewById(R.id.title)).getText());
        play.scrollView.scrollTo(0, 0);
        swipe(play.swipeRefreshLayout, 50, 450);
        // The spinner must be on right after the pull and off once the reply lands. The reload
        // gives the same two rows with the same first title.
        assertTrue(play.swipeRefreshLayout.isRefreshing());
        waitFor(() -> !play.swipeRefreshLayout.isRefreshing());
        assertEquals(2, play.postAdapter.getItemCount());
        assertEquals("泰山夜爬攻略", ((TextView) row(play.recyclerView, 0).findViewById(R.id.title)).getText());
        play.menus.get(1).performClick();
        waitFor(() -> play.postAdapter.getItemCount() == 1);
        // On this tab, button 1 maps to category 17, which has one post.
        assertEquals(17, play.cat);
    }

    @Test
    public void shoppingTabShowsGoodsOrShopsAndPagesGoodsOnly() throws Exception {
        tab(R.id.rbHome3);
        HomeCFragment shopping = (HomeCFragment) shown();
        waitFor(() -> shopping.goodsAdapter.getItemCount() == 5);
        // Goods use a grid layout. Button 1 swaps the adapter to ShopAdapter with three shops, and
        // a load-more there toasts no more at once, so shops do not page.
        assertTrue(shopping.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        shopping.menus.get(1).performClick();
        waitFor(() -> shopping.recyclerView.getAdapter() instanceof ShopAdapter && shopping.shopAdapter.getItemCount() == 3);
        shopping.scrollView.scrollTo(0, 100000);
        swipe(shopping.swipeRefreshLayout, 400, 100);
        assertEquals("没有更多了", toast());
        idle();
        shopping.menus.get(0).performClick();
        waitFor(() -> shopping.recyclerView.getAdapter() == shopping.goodsAdapter);
        idle();
        shopping.scrollView.scrollTo(0, 100000);
        swipe(shopping.swipeRefreshLayout, 400, 100);
        // Back on button 0 the goods adapter returns, and load-more adds a sixth item.
        waitFor(() -> shopping.goodsAdapter.getItemCount() == 6);
    }

    private void failsAndSaysSo(Runnable request) throws Exception {
        // Old toasts are cleared first so that a 加载失败 left from an earlier failure cannot satisfy
        // the wait at once.
        ShadowToast.reset();
        request.run();
        waitFor(() -> "加载失败".equals(toast()));
        assertFalse(progressShowing());
    }

    @Test
    public void failedListRequestsClearTheSpinnersSaySoAndCanBeAskedForAgain() throws Exception {
        HomeAFragment food = (HomeAFragment) shown();
        waitFor(() -> food.postAdapter.getItemCount() == 5);
        String server = RisConstants.HTTP_BASE_URL;
        RisConstants.HTTP_BASE_URL = "http://127.0.0.1:1/";
        food.scrollView.scrollTo(0, 100000);
        failsAndSaysSo(() -> swipe(food.swipeRefreshLayout, 400, 100));
        // A failed load-more leaves the counter at 1. After the URL is restored, the same swipe
        // asks for page two again and reaches seven rows.
        assertEquals(1, food.swipeRefreshLayout.getPage());
        RisConstants.HTTP_BASE_URL = server;
        swipe(food.swipeRefreshLayout, 400, 100);
        waitFor(() -> food.postAdapter.getItemCount() == 7);

        RisConstants.HTTP_BASE_URL = "http://127.0.0.1:1/";
        // From here on the URL stays broken. Each tab switch triggers that fragment's first load,
        // which must fail with the toast and no dialog, and a failed pull-down must also turn its
        // spinner off.
        failsAndSaysSo(() -> tab(R.id.rbHome2));
        HomeBFragment play = (HomeBFragment) shown();
        play.scrollView.scrollTo(0, 0);
        failsAndSaysSo(() -> swipe(play.swipeRefreshLayout, 50, 450));
        assertFalse(play.swipeRefreshLayout.isRefreshing());

        failsAndSaysSo(() -> tab(R.id.rbHome3));
        HomeCFragment shopping = (HomeCFragment) shown();
        failsAndSaysSo(() -> shopping.menus.get(1).performClick());
    }

    /**
     * Builds a banner page straight from a holder, fills it with a slider that has an image and
     * link but no page id, and taps it.
     */
    private void tapBannerWithoutPageId(Holder<Slider> holder) {
        View page = holder.createView(main);
        holder.UpdateUI(main, 0, RisHttp.GsonInstance().fromJson(
                "{\"image_url\":\"x.jpg\",\"sl_url\":\"http://localhost/about\"}", Slider.class));
        page.performClick();
    }

    @Test
    public void bannerLinksWithoutAPageIdOpenNothing() {
        // LocalImageHolderView is an inner class, so each one is built on the fragment instance.
        // The idle at the end lets any posted start run before the check that none happened.
        tapBannerWithoutPageId(((HomeAFragment) shown()).new LocalImageHolderView());
        tab(R.id.rbHome2);
        tapBannerWithoutPageId(((HomeBFragment) shown()).new LocalImageHolderView());
        tab(R.id.rbHome3);
        tapBannerWithoutPageId(((HomeCFragment) shown()).new LocalImageHolderView());
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
