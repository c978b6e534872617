/*
 * Binds an ElementDetailActivity to its layout. The loading image, its parent, the recycler and
 * the title text are looked up by id into the activity's fields, and debounced clicks on the back
 * button call goBack. unbind nulls those fields, removes the listener and clears the target; a
 * second unbind throws IllegalStateException.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class ElementDetailActivity_ViewBinding<T extends ElementDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Referenced only so unbind can detach the back listener.
     */
    private View backView;

    @UiThread
    public ElementDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ImageView.class);
        target.loadingViewParent = Utils.findRequiredViewAsType(source, R.id.loadingView_parent, "field 'loadingViewParent'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.element_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.element_detail_title, "field 'mTitle'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.element_detail_back, "method 'goBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once this is null, the activity's delayed and error callbacks see a null loadingView and
        // skip hiding the overlay.
        target.loadingView = null;
        target.loadingViewParent = null;
        target.mRecyclerView = null;
        target.mTitle = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
