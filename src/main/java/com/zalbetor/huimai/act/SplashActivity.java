/*
 * Shows the splash layout, then sets RESULT_OK and finishes after a 1500 ms delay posted through
 * HandlerUtils. onDestroy removes the pending runnable, so a splash closed early never runs
 * setResult and finish afterwards.
 */
package com.zalbetor.huimai.act;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.util.HandlerUtils;

/**
 * Shows the splash image, then answers MainActivity's request with RESULT_OK and closes.
 */
public class SplashActivity extends BaseActivity {

    private Runnable close = new Runnable() {
        @Override
        public void run() {
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        HandlerUtils.postDelayed(close, 1500);
    }

    @Override
    protected void onDestroy() {
        HandlerUtils.removeCallbacks(close);
        super.onDestroy();
    }
}
