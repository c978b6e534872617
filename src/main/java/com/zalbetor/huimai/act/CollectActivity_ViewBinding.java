/*
 * Binds a CollectActivity to its layout. It looks up the swipe-menu recycler and the empty-state
 * image by id into the activity's fields, and sends debounced clicks on the back button to goBack.
 * unbind clears those fields, detaches the listener and drops the target; calling it twice throws
 * IllegalStateException.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectActivity_ViewBinding<T extends CollectActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener, since the activity keeps no reference to
     * the back button.
     */
    private View backView;

    @UiThread
    public CollectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_recycler, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.collect_null, "field 'noData'", ImageView.class);
        backView = Utils.findRequiredView(source, R.id.collect_back, "method 'goBack'");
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

        target.mRecyclerView = null;
        target.noData = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
