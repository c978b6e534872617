/*
 * Runs the login screen, either with a phone number and an auth code or through a ShareSDK
 * platform login (Weibo, WeChat or QQ). gainAuthCode checks the number, starts a 60-second
 * countdown on the code button and asks the server for a code. A successful reply saves the token
 * and number in UserSession, and login then sends that saved number with the typed code. The
 * platform buttons authorize a platform, whose onComplete callback hands its exported data to
 * loginWithPlatform. Both paths store the token, the user id and a login flag in Prefs, then close
 * the screen.
 */
package com.zalbetor.huimai.act;

import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Explode;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.data.UserSession;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.CommonBean;
import com.zalbetor.huimai.bean.LoginPlatFormBean;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.util.Prefs;
import com.zalbetor.huimai.util.NetworkUtils;

import java.util.HashMap;

import rx.Subscriber;

public class LoginActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.gain_auth_code)
    TextView gainAuthCodeView;
    @BindView(R.id.login_number)
    EditText number;
    @BindView(R.id.login_auth_code)
    EditText authCode;
    @BindView(R.id.login_number_clear)
    ImageButton cleanNum;

    /**
     * True while the countdown runs, so further code requests are blocked; gainAuthCode sets it
     * and the timer's onFinish clears it.
     */
    private boolean codeCounting;
    /**
     * A new timer is created for each code request and stays null until the first one, which is
     * why onDestroy checks it.
     */
    CountDownTimer countDownTimer;
    /**
     * Tag of the last platform button tapped (weibo_login, wechat_login or qq_login);
     * loginWithPlatform sends it with the platform data, and it is null until one of those buttons
     * is used.
     */
    private String loginPlatform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        // Explode and window transitions exist only from Lollipop on, hence the version guard
        // around the annotated helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupEnterTransition();
        }

        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the text after the edit: the clear button shows while the field holds any
                // text.
                cleanNum.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Explode explode = new Explode();
        explode.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
        getWindow().setEnterTransition(explode);
    }

    @OnClick(R.id.login_exit)
    void exitLogin() {
        // On Lollipop and later the screen leaves with its window transition; older versions
        // simply finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @OnClick(R.id.login_number_clear)
    void clearPhone() {
        number.setText("");
        number.requestFocus();
        cleanNum.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.gain_auth_code)
    void gainAuthCode() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }

        String phone = number.getText().toString();
        // Only length is checked: an entry of 10 characters is rejected, while any 11 or more
        // characters pass, digits or not.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            Toast.makeText(this, R.string.tel_format_error, Toast.LENGTH_LONG).show();
            number.requestFocus();
            return;
        }

        // Taps during a running countdown do nothing, so only one code request is made per 60
        // seconds unless a failure resets the timer.
        if (!codeCounting) {
            codeCounting = !codeCounting;
            gainAuthCodeView.setBackgroundResource(R.mipmap.list_btn_send_nor);
            // Runs for 60000 ms and ticks every 1000 ms.
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division gives whole seconds: with 45300 ms left, the button shows
                    // 45 followed by the time_count text.
                    gainAuthCodeView.setText(millisUntilFinished / 1000 + getString(R.string.time_count));
                }

                @Override
                public void onFinish() {
                    // Flips the flag back to false and restores the button's text and background,
                    // so a new code can be requested.
                    codeCounting = !codeCounting;
                    gainAuthCodeView.setText(R.string.gain_code);
                    gainAuthCodeView.setBackgroundResource(R.mipmap.list_btn_send_sel);
                }
            }.start();

            // The countdown starts before the request; a failed send ends it again.
            requestAuthCode(phone);
        }
    }

    //获取验证码请求
    private void requestAuthCode(final String phone) {
        Subscriber<CommonBean> observer = new Subscriber<CommonBean>() {
            @Override
            public void onNext(CommonBean bean) {
                handleResult(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed send ends the countdown at once, so the user can ask again.
                countDownTimer.cancel();
                // cancel does not call onFinish, so it is called by hand to clear codeCounting and
                // reset the button.
                countDownTimer.onFinish();
                Toast.makeText(LoginActivity.this, "发送失败,请稍后再试", Toast.LENGTH_LONG).show();
            }

            public void handleResult(CommonBean bean) {
                Toast.makeText(LoginActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                // The server message is shown in every case. Only an exact Okay code stores the
                // token and this phone number, and login later sends that number instead of the
                // field's current text.
                if ("Okay".equals(bean.getCode())) {
                    UserSession.token = bean.getResult().getToken();
                    UserSession.telephone = phone;
                    authCode.requestFocus();
                }
            }
        };

        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().sendAuthCode(observer, phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested; cancelling stops the ticks from updating the views
        // of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    //登陆
    @OnClick(R.id.login)
    void login() {
        // The field is validated here, but the request below sends UserSession.telephone.
        // requestAuthCode sets that value on a successful reply, so the number sent is the one
        // from the last successful code request.
        String phone = number.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            Toast.makeText(this, R.string.tel_format_error, Toast.LENGTH_LONG).show();
            number.requestFocus();
            return;
        }
        String code = authCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.auth_code_error, Toast.LENGTH_LONG).show();
            authCode.requestFocus();
            return;
        }

        // Progress dialog shown while logging in; onCompleted or onError dismisses it.
        final MaterialDialog dialog = new MaterialDialog.Builder(this).
                title(R.string.login_hint)
                .content(R.string.logining)
                .progress(true, 0).
                cancelable(false).progressIndeterminateStyle(true).show();

        Subscriber<CommonBean> observer = new Subscriber<CommonBean>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onNext(CommonBean bean) {
                handleResult(bean);
            }

            @Override
            public void onCompleted() {
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                dialog.dismiss();
                Toast.makeText(LoginActivity.this, "登录失败,请稍后再试", Toast.LENGTH_LONG).show();
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void handleResult(CommonBean bean) {
                Toast.makeText(LoginActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                // On success the token and user id are kept in UserSession and copied to Prefs,
                // where tel_login marks the user as logged in for other screens such as
                // LottoActivity.
                if ("Okay".equals(bean.getCode())) {
                    UserSession.token = bean.getResult().getToken();
                    UserSession.userId = bean.getResult().getUserId();

                    Prefs.putBoolean(LoginActivity.this, "tel_login", true);
                    Prefs.putString(LoginActivity.this, "telephone", UserSession.telephone);
                    Prefs.putString(LoginActivity.this, "token", UserSession.token);
                    Prefs.putString(LoginActivity.this, "userId", UserSession.userId);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                }
            }
        };

        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().loginByPhone(observer, UserSession.telephone, code);
    }


    @OnClick(R.id.login_weibo)
    void loginWeibo() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        // Each platform button follows the same order: attach this activity as listener, call
        // SSOSetting(false), authorize, request the user profile, then record the platform tag.
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(this);
        weibo.SSOSetting(false);
        weibo.authorize();
        weibo.showUser(null);
        loginPlatform = "weibo_login";
    }

    @OnClick(R.id.login_wechat)
    void loginWechat() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the WeChat path shows a waiting toast before it authorizes.
        Toast.makeText(this, "启动中请稍后...", Toast.LENGTH_LONG).show();

        Platform wechatfriends = ShareSDK.getPlatform(Wechat.NAME);
        wechatfriends.setPlatformActionListener(this);
        wechatfriends.SSOSetting(false);
        wechatfriends.authorize();
        wechatfriends.showUser(null);
        loginPlatform = "wechat_login";
    }

    @OnClick(R.id.login_qq)
    void loginQQ() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(this, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
            return;
        }
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.SSOSetting(false);
        qq.authorize();
        qq.showUser(null);
        loginPlatform = "qq_login";
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // Saves the platform's user icon under avatar, then sends the string exported from the
        // platform database to the server login.
        Prefs.putString(LoginActivity.this, "avatar", platform.getDb().getUserIcon());
        loginWithPlatform(platform.getDb().exportData());
    }

    /**
     * Platform errors and cancellations are ignored: no message is shown and the screen stays
     * open.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }


    //平台登陆接口调用
    public void loginWithPlatform(String exportedData) {

        Subscriber<LoginPlatFormBean> observer = new Subscriber<LoginPlatFormBean>() {
            @Override
            public void onNext(LoginPlatFormBean bean) {
                handleLoginResult(bean);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(LoginActivity.this, "登录失败,请稍后再试", Toast.LENGTH_LONG).show();
            }

            public void handleLoginResult(LoginPlatFormBean bean) {
                // The check uses contains, so any code that includes Okay counts as success,
                // unlike the exact match in the phone flow.
                if (bean.getCode().contains("Okay")) {
                    UserSession.token = bean.getData().getToken();
                    UserSession.userId = bean.getData().getUserId();

                    // tel_login is set to true here as well, and the platform nickname is saved
                    // under the telephone key, so readers of those keys see platform logins the
                    // same way as phone logins.
                    Prefs.putBoolean(LoginActivity.this, "tel_login", true);
                    Prefs.putString(LoginActivity.this, "telephone", bean.getData().getNickName());
                    Prefs.putString(LoginActivity.this, "token", UserSession.token);
                    Prefs.putString(LoginActivity.this, "userId", UserSession.userId);

                    // Closes without the exit transition that the phone login uses.
                    LoginActivity.this.finish();
                }
            }
        };

        RequestLifecycle.getInstance().bind(this, observer);
        // loginPlatform supplies the tag of the button that started this authorization.
        ApiService.getInstance().loginByPlatform(observer, exportedData, loginPlatform);
    }
}
