/*
 * Sends the text typed into feedback_text to the server when the send button is pressed. send
 * trims the input and refuses an empty result with a toast before any request is made. Otherwise
 * it binds a subscriber to RequestLifecycle and calls ApiService. The server's message is toasted
 * for every reply, but the screen closes only when the code is "Okay". A failed request toasts a
 * generic error and keeps the typed text for another try.
 */
package com.zalbetor.huimai.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.CommonBean;
import com.zalbetor.huimai.common.RequestLifecycle;

import rx.Subscriber;

/**
 * Sends the user's feedback text to the server; empty text is refused.
 */
public class FeedbackActivity extends BaseActivity {

    private EditText content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        content = findViewById(R.id.feedback_text);
        findViewById(R.id.feedback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and is refused
        // without a request.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Subscriber<CommonBean> observer = new Subscriber<CommonBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(FeedbackActivity.this, "提交失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CommonBean bean) {
                // The message is shown before the code is checked, so the user sees the server's
                // explanation for a refusal as well as for a success.
                Toast.makeText(FeedbackActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                if ("Okay".equals(bean.getCode())) {
                    finish();
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().sendFeedback(observer, text);
    }
}
