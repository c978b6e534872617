/*
 * Tests the main screen against the local backend through AppDriver. Each test launches the app
 * fresh, with or without a huimai link, acts as a user would by clicking views and pressing back,
 * and then checks which activity is on top, its intent extras, the dialogs, toasts and list sizes.
 * Dialog checks read ShadowDialog's record of every dialog shown, so the order in which the notice
 * and the promotion appear matters. Prefs written before launch, such as the notice switch, steer
 * what the start shows.
 */
package com.zalbetor.huimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.zalbetor.huimai.act.ClassifyActivity;
import com.zalbetor.huimai.act.ElementDetailActivity;
import com.zalbetor.huimai.act.LottoActivity;
import com.zalbetor.huimai.act.LoginActivity;
import com.zalbetor.huimai.act.MainActivity;
import com.zalbetor.huimai.act.ProductDetailsActivity;
import com.zalbetor.huimai.act.SearchActivity;
import com.zalbetor.huimai.act.SeriesActivity;
import com.zalbetor.huimai.act.SettingsActivity;
import com.zalbetor.huimai.act.SpecialActivity;
import com.zalbetor.huimai.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the home tab and links. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsTabsNoticeAndPromotion() {
        AppDriver d = AppDriver.launch(null);
        ViewPager pager = d.top().findViewById(R.id.content);
        // One pager page for each of the four bottom tabs.
        assertEquals(4, pager.getAdapter().getCount());
        // The notice dialog and the promotion dialog; with the notice switch on, only one is
        // shown.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The promotion's image opens its link, the product it names.
        Dialog promotion = AppDriver.dialog();
        // The click settles 500 ms, so the started activity is already on the driver's stack when
        // the next line checks.
        d.click(promotion.findViewById(R.id.explosive));
        assertFalse(promotion.isShowing());
        assertEquals(ProductDetailsActivity.class, d.top().getClass());
        assertEquals("p6", d.top().getIntent().getStringExtra("productId"));
        d.back();
        // The notice dialog's go button opens Settings.
        Dialog notice = ShadowDialog.getShownDialogs().get(0);
        d.click(notice.findViewById(R.id.dialog_notice_go));
        assertEquals(SettingsActivity.class, d.top().getClass());
    }

    @Test
    public void noticeDialogSkippedOnceSwitchedOn() {
        // Written before launch, so the start reads it and skips the notice, which leaves only the
        // promotion.
        Prefs.putBoolean(RuntimeEnvironment.getApplication(), "notice", true);
        AppDriver.launch(null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backSendsTheAppToTheBackground() {
        AppDriver d = AppDriver.launch(null);
        Activity main = d.top();
        // Called directly, without a settle, so the check below sees exactly what onBackPressed
        // did.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void tabsSwitchThePagerAndReselectingHomeScrollsToTop() {
        AppDriver d = AppDriver.launch(null);
        ViewPager pager = d.top().findViewById(R.id.content);
        RecyclerView list = d.top().findViewById(R.id.news_recycler);
        // Brings row 7 into sight, which scrolls row 0 away, so the reselect below has something
        // to undo.
        d.row(list, 7);
        // Tapping the tab that is already selected keeps the pager on page 0 and scrolls the list
        // back to the top, so row 0 has a holder again.
        d.click(R.id.navigation_news);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(list.findViewHolderForAdapterPosition(0) != null);
        RadioGroup tabs = d.top().findViewById(R.id.navigation);
        // RadioGroup.check fires the change listener without a click, and the pager follows the
        // checked tab.
        tabs.check(R.id.navigation_search);
        assertEquals(1, pager.getCurrentItem());
        tabs.check(R.id.navigation_news);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void homeRowsOpenTheirScreensAndPage() {
        AppDriver d = AppDriver.launch(null);
        RecyclerView list = d.top().findViewById(R.id.news_recycler);
        // Two rows ahead of the products (row 0 is the category row) plus the six products of the
        // first page.
        assertEquals(2 + 6, list.getAdapter().getItemCount());
        // A topic row opens its link, a product row its Taobao item.
        d.click(d.row(list, 2));
        assertEquals(ElementDetailActivity.class, d.top().getClass());
        d.back();
        d.click(d.row(list, 3));
        // The Taobao link is not a huimai link, so the driver keeps it as an intent for another
        // app.
        assertEquals("https://item.taobao.com/item.htm?id=568100000001", d.external.get(0).getDataString());
        // The end of the list loads the next page, and then shows the End row.
        d.scrollToEnd(list);
        // The second page adds six more products, which gives 2 + 12 rows.
        assertEquals(2 + 12, list.getAdapter().getItemCount());
        d.scrollToEnd(list);
        // With no next page, the End row sits right after the twelve products, at position 14.
        assertEquals("没有更多了", AppDriver.texts(d.row(list, 14)).trim());
        // Category row: 9.9 opens its list, the notice image the topics tab.
        d.click(d.row(list, 0).findViewById(R.id.item_category_nine));
        assertEquals(SpecialActivity.class, d.top().getClass());
        assertEquals("9.9包邮", d.top().getIntent().getStringExtra("keyword"));
        d.back();
        d.click(d.row(list, 0).findViewById(R.id.item_category_notice));
        assertEquals(2, ((ViewPager) d.top().findViewById(R.id.content)).getCurrentItem());
    }

    @Test
    public void categoryRowToastsOffline() {
        AppDriver d = AppDriver.launch(null);
        RecyclerView list = d.top().findViewById(R.id.news_recycler);
        ConnectivityManager cm = (ConnectivityManager) d.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app's own connectivity check fail, which is
        // different from AppDriver.offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        d.click(d.row(list, 0).findViewById(R.id.item_category_fans));
        assertEquals("无网络环境,请检查.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void linksOpenTheScreensTheyName() {
        AppDriver d = AppDriver.launch("huimai://product?productId=p2");
        assertEquals(ProductDetailsActivity.class, d.top().getClass());
        // Each entry holds the link, the expected activity, the extra to check and its value; a
        // null key skips the extra check.
        Object[][] links = {
                {"huimai://topic?cid=t1", ElementDetailActivity.class, "cid", "t1"},
                {"huimai://classify?cid=c1", ClassifyActivity.class, "cid", "c1"},
                {"huimai://series?seriesId=s1&keyword=女装", SeriesActivity.class, "seriesId", "s1"},
                {"huimai://search?keyword=零食", SearchActivity.class, "hot_keyword", "零食"},
                {"huimai://special?keyword=实时热卖", SpecialActivity.class, "keyword", "实时热卖"},
                {"huimai://lotto", LoginActivity.class, null, null},
        };
        for (Object[] link : links) {
            // A huimai link has no component, so the driver finishes every screen above
            // MainActivity and hands it the link. Each link therefore replaces the previous
            // screen.
            d.top().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) link[0])));
            d.settle(1000);
            assertEquals(link[0].toString(), link[1], d.top().getClass());
            if (link[2] != null) {
                assertEquals(link[3], d.top().getIntent().getStringExtra((String) link[2]));
            }
        }
        // Lotto asks for a login first; an http link opens the browser.
        assertEquals(LottoActivity.class, d.stack.get(d.stack.size() - 2).get().getClass());
        // Delivered straight to MainActivity, which sends a non-huimai link out as an intent for
        // another app.
        d.stack.get(0).newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/")));
        d.settle(500);
        assertEquals("https://example.com/", d.external.get(0).getDataString());
    }
}
