/*
 * Wires a ClassifyActivity to its inflated layout. The constructor looks up the refresh layout and
 * the recycler by id and stores them in the activity's fields. It also attaches debounced click
 * listeners that forward the search and back buttons to doSearch and goBack. unbind reverses each
 * step and clears the target, so it may run once per binding; a second call throws
 * IllegalStateException.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class ClassifyActivity_ViewBinding<T extends ClassifyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener it attached, because the activity has no field
     * for these two buttons.
     */
    private View searchDoView;
    private View searchBackView;

    @UiThread
    public ClassifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // description string names the field in that message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.classify_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.classify_recycler, "field 'mRecyclerView'", RecyclerView.class);
        searchDoView = Utils.findRequiredView(source, R.id.search_classify_do, "method 'doSearch'");
        searchDoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSearch();
            }
        });
        searchBackView = Utils.findRequiredView(source, R.id.search_classify_back, "method 'goBack'");
        searchBackView.setOnClickListener(new DebouncingOnClickListener() {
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

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        searchDoView.setOnClickListener(null);
        searchDoView = null;

        searchBackView.setOnClickListener(null);
        searchBackView = null;

        // Nulling the target last makes any later unbind fail the check above instead of touching
        // cleared views.
        this.target = null;
    }
}
