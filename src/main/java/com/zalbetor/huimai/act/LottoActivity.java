/*
 * Shows a promotion web page in a JavaScript-bridge WebView once the user is logged in. initViews
 * checks the tel_login flag that LoginActivity writes. Without that flag it starts LoginActivity
 * for a result and loads the page when the result arrives. The page can call the getUserId handler
 * to read UserSession.userId.
 */
package com.zalbetor.huimai.act;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.gzsll.jsbridge.WVJBWebView;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.data.UserSession;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.util.Prefs;
import com.zalbetor.huimai.util.WebViewHelper;

public class LottoActivity extends BaseActivity {

    /**
     * Request code that identifies the LoginActivity result in onActivityResult.
     */
    private static int REQUEST_LOGIN = 10003;

    @BindView(R.id.lotto_webview)
    WVJBWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lotto;
    }

    @Override
    protected void initViews() {
        ensureLoggedIn();
    }

    private void ensureLoggedIn() {
        if (!Prefs.getBoolean(this, "tel_login")) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, REQUEST_LOGIN);
        } else {
            loadLottoPage();
        }
    }

    @OnClick(R.id.lotto_close)
    void closeLotto() {
        finish();
    }


    private void loadLottoPage() {
        WebViewHelper.setup(this, mWebView);
        mWebView.loadUrl("https://promo.example/lottery-page/");
        mWebView.registerHandler("getUserId", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Answers with the value UserSession.userId holds when the page asks, not its
                // value at load time.
                callback.callback(UserSession.userId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for the login request loads the page.
        if (REQUEST_LOGIN == requestCode) {
            loadLottoPage();
        }
    }
}
