/*
 * Account page: phone login state, Taobao authorization, daily sign-in, a menu of screens, and
 * cache clearing. The phone login is read from the "tel_login" and "telephone" preferences.
 * LoginActivity, SettingsActivity and ExchangeActivity are started with the shared request code,
 * and their result re-reads that state through updateLoginState. updateLoginState masks the phone
 * number, refreshes the avatar and the Taobao icon, and then loads the sign-in points and streak.
 * Taobao sign-in and sign-out go through AlibcLogin; each outcome updates the auth label and the
 * profile. After a Taobao sign-in by a phone-logged-in user, the session is also sent to
 * bindAccount.
 */
package com.zalbetor.huimai.fragment;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.act.CallCenterActivity;
import com.zalbetor.huimai.act.CollectActivity;
import com.zalbetor.huimai.act.ExchangeActivity;
import com.zalbetor.huimai.act.FeedbackActivity;
import com.zalbetor.huimai.act.HistoryActivity;
import com.zalbetor.huimai.act.LoginActivity;
import com.zalbetor.huimai.act.SettingsActivity;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.data.UserSession;
import com.zalbetor.huimai.base.BaseFragment;
import com.zalbetor.huimai.bean.DeskBean;
import com.zalbetor.huimai.bean.DoDesk;
import com.zalbetor.huimai.common.ImageLoader;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.utils.CacheUtils;
import com.zalbetor.huimai.navigation.ItemNavigator;
import com.zalbetor.huimai.util.Prefs;
import com.zalbetor.huimai.util.HandlerUtils;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CenterFragment extends BaseFragment {
    /**
     * One code for every activity started for a result here; onActivityResult re-reads the login
     * state for any of them, whatever the result code.
     */
    private final int requestCode = 10001;
    @BindView(R.id.telephone)
    TextView telephone;
    @BindView(R.id.login)
    TextView loginBtn;
    @BindView(R.id.taobao_login_icon)
    ImageView taobaoLoginIcon;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.desk_state)
    TextView deskState;
    @BindView(R.id.desk_time)
    TextView deskTime;
    @BindView(R.id.taobao)
    TextView authState;
    MaterialDialog cacheDialog;
    AlibcLogin taobaoLogin;
    /**
     * Index 0 is used when the stored gender is "m" and index 1 when it is "f".
     */
    int[] avatarResources = new int[]{R.mipmap.avatar_boy, R.mipmap.avatar_girl};
    /**
     * Lets the automatic login prompt open at most once for this fragment instance.
     */
    boolean loginPrompted;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_centers;
    }

    @Override
    protected void initViews() {
        // setUserVisibleHint and the Taobao click handler use this reference, so they depend on
        // initViews having run first.
        taobaoLogin = AlibcLogin.getInstance();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The auth label is refreshed every time the page becomes visible, because Taobao
        // authorization can change while the user is elsewhere.
        if (isVisibleToUser) {
            authState.setText(taobaoLogin.isLogin() ? R.string.auth : R.string.un_auth);
            boolean loginIn = Prefs.getBoolean(getContext(), "tel_login");
            if (loginIn) {
                updateLoginState(loginIn);
            } else if (!loginIn && !loginPrompted) {
                // 用户尚未登录
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logIn();
                    }
                }, 500);
                loginPrompted = true;
            }
        }
    }

    @OnClick(R.id.sign_desk)
    void signInDesk() {
        // Sign-in requires a phone login; without one, only a hint is shown and nothing is sent.
        if (!Prefs.getBoolean(getContext(), "tel_login", false)) {
            Toast.makeText(getContext(), getString(R.string.login_desk_hint), Toast.LENGTH_LONG).show();
            return;
        }

        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleDesk((DoDesk) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getContext(), "签到失败,请稍后再试", Toast.LENGTH_LONG).show();
            }

            public void handleDesk(DoDesk doDesk) {
                // The server message is shown whatever the result; only the "signedOkay" code
                // marks the day as done and reloads the points and streak.
                Toast.makeText(getContext(), doDesk.message, Toast.LENGTH_LONG).show();
                if ("signedOkay".equals(doDesk.code)) {
                    deskState.setText(getString(R.string.done));
                    loadDeskInfo(Prefs.getString(getContext(), "telephone"));
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, subscriber);
        // Both arguments are read from the same "telephone" preference.
        ApiService.getInstance().signDesk(subscriber, Prefs.getString(getContext(), "telephone"), Prefs.getString(getContext(), "telephone"));
    }

    @OnClick(R.id.taobao)
    void toAuthTaobao() {
        // When Taobao is not yet authorized, show its login; otherwise ask for confirmation before
        // signing out.
        if (!taobaoLogin.isLogin()) {
            taobaoLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i) {
                    authState.setText(R.string.auth);
                    if (Prefs.getBoolean(getContext(), "tel_login", false)) {
                        Session session = taobaoLogin.getSession();
                        // The Taobao session is sent to bindAccount only when a phone login also
                        // exists.
                        syncAccount(session.openId, session.nick, session.avatarUrl);
                    }
                    refreshProfile();
                }

                @Override
                public void onFailure(int i, String s) {
                    authState.setText(R.string.un_auth);
                    refreshProfile();
                }
            });
            return;
        }

        // The confirmation dialog cannot be dismissed by tapping outside, so the user must choose
        // confirm or cancel.
        new MaterialDialog.Builder(getContext()).content(R.string.sure_relieved_taobao).cancelable(false).positiveText(R.string.sure).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                taobaoLogin.logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i) {
                        authState.setText(R.string.un_auth);
                        refreshProfile();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Toast.makeText(getContext(), R.string.exit_auth_failure, Toast.LENGTH_LONG).show();
                        // A failed sign-out restores the authorized label.
                        authState.setText(R.string.auth);
                        refreshProfile();
                    }
                });
            }
        }).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    //常见问题
    @OnClick(R.id.helps)
    void toHelps() {
        startActivity(new Intent(getContext(), CallCenterActivity.class));
    }

    @OnClick(R.id.settings)
    void toSettings() {
        startActivityForResult(new Intent(getContext(), SettingsActivity.class), requestCode);
    }

    //帮助与反馈
    @OnClick(R.id.feedback)
    void toFeedback() {
        // Feedback, like the exchange screen below, needs a phone login and sends the user to the
        // login screen instead.
        if (!Prefs.getBoolean(getContext(), "tel_login", false)) {
            logIn();
        } else {
            startActivity(new Intent(getContext(), FeedbackActivity.class));
        }
    }

    //领券中心
    @OnClick(R.id.lotto)
    void toLottos() {
        if (!Prefs.getBoolean(getContext(), "tel_login", false)) {
            logIn();
        } else {
            startActivityForResult(new Intent(getContext(), ExchangeActivity.class), requestCode);
        }
    }

    //点击登陆
    @OnClick(R.id.login)
    void logIn() {
        startActivityForResult(new Intent(getContext(), LoginActivity.class), requestCode);
    }

    //显示全部订单
    @OnClick(R.id.all_order)
    void showAllOrder() {
        ItemNavigator.openOrders(getContext());
    }

    //我的心愿
    @OnClick(R.id.collect)
    void collect() {
        startActivity(new Intent(getContext(), CollectActivity.class));
    }

    //浏览记录
    @OnClick(R.id.record)
    void jumpHistory() {
        startActivity(new Intent(getContext(), HistoryActivity.class));
    }

    //清理缓存
    @OnClick(R.id.share_other)
    void showCleanCache() {
        // Indeterminate progress dialog. The clear runs on the calling thread before the dismissal
        // is scheduled.
        cacheDialog = new MaterialDialog.Builder(getContext()).title(R.string.clear_hint).content(R.string.clearing).progress(true, 0).cancelable(false).progressIndeterminateStyle(true).show();
        try {
            CacheUtils.clear(getContext());
        } catch (Exception e) {
            // Errors from clearing are only printed, so the dialog is still dismissed after the
            // delay.
            e.printStackTrace();
        }
        // The dialog stays up for 2000 ms after the clear finishes.
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cacheDialog != null)
                    cacheDialog.dismiss();
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field, so the field is read through this.
        if (requestCode == this.requestCode) {
            updateLoginState(Prefs.getBoolean(getContext(), "tel_login"));
        }
    }

    private void loadDeskInfo(String telephone) {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleDeskInfo((DeskBean) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            public void handleDeskInfo(DeskBean deskInfo) {
                // A failed desk request is ignored, leaving the previous values on screen.
                points.setText(deskInfo.getPoint());
                deskTime.setText(String.format(getString(R.string.desk_time), deskInfo.getSequent_signed_days()));
                // A signed value of 0 is shown as done and any other value as not done.
                deskState.setText(deskInfo.getSigned() == 0 ? getString(R.string.done) : getString(R.string.undone));
            }
        };
        RequestLifecycle.getInstance().bind(this, subscriber);
        ApiService.getInstance().getDeskInfo(subscriber, telephone);
    }

    private void syncAccount(String openId, String name, String url) {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The bind reply is read but not used, and failures are ignored.
                handleBody((ResponseBody) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            public void handleBody(ResponseBody responseBody) {
            }
        };
        RequestLifecycle.getInstance().bind(this, subscriber);
        ApiService.getInstance().bindAccount(subscriber, openId, name, url);
    }

    private void updateLoginState(boolean loginIn) {
        // The regex masks the middle four of eleven digits: 12345678901 becomes 123****8901. When
        // logged out, the number is cleared.
        telephone.setText(loginIn ? Prefs.getString(getContext(), "telephone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : "");
        refreshProfile();
        // The login button is shown only while there is no phone login, and desk info is loaded
        // only with one.
        loginBtn.setVisibility(loginIn ? View.GONE : View.VISIBLE);
        if (loginIn) {
            loadDeskInfo(Prefs.getString(getContext(), "telephone"));
        }
    }

    private void refreshProfile() {
        // A gender other than "f" or "m" leaves the current avatar image as it is.
        if ("f".equals(UserSession.gender)) {
            Glide.with(this).load(avatarResources[1]).into(avatar);
        } else if ("m".equals(UserSession.gender)) {
            Glide.with(this).load(avatarResources[0]).into(avatar);
        }
        if (taobaoLogin.isLogin()) {
            taobaoLoginIcon.setVisibility(View.VISIBLE);
        } else {
            taobaoLoginIcon.setVisibility(View.GONE);
        }

        // A stored avatar URL is loaded after the gender image, so when it is present it is the
        // image shown.
        String avatar = Prefs.getString(getContext(), "avatar");
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.loadImage(this, avatar, this.avatar);
        }
    }
}
