/*
 * Robolectric tests that use the app as a user would through AppDriver. Each test types into
 * fields, clicks, and then lets simulated main-thread time pass with settle so that backend
 * answers arrive before it asserts. The local BackendServer reports the SMS code it sent, so a
 * test can log in with that code or confirm that none was sent. The helpers here wrap the driver:
 * tap waits 3 s for replies on top of the 0.5 s that click already settles, and toast reads the
 * latest toast, which stays until a newer one or a reset replaces it.
 */
package com.zalbetor.huimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gzsll.jsbridge.WVJBWebView;
import com.zalbetor.huimai.act.CallCenterActivity;
import com.zalbetor.huimai.act.CollectActivity;
import com.zalbetor.huimai.act.ExchangeActivity;
import com.zalbetor.huimai.act.ExchangeRecordActivity;
import com.zalbetor.huimai.act.FeedbackActivity;
import com.zalbetor.huimai.act.HistoryActivity;
import com.zalbetor.huimai.act.LoginActivity;
import com.zalbetor.huimai.act.LottoActivity;
import com.zalbetor.huimai.act.MainActivity;
import com.zalbetor.huimai.act.SettingsActivity;
import com.zalbetor.huimai.data.UserSession;
import com.zalbetor.huimai.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Login, the center tab and its screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Starts the app on the center tab (unlogged, it opens the login). */
    private static AppDriver center() {
        // A null link starts MainActivity with a plain main intent and waits for its first load.
        AppDriver d = AppDriver.launch(null);
        ((RadioGroup) d.top().findViewById(R.id.navigation)).check(R.id.navigation_center);
        // With no saved login the center tab starts the login screen. Settling lets the driver
        // notice that start, so top() returns the login screen.
        d.settle(1000);
        return d;
    }

    private static void type(AppDriver d, int id, String s) {
        ((EditText) d.top().findViewById(id)).setText(s);
    }

    /** Clicks and waits for the backend. */
    private static void tap(AppDriver d, View view) {
        d.click(view);
        // Without this wait an assert could run before the backend's answer is posted back to the
        // main thread.
        d.settle(3000);
    }

    private static void tap(AppDriver d, int id) {
        tap(d, d.top().findViewById(id));
    }

    private static String toast() {
        // The latest toast of the whole test, so a check after an action that shows no toast would
        // still see an older one.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneLoginChecksItsInputAndSavesTheLogin() {
        AppDriver d = center();
        View clear = d.top().findViewById(R.id.login_number_clear);
        type(d, R.id.login_number, "13");
        type(d, R.id.login_number, "1380000");
        // The clear button follows the field's text: it shows once there is text, and clicking it
        // empties the field and hides the button again.
        assertEquals(View.VISIBLE, clear.getVisibility());
        d.click(clear);
        assertEquals("", d.text(R.id.login_number));
        assertEquals(View.INVISIBLE, clear.getVisibility());
        // Ten digits are one short of a phone number, so the app refuses before any request, and
        // the backend holds no code for it.
        type(d, R.id.login_number, "1380000810");
        d.click(R.id.gain_auth_code);
        assertEquals("请输入正确的手机号", toast());
        assertNull(BackendServer.smsCode("1380000810"));
        // A code is sent once; the button counts down 60 s before it asks again.
        type(d, R.id.login_number, "13800008101");
        // The countdown label appears as soon as the button is clicked, before the backend has
        // answered.
        d.click(R.id.gain_auth_code);
        assertEquals("60秒后重新获取", d.text(R.id.gain_auth_code));
        d.settle(3000);
        String code = BackendServer.smsCode("13800008101");
        assertEquals("验证码已发送", toast());
        tap(d, R.id.gain_auth_code);
        // A tap during the countdown sends nothing new: the backend's code for the number is
        // unchanged.
        assertEquals(code, BackendServer.smsCode("13800008101"));
        // Advancing the main looper by 60 s of app time runs the countdown out and restores the
        // button's label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", d.text(R.id.gain_auth_code));
        d.click(R.id.login);
        assertEquals("请输入验证码", toast());
        // Enters a six-digit code sure to differ from the real one: if the real one were 000000 it
        // types 111111, otherwise 000000.
        type(d, R.id.login_auth_code, code.equals("000000") ? "111111" : "000000");
        tap(d, R.id.login);
        assertEquals("验证码错误", toast());
        assertEquals(LoginActivity.class, d.top().getClass());
        // Without a network the progress dialog closes and says so.
        AppDriver.offline(true);
        // While offline, every observable fails with an IOException as soon as it is subscribed,
        // so the login request errors at once.
        tap(d, R.id.login);
        // dialog() returns only a dialog that is still showing, so null means the progress dialog
        // was dismissed.
        assertNull(AppDriver.dialog());
        assertEquals("登录失败,请稍后再试", toast());
        AppDriver.offline(false);
        type(d, R.id.login_auth_code, code);
        tap(d, R.id.login);
        // Saved and shown: masked phone, points, streak, sign-in state.
        assertEquals("13800008101", Prefs.getString(d.top(), "telephone"));
        assertEquals(UserSession.token, Prefs.getString(d.top(), "token"));
        assertEquals(UserSession.userId, Prefs.getString(d.top(), "userId"));
        // The first three and last four digits stay, and the middle four become stars.
        assertEquals("138****8101", d.text(R.id.telephone));
        // A new account starts at 100 points with no sign-in streak; the sign-in test adds 10 to
        // this.
        assertEquals("100", d.text(R.id.points));
        assertEquals("签到", d.text(R.id.desk_state));
        assertEquals("已连续签到0天", d.text(R.id.desk_time));
    }

    @Test
    public void platformLoginsSaveTheLoginAndSettingsLogsOut() {
        AppDriver d = center();
        // stack.get(0) is the MainActivity under the login screen. Its avatar is kept so it can be
        // checked each time a login returns to it.
        ImageView avatar = d.stack.get(0).get().findViewById(R.id.avatar);
        // The first drawable is kept; assertNotSame compares identity, so any new drawable object
        // counts as a change.
        Drawable unset = avatar.getDrawable();
        int[] buttons = {R.id.login_weibo, R.id.login_wechat, R.id.login_qq};
        String[] names = {"SinaWeibo用户", "Wechat用户", "QQ用户"};
        // Each pass logs in with one platform button, checks the name shown, logs out from
        // Settings and reopens the login for the next button.
        for (int i = 0; i < 3; i++) {
            tap(d, buttons[i]);
            assertEquals(names[i], d.text(R.id.telephone));
            assertNotSame(unset, avatar.getDrawable());
            // Settings keeps the notice switch and logs out; the tab then shows the login button.
            d.click(R.id.settings);
            Switch notice = d.top().findViewById(R.id.settings_notice);
            // The switch is off only on the first pass. Each pass turns it on before logging out,
            // so later passes prove the setting outlives a logout.
            assertEquals(i > 0, notice.isChecked());
            notice.setChecked(true);
            tap(d, R.id.settings_logout);
            assertEquals("", d.text(R.id.telephone));
            assertEquals(View.VISIBLE, d.top().findViewById(R.id.login).getVisibility());
            // Reopens the login screen so that the next platform button is on top.
            d.click(R.id.login);
        }
        ConnectivityManager cm = (ConnectivityManager) d.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo gives null and the app's network check
        // reports false.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int button : buttons) {
            // Resetting makes each check see this button's toast and not the one left by the
            // previous button.
            ShadowToast.reset();
            d.click(button);
            assertEquals("无网络环境,请检查.", toast());
        }
        // No platform button leaves the login screen while offline.
        assertEquals(LoginActivity.class, d.top().getClass());
    }

    @Test
    public void centerOpensLoginOnceSignsInOnceADayAndAuthorizesTaobao() {
        AppDriver d = center();
        assertEquals(LoginActivity.class, d.top().getClass());
        // Backing out of the login that opened by itself, then switching tabs away and back, shows
        // the center tab itself: the login opens only on the first visit.
        d.back();
        RadioGroup tabs = d.top().findViewById(R.id.navigation);
        tabs.check(R.id.navigation_search);
        tabs.check(R.id.navigation_center);
        d.settle(1000);
        assertEquals(MainActivity.class, d.top().getClass());
        d.click(R.id.sign_desk);
        assertEquals("请先登录再签到", toast());
        d.click(R.id.login);
        // logIn types the number, requests the code, enters the code the backend sent and taps
        // login, which brings the center tab back.
        d.logIn("13800008102");
        tap(d, R.id.sign_desk);
        assertEquals("签到成功,积分+10", toast());
        // 100 starting points plus 10 for signing in gives 110, and the streak counts one day.
        assertEquals("110", d.text(R.id.points));
        assertEquals("已签到", d.text(R.id.desk_state));
        assertEquals("已连续签到1天", d.text(R.id.desk_time));
        // A second sign-in on the same day is refused, and the points stay at 110.
        tap(d, R.id.sign_desk);
        assertEquals("今天已经签到过了", toast());
        assertEquals("110", d.text(R.id.points));
        // Taobao: authorize, then unbinding asks first.
        d.click(R.id.taobao);
        // Authorizing needs no confirmation, and the icon appears.
        assertEquals("淘宝已授权", d.text(R.id.taobao));
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.taobao_login_icon).getVisibility());
        d.click(R.id.taobao);
        d.click(((MaterialDialog) AppDriver.dialog()).getActionButton(DialogAction.NEGATIVE));
        // Choosing the negative button keeps the authorization. Only the positive button removes
        // it and hides the icon.
        assertEquals("淘宝已授权", d.text(R.id.taobao));
        d.click(R.id.taobao);
        d.click(((MaterialDialog) AppDriver.dialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals("淘宝未授权", d.text(R.id.taobao));
        assertEquals(View.GONE, d.top().findViewById(R.id.taobao_login_icon).getVisibility());
    }

    @Test
    public void centerEntriesOpenTheirScreens() {
        AppDriver d = center();
        // Backing out of the login screen that the center tab opened leaves MainActivity on top.
        d.back();
        // Each pair is an entry and the screen it must open. Feedback and lotto lead to the login
        // because no one is logged in.
        Object[][] entries = {{R.id.feedback, LoginActivity.class}, {R.id.lotto, LoginActivity.class},
                {R.id.helps, CallCenterActivity.class}, {R.id.settings, SettingsActivity.class},
                {R.id.collect, CollectActivity.class}, {R.id.record, HistoryActivity.class}};
        for (Object[] entry : entries) {
            d.click((Integer) entry[0]);
            assertEquals(entry[1], d.top().getClass());
            d.back();
        }
        d.click(R.id.all_order);
        // The driver does not start intents meant for other apps; it records them in external, so
        // the first one is the order page's link.
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", d.external.get(0).getDataString());
        // The share dialog is still up about 1.5 s after the click (0.5 s from click plus 1 s) and
        // gone at about 2.6 s, so it closes by itself in between.
        d.click(R.id.share_other);
        assertNotNull(AppDriver.dialog());
        d.settle(1000);
        assertNotNull(AppDriver.dialog());
        d.settle(1100);
        assertNull(AppDriver.dialog());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsText() {
        AppDriver d = center();
        d.logIn("13800008103");
        d.click(R.id.feedback);
        assertEquals(FeedbackActivity.class, d.top().getClass());
        // Text made only of spaces counts as empty.
        type(d, R.id.feedback_text, "  ");
        d.click(R.id.feedback_send);
        assertEquals("请输入反馈内容", toast());
        type(d, R.id.feedback_text, "很好用");
        tap(d, R.id.feedback_send);
        assertEquals("感谢您的反馈", toast());
        // A successful send closes the feedback screen and returns to MainActivity.
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void exchangeTakesPointsOrRefusesAndListsRecords() {
        AppDriver d = center();
        d.logIn("13800008104");
        tap(d, R.id.lotto);
        assertEquals(ExchangeActivity.class, d.top().getClass());
        RecyclerView list = d.top().findViewById(R.id.exchange_recycler);
        // texts() joins every visible non-empty text with a newline, so a row reads as name,
        // points, button label.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("5元无门槛券\n50积分\n兑换\n", AppDriver.texts(d.row(list, 0)));
        // Spending 50 of the starting 100 points leaves 50.
        tap(d, d.row(list, 0).findViewById(R.id.exchange_item_button));
        assertEquals("兑换成功,剩余积分50", toast());
        // With 50 points left, the third item is refused, and the toast gives the shortfall.
        tap(d, d.row(list, 2).findViewById(R.id.exchange_item_button));
        assertEquals("积分不足,还差150分", toast());
        tap(d, R.id.toolbar_message);
        assertEquals(ExchangeRecordActivity.class, d.top().getClass());
        RecyclerView records = d.top().findViewById(R.id.exchange_recycler);
        assertEquals(1, records.getAdapter().getItemCount());
        // The single record lists the spent points as negative.
        assertTrue(AppDriver.texts(d.row(records, 0)).startsWith("5元无门槛券\n-50积分\n"));
        d.back();
        d.back();
        d.settle(3000);
        // After two backs the center tab reloads from the backend and shows the 50 points that
        // remain.
        assertEquals("50", d.text(R.id.points));
    }

    @Test
    public void lottoAsksForLoginThenAnswersTheUserId() {
        // With no saved login, the lotto link lands on the login screen first.
        AppDriver d = AppDriver.launch("huimai://lotto");
        assertEquals(LoginActivity.class, d.top().getClass());
        d.logIn("13800008105");
        // After login the lotto screen opens without the link being sent again.
        assertEquals(LottoActivity.class, d.top().getClass());
        WVJBWebView web = d.top().findViewById(R.id.lotto_webview);
        assertEquals("https://promo.example/lottery-page/", shadowOf(web).getLastLoadedUrl());
        // Acts as the page calling the bridge handler getUserId with callback id 7. The reply is
        // evaluated as JavaScript that carries that id and the session's user id.
        web.call("getUserId", null, "7");
        d.settle(200);
        assertEquals("window.WVJBReply && WVJBReply.apply(null, [\"7\",\"" + UserSession.userId + "\"])",
                shadowOf(web).getLastEvaluatedJavascript());
        // With the login saved, the page opens at once.
        d.top().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("huimai://lotto")));
        // The driver sends huimai links to the bottom MainActivity after finishing the screens
        // above it. With the login now saved, the lotto page loads directly.
        d.settle(2000);
        web = d.top().findViewById(R.id.lotto_webview);
        assertEquals("https://promo.example/lottery-page/", shadowOf(web).getLastLoadedUrl());
    }
}
