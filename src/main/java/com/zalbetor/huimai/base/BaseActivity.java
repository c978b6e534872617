/*
 * Gives activities a shared lifecycle. onCreate sets the subclass's layout, binds its annotated
 * views and only then calls initViews, so an override of initViews can use the bound fields.
 * onDestroy cancels the requests registered under this activity and then unbinds the views. A
 * helper shows or hides a loading overlay with a spinning icon.
 */
package com.zalbetor.huimai.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbetor.huimai.common.RequestLifecycle;

/**
 * Sets the layout of getLayoutId(), binds its views and calls initViews(); unbinds and cancels its requests on destroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Refers to this activity from onCreate on; it is null before that.
     */
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, because it looks up views in the content that was
        // just set.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    /**
     * Shows or hides the overlay. On show, it spins the icon one full turn per second around its
     * own centre (pivots 0.5, relative to self), repeating until hidden. On hide, it stops the
     * spin.
     */
    protected void showLoading(RelativeLayout parent, ImageView view, boolean show) {
        parent.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            view.startAnimation(rotate);
        } else {
            view.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled under this activity's key before super.onDestroy and before the
        // views are unbound.
        RequestLifecycle.getInstance().cancel(this);
        super.onDestroy();
        // Unbinding sets the bound view fields to null, so code still running after this must not
        // use them.
        unbinder.unbind();
    }
}
