/*
 * Shows the help questions and answers that live as static text in the activity_call_center
 * layout. The only behaviour wired here is the back control, which finishes the screen.
 */
package com.zalbetor.huimai.act;

import android.view.View;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.base.BaseActivity;

/**
 * The help questions and answers, as text of the layout.
 */
public class CallCenterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_center;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.call_center_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
