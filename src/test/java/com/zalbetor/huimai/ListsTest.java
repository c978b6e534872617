/*
 * Robolectric tests of the app's list screens, each opened by AppDriver from a huimai link or from
 * the home tabs. They check row counts, row texts and layout once the backend's pages have
 * arrived. Loading finishes later in app time, so each check first waits with until or rows, which
 * settle in 50 ms steps until the condition holds or about 7.5 s pass. The assert comes
 * afterwards, so a timeout still fails visibly. refresh runs a pull-to-refresh without its
 * animation, and swipeUp drags a list past its last row to load the next page.
 */
package com.zalbetor.huimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalbetor.huimai.act.ClassifyActivity;
import com.zalbetor.huimai.act.ElementDetailActivity;
import com.zalbetor.huimai.act.MainActivity;
import com.zalbetor.huimai.act.ProductDetailsActivity;
import com.zalbetor.huimai.act.SearchActivity;
import com.zalbetor.huimai.act.SeriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

/** Topics, categories and product lists. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Text of the single row a list shows after its last page.
     */
    private static final String END = "没有更多了";

    @Test
    public void topicsTabLoadsWhenShownPagesRefreshesAndOpensCells() throws Exception {
        AppDriver d = AppDriver.launch(null);
        RecyclerView list = d.top().findViewById(R.id.fragment_recycler_advance);
        assertEquals(0, list.getAdapter().getItemCount());
        ((RadioGroup) d.top().findViewById(R.id.navigation)).check(R.id.navigation_advance);
        // Page 1: six topics under three date headers.
        rows(d, list, 9);
        // The first header is today's date as two-digit month and day.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM月dd日")), title(d, list, 0, R.id.flash_title));
        assertEquals("夏日清凉穿搭", title(d, list, 1, R.id.element_content_title));
        // A topic cell takes at most a third of the list's width, so three fit on a line.
        assertTrue(d.row(list, 1).getWidth() * 3 <= list.getWidth());
        // Near the end the next (last) page is appended; after it nothing more loads.
        d.scrollToEnd(list);
        // The last page adds three rows, giving 12.
        rows(d, list, 12);
        // Going back to row 0 first makes the next scrollToEnd a real scroll, which could trigger
        // another load if one were left.
        d.row(list, 0);
        d.scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
        // Pull to refresh replaces the list with page 1.
        refresh(d, d.top().findViewById(R.id.advance_refresh));
        // Back to 9 rows, so page 2 is dropped instead of kept under page 1.
        assertEquals(9, list.getAdapter().getItemCount());
        d.click(d.row(list, 2));
        assertEquals(ElementDetailActivity.class, d.top().getClass());
        // Row 2 is the second topic, and its id reaches the detail screen as the cid extra.
        assertEquals("t2", d.top().getIntent().getStringExtra("cid"));
    }

    @Test
    public void topicDetailShowsItsRowsAndOpensProducts() {
        AppDriver d = AppDriver.launch("huimai://topic?cid=t1");
        View loading = d.top().findViewById(R.id.loadingView_parent);
        until(d, () -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("夏日清凉穿搭", ((TextView) d.top().findViewById(R.id.element_detail_title)).getText().toString());
        RecyclerView list = d.top().findViewById(R.id.element_detail_recycler);
        // Banner, article, product header, then three products in two columns.
        assertEquals(6, list.getAdapter().getItemCount());
        // Row 0 is a banner whose top image is on screen.
        assertTrue(d.row(list, 0).findViewById(R.id.item_second_top_image).isShown());
        assertEquals("清爽面料,轻松应对高温天", text(d.row(list, 1)));
        assertEquals("精选单品", text(d.row(list, 2)));
        // Equal tops for rows 3 and 4 show that they share one line of the two-column grid.
        assertEquals(d.row(list, 3).getTop(), d.row(list, 4).getTop());
        assertTrue(text(d.row(list, 4)).startsWith("法式复古收腰长裙\n¥89"));
        d.click(d.row(list, 3));
        // A product row here opens an outside link instead of a detail screen, and the driver
        // records it.
        assertEquals("https://item.taobao.com/item.htm?id=568100000001", d.external.get(0).getDataString());
        d.click(R.id.element_detail_back);
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void emptyTopicOpensItsLinkAndFailedTopicHidesLoading() {
        // A topic with no rows opens its own link instead, here a category screen for cid c1.
        AppDriver empty = AppDriver.launch("huimai://topic?cid=t8");
        until(empty, () -> empty.top() instanceof ClassifyActivity);
        assertEquals(ClassifyActivity.class, empty.top().getClass());
        assertEquals("c1", empty.top().getIntent().getStringExtra("cid"));
        // A link that no app opens only closes the topic.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(new ComponentName(app, MainActivity.class));
        AppDriver none = AppDriver.launch("huimai://topic?cid=t8");
        until(none, () -> none.top() instanceof MainActivity);
        assertEquals(MainActivity.class, none.top().getClass());
        // A missing topic hides the loading view and stays open instead of closing.
        AppDriver d = AppDriver.launch("huimai://topic?cid=t404");
        View loading = d.top().findViewById(R.id.loadingView_parent);
        until(d, () -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(ElementDetailActivity.class, d.top().getClass());
    }

    @Test
    public void categoryShowsSubCategoriesRefreshesSearchesAndCloses() throws Exception {
        AppDriver d = AppDriver.launch("huimai://classify?cid=c2");
        RecyclerView list = d.top().findViewById(R.id.classify_recycler);
        rows(d, list, 3);
        // Row 0 is a banner, and the rows after it are sub-categories.
        assertTrue(d.row(list, 0).findViewById(R.id.item_second_top_image).isShown());
        assertEquals("零食", text(d.row(list, 1)));
        refresh(d, d.top().findViewById(R.id.classify_refresh));
        // A refresh keeps three rows, so it replaces the list rather than appending to it.
        assertEquals(3, list.getAdapter().getItemCount());
        d.click(R.id.search_classify_do);
        assertEquals(SearchActivity.class, d.top().getClass());
        d.back();
        // A sub-category opens a series screen with its id and name passed as extras.
        d.click(d.row(list, 2));
        assertEquals(SeriesActivity.class, d.top().getClass());
        assertEquals("s4", d.top().getIntent().getStringExtra("seriesId"));
        assertEquals("饮品", d.top().getIntent().getStringExtra("keyword"));
        d.back();
        d.click(R.id.search_classify_back);
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void seriesShowsProductsEndRowRefreshAndOpensItems() throws Exception {
        AppDriver d = AppDriver.launch("huimai://series?seriesId=s3&keyword=零食");
        assertEquals("零食", ((TextView) d.top().findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = d.top().findViewById(R.id.series_result_recycler);
        rows(d, list, 6);
        // The first two products share a line, so the list has two columns.
        assertEquals(d.row(list, 0).getTop(), d.row(list, 1).getTop());
        // A failed load drops the More row; the next one asks for the same page.
        AppDriver.offline(true);
        swipeUp(d, list);
        // Settling lets the failure arrive, after which the list must be back to exactly the six
        // products.
        d.settle(1000);
        rows(d, list, 6);
        AppDriver.offline(false);
        // The end of page 1 shows the More row across both columns, then page 2 replaces it.
        swipeUp(d, list);
        // Seven rows: six products plus the More row, which spans the whole list width and not one
        // column.
        rows(d, list, 7);
        assertEquals("正在加载更多...", text(d.row(list, 6)));
        assertEquals(list.getWidth(), d.row(list, 6).getWidth());
        // Waits until the More row's position holds the first product of page 2.
        until(d, () -> text(d.row(list, 6)).startsWith("芒果干"));
        assertTrue(text(d.row(list, 6)).startsWith("芒果干 500g\n24.9"));
        // The end of the last page shows the End row; a refresh goes back to page 1.
        swipeUp(d, list);
        // Eight rows: page 2 added one product, and the End row sits at position 7.
        rows(d, list, 8);
        assertEquals(END, text(d.row(list, 7)));
        refresh(d, d.top().findViewById(R.id.series_refresh));
        // Refresh drops page 2 and the End row, going back to six products.
        assertEquals(6, list.getAdapter().getItemCount());
        d.click(d.row(list, 1));
        // A row opens an outside link; it is the first intent the driver has recorded.
        assertEquals("https://item.taobao.com/item.htm?id=568100000006", d.external.get(0).getDataString());
    }

    @Test
    public void specialListPagesToItsEndAndOpensProducts() {
        AppDriver d = AppDriver.launch("huimai://special?keyword=实时热卖");
        assertEquals("实时热卖", ((TextView) d.top().findViewById(R.id.special_title)).getText().toString());
        RecyclerView list = d.top().findViewById(R.id.special_recycler);
        // Pages arrive as 6, 6, 6 and then 2 products, and each scroll to the end loads one page,
        // for 20 in all.
        rows(d, list, 6);
        d.scrollToEnd(list);
        rows(d, list, 12);
        d.scrollToEnd(list);
        rows(d, list, 18);
        d.scrollToEnd(list);
        rows(d, list, 20);
        // After the last page one End row, however often the end is reached.
        d.scrollToEnd(list);
        d.scrollToEnd(list);
        // 21 is the 20 products plus one End row; the extra scrolls add no second End row.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(END, text(d.row(list, 20)));
        d.click(d.row(list, 0));
        assertEquals(ProductDetailsActivity.class, d.top().getClass());
        // Row 0 opens the product detail with its id passed as an extra.
        assertEquals("p14", d.top().getIntent().getStringExtra("productId"));
    }

    @Test
    public void specialTopicRowOpensItsLinkAndClosesTheList() {
        AppDriver d = AppDriver.launch("huimai://special?keyword=会买推荐");
        RecyclerView list = d.top().findViewById(R.id.special_recycler);
        rows(d, list, 6);
        Activity special = d.top();
        // performClick with no settle, so isFinishing can be checked before the driver removes the
        // finishing list.
        d.row(list, 1).performClick();
        assertTrue(special.isFinishing());
        d.settle(500);
        assertEquals(ElementDetailActivity.class, d.top().getClass());
        // The topic row opened the topic screen with its cid, and the special list is gone below
        // it.
        assertEquals("t5", d.top().getIntent().getStringExtra("cid"));
    }

    @Test
    public void nineNineListFromHomeOpensProductDetails() {
        AppDriver d = AppDriver.launch(null);
        RecyclerView home = d.top().findViewById(R.id.news_recycler);
        // The nine-nine entry sits in the first row of the home list.
        d.click(d.row(home, 0).findViewById(R.id.item_category_nine));
        RecyclerView list = d.top().findViewById(R.id.special_recycler);
        rows(d, list, 5);
        // One line per visible text: name, price, old price, sales, discount and how many took it.
        assertEquals("网红辣条大礼包\n9.9\n19.9\n销量 45210\n立减 ¥ 5\n4万人已抢", text(d.row(list, 0)));
        d.click(d.row(list, 0));
        assertEquals(ProductDetailsActivity.class, d.top().getClass());
        assertEquals("p5", d.top().getIntent().getStringExtra("productId"));
    }

    private static String text(View view) {
        // Trimming removes the newline that texts() puts after the last text.
        return AppDriver.texts(view).trim();
    }

    /** A text of a row of a tab (the pager is not drawn here, so its pages are never in sight). */
    private static String title(AppDriver d, RecyclerView list, int position, int id) {
        // Reads the TextView directly, because texts() skips any view that is not in sight.
        return ((TextView) d.row(list, position).findViewById(id)).getText().toString();
    }

    /** Waits for the list to hold this many rows. */
    private static void rows(AppDriver d, RecyclerView list, int count) {
        until(d, () -> list.getAdapter().getItemCount() == count);
        // Asserting after the wait makes a timeout fail with the real count.
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** Runs the app until the condition holds. */
    private static void until(AppDriver d, BooleanSupplier done) {
        // At most 150 rounds of 50 ms, about 7.5 s of app time. It returns silently when time runs
        // out, so callers assert afterwards.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            d.settle(50);
        }
    }

    /**
     * What a pull does once its spinner has settled: refreshing shows and the listener runs (the spinner's
     * animation, whose end calls the listener, does not run here). Waits for the indicator to stop.
     */
    private static void refresh(AppDriver d, SwipeRefreshLayout layout) throws Exception {
        // The listener is private in SwipeRefreshLayout, so reflection reads it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Showing the spinner first matches the state the app's listener expects. The wait then
        // needs the app to turn the spinner off once its load ends.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        until(d, () -> !layout.isRefreshing());
        assertFalse(layout.isRefreshing());
    }

    /** Scrolls to the end, then a finger drags the list up by half its height and lets go. */
    private static void swipeUp(AppDriver d, RecyclerView view) {
        // Brings the last row into sight, so the list is at its end before the drag.
        d.row(view, view.getAdapter().getItemCount() - 1);
        // For a list 640 px high, the drag goes from y 480 to y 240 in ten moves of 20 ms each,
        // down the middle of the list.
        float from = view.getHeight() * 3 / 4f;
        d.drag(view, view.getWidth() / 2f, from, view.getWidth() / 2f, from / 2);
    }
}
