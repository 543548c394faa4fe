/*
 * Drives the main screen's tabs, the detail screen and the screens opened from it, using data from
 * the test server, and checks what the rows show and which activity each tap starts. The helpers
 * open a tab and wait until its list holds more than two rows, read text out of a row, and open a
 * detail by clicking a row and building the started activity from its intent. started reads each
 * started intent and checks its class. idle runs queued main-thread work between taps, so later
 * clicks are handled.
 */
package com.valreto.itaian.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valreto.itaian.AppTest;
import com.valreto.itaian.R;
import com.valreto.itaian.WBShareActivity;
import com.valreto.itaian.adapter.ShopAdapter;
import com.valreto.itaian.adapter.viewholder.ShopViewHolder;
import com.valreto.itaian.dto.ShopCategories;
import com.valreto.itaian.wxapi.WXEntryActivity;
import com.valreto.risenbsylib.network.RisHttp;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTest {
    /**
     * Set by openTab and used by every test afterwards; list is the RecyclerView of the chosen
     * tab.
     */
    MainActivity main;
    RecyclerView list;

    /**
     * Opens the main screen on a tab and waits for its list.
     */
    private void openTab(int tab) throws Exception {
        main = open(MainActivity.class, null);
        main.findViewById(tab).performClick();
        idle();
        list = (RecyclerView) main.findViewById(R.id.recycleView);
        // The adapter may not exist yet at first, so it is checked before its count; more than two
        // rows lets the tests reach positions 0 to 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private DetailActivity openDetail(int tab, int position) throws Exception {
        openTab(tab);
        row(list, position).performClick();
        // started checks that the intent targets DetailActivity; open then builds a new detail
        // activity from that intent.
        return open(DetailActivity.class, started(main, DetailActivity.class));
    }

    private static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a dialog dismissed earlier cannot satisfy
        // the checks.
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void postRowsShowScoresAndDateAndOpenTheDetailWithoutProductBlock() throws Exception {
        openTab(R.id.rbHome1);
        assertEquals(Arrays.asList("菜品：9", "综合：8.5", "2017-06-08"),
                Arrays.asList(text(row(list, 0), R.id.tag1), text(row(list, 0), R.id.tag2), text(row(list, 0), R.id.tag3)));
        // Row 2 has no score, and its tag is hidden rather than left empty.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tag1).getVisibility());
        // Binding that holder again with row 0's data checks that a reused view shows the hidden
        // tag again.
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(2);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tag1).getVisibility());
        row(list, 0).performClick();
        // Post rows start the detail without a "more" extra, and that detail keeps the product
        // block hidden.
        assertNull(started(main, DetailActivity.class).getStringExtra("more"));
    }

    @Test
    public void goodsRowsShowPriceAndDiscountAndTheirDetailShowsTheProductBlock() throws Exception {
        openTab(R.id.rbHome3);
        // The price line combines the original price and the discount; a price of 80 against an
        // original of 100 gives the 8.0 shown.
        assertEquals("原价100   8.0折", text(row(list, 0), R.id.blackTag1));
        assertEquals("¥80元", text(row(list, 0), R.id.blackTag2));
        row(list, 0).performClick();
        DetailActivity detail = open(DetailActivity.class, started(main, DetailActivity.class));
        assertEquals(View.VISIBLE, detail.lnInfo.getVisibility());
        assertEquals(Arrays.asList("商家：泰山户外用品店", "原价：100", "现价：80", "货号：A123", "剩余尺码：M L"),
                Arrays.asList(detail.info1.getText().toString(), detail.info2.getText().toString(),
                        detail.info3.getText().toString(), detail.info4.getText().toString(), detail.info5.getText().toString()));
        // Runs queued main-thread work before the next tap on the list.
        idle();
        row(list, 2).performClick();
        detail = open(DetailActivity.class, started(main, DetailActivity.class));
        // A goods entry that lacks an item number and sizes still shows both labels, with nothing
        // after them.
        assertEquals("货号：", detail.info4.getText().toString());
        assertEquals("剩余尺码：", detail.info5.getText().toString());
    }

    @Test
    public void shopRowsOpenTheGoodsListOrTheMapOrSayThereIsNoLocation() throws Exception {
        openTab(R.id.rbHome3);
        main.findViewById(R.id.m2).performClick();
        // The shop list replaces the goods adapter, so the wait checks the adapter's type as well
        // as its three rows.
        waitFor(() -> list.getAdapter() instanceof ShopAdapter && list.getAdapter().getItemCount() == 3);
        row(list, 0).findViewById(R.id.goList).performClick();
        // The goods list receives the shop's id as an int extra.
        assertEquals(101, started(main, GoodListActivity.class).getIntExtra("key", 0));
        idle();
        row(list, 1).findViewById(R.id.goMap).performClick();
        // The map intent carries the shop as JSON under "key", which MapActivity parses into
        // markers.
        assertTrue(started(main, MapActivity.class).getStringExtra("key").contains("岱庙服饰"));
        idle();
        row(list, 2).findViewById(R.id.goMap).performClick();
        // A shop without a location only shows a toast and starts no activity.
        assertEquals("商家没有上传位置", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        idle();
        // Clearing the toasts ensures the next check sees only a toast raised by the rebound row.
        ShadowToast.reset();
        ShopViewHolder shop = (ShopViewHolder) list.findViewHolderForAdapterPosition(2);
        // Binding row 2 again with a shop whose location list holds only "0" checks that this
        // value also counts as no location.
        shop.bindData(RisHttp.GsonInstance().fromJson("{\"id\":9,\"title\":\"无图小店\",\"metas\":{\"loca\":[\"0\"]}}",
                ShopCategories.class));
        shop.itemView.findViewById(R.id.goMap).performClick();
        assertEquals("商家没有上传位置", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void detailShowsThePostSplitIntoRowsAndItsButtonsWork() throws Exception {
        DetailActivity detail = openDetail(R.id.rbHome1, 0);
        assertEquals("老街烧饼：外酥里嫩的早餐", detail.title.getText().toString());
        assertEquals("2017-06-07 08:30:00", detail.tag1.getText().toString());
        assertEquals(View.GONE, detail.lnInfo.getVisibility());
        int[] types = new int[detail.data.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = detail.data.get(i).getType();
        }
        // Rows of type 1 carry text, as index 2 shows; the 5 rows come from one post split into
        // parts.
        assertEquals("[1, 0, 1, 0, 0]", Arrays.toString(types));
        assertEquals("芝麻烧饼刚出炉时最香。", detail.data.get(2).getText());

        detail.findViewById(R.id.tel).performClick();
        idle();
        AlertDialog call = dialog();
        // The negative button is the one that dials here; ACTION_DIAL only fills in the number and
        // places no call.
        call.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0538-6221001", dial.getDataString());

        detail.findViewById(R.id.map).performClick();
        idle();
        // The map is opened from the detail's own intent to check that it yields one marker at the
        // shop's position.
        MapActivity map = open(MapActivity.class, started(detail, MapActivity.class));
        assertEquals(1, map.markers.size());
        assertEquals("老街烧饼", map.markers.get(0).getTitle());
        // The latitude passes through JSON as a double, so it is compared within a tight
        // tolerance.
        assertEquals(36.1958, map.markers.get(0).getPosition().latitude, 1e-9);

        detail.findViewById(R.id.back).performClick();
        // back finishes the detail rather than starting another screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailWithoutLocationOpensNoMap() throws Exception {
        DetailActivity detail = openDetail(R.id.rbHome1, 3);
        detail.findViewById(R.id.map).performClick();
        // The detail's message for a missing location differs in text from the shop row's message.
        assertEquals("此商家没有上传位置", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aContentImageTapBrowsesTheJpgImagesFromThatOne() throws Exception {
        DetailActivity detail = openDetail(R.id.rbHome1, 0);
        // Row 4 may not be laid out yet when the detail opens, so the test waits for its holder.
        waitFor(() -> detail.recycleView.findViewHolderForAdapterPosition(4) != null);
        row(detail.recycleView, 4).findViewById(R.id.image).performClick();
        idle();
        Intent intent = started(detail, ShowImageActivity.class);
        // Two images are passed, and the tapped one at row 4 is the second of them, so the pager
        // opens at index 1.
        assertEquals(2, intent.getStringArrayListExtra("images").size());
        ShowImageActivity browser = open(ShowImageActivity.class, intent);
        assertEquals(2, browser.viewPager.getAdapter().getCount());
        assertEquals(1, browser.viewPager.getCurrentItem());
    }

    @Test
    public void shareHandsTheChosenShareToAndroidAndItsCallbackScreensClose() throws Exception {
        DetailActivity detail = openDetail(R.id.rbHome1, 0);
        detail.findViewById(R.id.share).performClick();
        idle();
        AlertDialog choices = dialog();
        // The share dialog offers five choices; item 1 hands the text to Android's chooser,
        // wrapped as EXTRA_INTENT.
        assertEquals(5, choices.getListView().getAdapter().getCount());
        choices.getListView().performItemClick(null, 1, 1);
        idle();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text ends with the post's link, carrying its id as p=1.
        assertTrue(text.startsWith("在泰安") && text.endsWith("/?p=1"));
        assertEquals("分享成功", toast());
        // Both share callback screens finish as soon as they are created, even with no intent.
        assertTrue(open(WBShareActivity.class, null).isFinishing());
        assertTrue(open(WXEntryActivity.class, null).isFinishing());
    }
}
