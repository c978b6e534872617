/*
 * Connects AdvanceFragment to its inflated layout by finding the recycler view and the refresh
 * layout by id and assigning them to the fragment's fields. A failed lookup or a wrong view type
 * fails here, when binding runs. unbind clears both fields.
 */
package com.zalbetor.huimai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class AdvanceFragment_ViewBinding<T extends AdvanceFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AdvanceFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recycler_advance, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.advance_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
