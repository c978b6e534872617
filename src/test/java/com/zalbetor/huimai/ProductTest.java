/*
 * Tests product details, collecting, the collect list and the history against the local backend
 * through AppDriver. Detail pages are opened with huimai product links, which MainActivity routes.
 * A login made through the center tab and the login screen gives the session that collecting
 * needs. The backend keeps collects and deletes, so reopening a screen shows the stored state. One
 * test swaps RxJava's IO scheduler for a TestScheduler to hold requests until it releases them.
 * Drawables are compared by the resource id that Robolectric records when it creates them.
 */
package com.zalbetor.huimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.zalbetor.huimai.act.CollectActivity;
import com.zalbetor.huimai.act.HistoryActivity;
import com.zalbetor.huimai.act.LoginActivity;
import com.zalbetor.huimai.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;


/** Product details, collects and history. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    /**
     * A product id is appended to form a detail link.
     */
    private static final String LINK = "huimai://product?productId=";

    @Test
    public void detailShowsProductAndOpensLinks() {
        AppDriver d = AppDriver.launch(LINK + "p1");
        // The detail has already answered during launch's 3 s settle, so the loading view is
        // hidden.
        assertEquals(View.GONE, d.top().findViewById(R.id.loadingView_parent).getVisibility());
        RecyclerView list = d.top().findViewById(R.id.product_details_recycler);
        // Carousel and info rows, plus two detail rows whose texts are checked at rows 2 and 3.
        assertEquals(2 + 2, list.getAdapter().getItemCount());
        // Carousel: a dot per image, the first red, then it moves on by itself.
        View top = d.row(list, 0);
        LinearLayout dots = top.findViewById(R.id.item_d_top_points_behind);
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.shape_point_red, resId(((ImageView) dots.getChildAt(0)).getDrawable()));
        // 5.2 s of app time; the test expects the carousel to have moved on by exactly one page,
        // with the red dot following it.
        d.settle(5200);
        assertEquals(1, ((ViewPager) top.findViewById(R.id.item_d_top_vp)).getCurrentItem());
        assertEquals(R.drawable.shape_point_red, resId(((ImageView) dots.getChildAt(1)).getDrawable()));
        assertEquals(R.drawable.shape_point_white, resId(((ImageView) dots.getChildAt(0)).getDrawable()));
        View info = d.row(list, 1);
        // Texts in on-screen order. The coupon period runs from two days ago to five days ahead,
        // which matches the five-days text in the bottom bar.
        assertEquals("纯棉碎花连衣裙 夏季新款\n59.9\n原价¥129\n已有3521人购买\n一键优惠20元\n使用期限:"
                + LocalDate.now().minusDays(2) + " - " + LocalDate.now().plusDays(5) + "\n立即领券\n",
                AppDriver.texts(info));
        TextView ori = info.findViewById(R.id.item_d_second_oriprice);
        assertTrue((ori.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // p1 has no free-shipping mark, while p7 shows one below.
        assertEquals(View.GONE, info.findViewById(R.id.item_d_second_by).getVisibility());
        assertEquals("100%纯棉面料,透气舒适\n", AppDriver.texts(d.row(list, 2)));
        assertEquals("S/M/L/XL 四码可选\n", AppDriver.texts(d.row(list, 3)));
        assertEquals("领券立减 ¥20元", d.text(R.id.product_details_cpunpon));
        assertEquals("5天后到期", d.text(R.id.product_details_limit));
        // Both buy buttons open the coupon link; share hands the product link to the system share.
        d.click(d.row(list, 1).findViewById(R.id.item_d_second_buying));
        d.click(R.id.product_details_buy);
        d.click(R.id.product_details_share);
        String coupon = "https://uland.taobao.com/coupon/edetail?itemId=568100000001";
        // The external intents are kept in click order: the row's buy button, the bottom buy
        // button, then share.
        assertEquals(coupon, d.external.get(0).getDataString());
        assertEquals(coupon, d.external.get(1).getDataString());
        // Share sends a chooser whose wrapped ACTION_SEND carries the product's own huimai link.
        Intent send = d.external.get(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(LINK + "p1", send.getStringExtra(Intent.EXTRA_TEXT));
        // A closed screen's carousel stops.
        ViewPager pager = top.findViewById(R.id.item_d_top_vp);
        int page = pager.getCurrentItem();
        // Back destroys the detail activity; another 5.2 s must leave the carousel's page
        // unchanged.
        d.back();
        d.settle(5200);
        assertEquals(page, pager.getCurrentItem());
    }

    @Test
    public void detailSingleImageFreeShippingNoPeriodAndExpired() {
        AppDriver d = AppDriver.launch(LINK + "p13");
        RecyclerView list = d.top().findViewById(R.id.product_details_recycler);
        View top = d.row(list, 0);
        // A single image gives a single dot, and the carousel stays on page 0.
        assertEquals(1, ((LinearLayout) top.findViewById(R.id.item_d_top_points_behind)).getChildCount());
        d.settle(5200);
        assertEquals(0, ((ViewPager) top.findViewById(R.id.item_d_top_vp)).getCurrentItem());
        // p13 has no coupon period, so its period line is hidden.
        assertEquals(View.GONE, d.row(list, 1).findViewById(R.id.item_d_second_limit_time).getVisibility());
        open(d, LINK + "p7");
        list = d.top().findViewById(R.id.product_details_recycler);
        assertEquals(View.VISIBLE, d.row(list, 1).findViewById(R.id.item_d_second_by).getVisibility());
        open(d, LINK + "p10");
        // p10's coupon has expired, which leaves the bottom limit text empty.
        assertEquals("", d.text(R.id.product_details_limit));
    }

    @Test
    public void collectWithoutLoginOffersLogin() {
        AppDriver d = AppDriver.launch(null);
        Dialog promotion = AppDriver.dialog();
        // Without the detail, collect does nothing.
        AppDriver.offline(true);
        open(d, LINK + "p2");
        d.click(R.id.product_details_collect);
        assertSame(promotion, AppDriver.dialog());
        AppDriver.offline(false);
        open(d, LINK + "p2");
        d.click(R.id.product_details_collect);
        // Without a login, collect asks first. Cancel closes the dialog, and go closes it and
        // opens the login screen.
        d.click(AppDriver.dialog().findViewById(R.id.dialog_cancel));
        assertNull(AppDriver.dialog());
        d.click(R.id.product_details_collect);
        d.click(AppDriver.dialog().findViewById(R.id.dialog_go));
        assertNull(AppDriver.dialog());
        assertEquals(LoginActivity.class, d.top().getClass());
    }

    @Test
    public void collectIsStoredOnceAndMarksTheIcon() {
        AppDriver d = AppDriver.launch(null);
        signIn(d, "13900000602");
        open(d, LINK + "p2");
        // Not collected yet, so the icon is the plain one.
        assertEquals(R.mipmap.icon_collect, resId(d.top().findViewById(R.id.product_details_collect_icon).getBackground()));
        d.click(R.id.product_details_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_collect_pressed, resId(d.top().findViewById(R.id.product_details_collect_icon).getBackground()));
        // A second tap on a product that is already collected must show no further toast.
        int toasts = ShadowToast.shownToastCount();
        d.click(R.id.product_details_collect);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The backend kept it: the page opened again shows it collected.
        open(d, LINK + "p2");
        assertEquals(R.mipmap.icon_collect_pressed, resId(d.top().findViewById(R.id.product_details_collect_icon).getBackground()));
    }

    @Test
    public void collectFailureToasts() {
        // A saved token that the backend does not know, loaded at start, makes the collect request
        // fail.
        Prefs.putString(RuntimeEnvironment.getApplication(), "token", "stale");
        AppDriver d = AppDriver.launch(LINK + "p3");
        d.click(R.id.product_details_collect);
        assertEquals("收藏失败,请先确认是否已经登录.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsGroupedMarkedAndDeletedBySwipe() {
        AppDriver d = AppDriver.launch(null);
        signIn(d, "13900000603");
        // Collected in this order: p10 (expired), p13 (no period), then p1.
        for (String id : new String[] {"p10", "p13", "p1"}) {
            open(d, LINK + id);
            d.click(R.id.product_details_collect);
        }
        d.back();
        d.click(R.id.collect);
        RecyclerView list = d.top().findViewById(R.id.collect_recycler);
        // One date header for today plus three products, newest first: p1, p13, then p10.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()) + "\n", AppDriver.texts(d.row(list, 0)));
        assertEquals("纯棉碎花连衣裙 夏季新款\n¥59.9\n¥129\n券 ¥20\n有效期至 " + LocalDate.now().plusDays(5) + "\n",
                AppDriver.texts(d.row(list, 1)));
        assertTrue(AppDriver.texts(d.row(list, 2)).endsWith("券 ¥8\n券不等人,优惠从速!\n"));
        assertTrue(AppDriver.texts(d.row(list, 3)).endsWith("券 ¥10\n已过期\n有效期至 " + LocalDate.now().minusDays(1) + "\n"));
        // A swipe opens the row's delete item; deleting removes it here and on the backend, also for
        // a second row deleted before the first answer (the network holds both requests).
        TestScheduler network = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> network);
        // The title of p10's row, the only product not deleted.
        String kept = AppDriver.texts(d.row(list, 3)).split("\n")[0];
        // Positions 1 and 2 as first laid out hold p1 and p13; the later check that p10 ends up at
        // row 1 depends on both taps hitting those two.
        for (int position = 1; position <= 2; position++) {
            swipe(d, list, position);
            SwipeMenuLayout row = (SwipeMenuLayout) d.row(list, position);
            assertTrue(row.isRightMenuOpen());
            d.click(((LinearLayout) row.findViewById(R.id.swipe_right)).getChildAt(0));
            // The menu's closing scroll, which a drawn frame would run.
            row.computeScroll();
        }
        // Release both held requests, then restore immediate requests for the rest of the test.
        network.triggerActions();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        d.settle(500);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(d.row(list, 1)).startsWith(kept + "\n"));
        d.back();
        // The reopened collect list is loaded from the backend, which shows that both deletes were
        // stored there.
        d.click(R.id.collect);
        list = d.top().findViewById(R.id.collect_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(d.row(list, 1)).startsWith(kept + "\n"));
    }

    @Test
    public void collectsAndHistoryShowTheEmptyImageWithoutLoginOrItems() {
        AppDriver d = AppDriver.launch(null);
        ((RadioGroup) d.top().findViewById(R.id.navigation)).check(R.id.navigation_center);
        d.settle(1000);
        d.back();
        d.click(R.id.collect);
        // Not logged in, so the collect list shows the empty image.
        assertEquals(R.mipmap.img_default, resId(d.top().findViewById(R.id.collect_null).getBackground()));
        d.back();
        // The login button on the center tab opens the login screen, where logIn fills it in.
        d.click(R.id.login);
        d.logIn("13900000604");
        d.click(R.id.collect);
        assertEquals(CollectActivity.class, d.top().getClass());
        // Logged in, but this new user has no collects.
        assertEquals(R.mipmap.img_default, resId(d.top().findViewById(R.id.collect_null).getBackground()));
        d.back();
        d.click(R.id.record);
        assertEquals(R.mipmap.img_default, resId(d.top().findViewById(R.id.history_null).getBackground()));
    }

    @Test
    public void historyListsOpenedProductsNewestFirst() {
        AppDriver d = AppDriver.launch(null);
        signIn(d, "13900000605");
        // p3 is opened twice, with p7 in between.
        for (String id : new String[] {"p3", "p7", "p3"}) {
            open(d, LINK + id);
        }
        d.back();
        d.click(R.id.record);
        assertEquals(HistoryActivity.class, d.top().getClass());
        RecyclerView list = d.top().findViewById(R.id.history_recycler);
        // Three opens give three rows; only rows 1 and 2 are checked, by title.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(d.row(list, 1)).startsWith("宽松纯棉短袖T恤 女\n"));
        assertTrue(AppDriver.texts(d.row(list, 2)).startsWith("手撕面包早餐整箱\n"));
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        // Robolectric records the resource a drawable was created from, which lets tests compare
        // drawables by id.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private void swipe(AppDriver d, RecyclerView list, int position) {
        View row = d.row(list, position);
        // The vertical middle of the row, in the list's coordinates.
        float y = row.getY() + row.getHeight() / 2f;
        // A leftward drag from 90% to 18% of the list's width opens the row's right-hand menu.
        d.drag(list, list.getWidth() * 0.9f, y, list.getWidth() * 0.18f, y);
        d.settle(500);
    }

    /** Opens the center tab, which asks for a login, and logs in there. */
    private void signIn(AppDriver d, String phone) {
        ((RadioGroup) d.top().findViewById(R.id.navigation)).check(R.id.navigation_center);
        d.settle(1000);
        d.logIn(phone);
    }

    private void open(AppDriver d, String link) {
        // The driver clears every screen above MainActivity and hands it the link, so each call
        // replaces the previous detail page; 1500 ms lets the detail load.
        d.top().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        d.settle(1500);
    }
}
