/*
 * Binds an ExchangeActivity to its toolbar and list views. Title, toolbar, back image and recycler
 * are looked up by id. The message view is both stored as mMessage and given a debounced listener
 * that calls checkRecord. unbind nulls each field, removes that listener and clears the target,
 * and it throws IllegalStateException if called again.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
    protected T target;

    private View messageView;

    @UiThread
    public ExchangeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // One lookup serves both the field and the click method, so its description names both;
        // castView then checks that the view is a TextView before it is stored in mMessage.
        messageView = Utils.findRequiredView(source, R.id.toolbar_message, "field 'mMessage' and method 'checkRecord'");
        target.mMessage = Utils.castView(messageView, R.id.toolbar_message, "field 'mMessage'", TextView.class);
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkRecord();
            }
        });
        // No listener is attached to the back image here, because ExchangeActivity sets its own in
        // initViews.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.exchange_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitle = null;
        target.mToolbar = null;
        target.mMessage = null;
        target.mBack = null;
        target.mRecyclerView = null;

        // Only this listener is removed; the back listener set by the activity is left as it is.
        messageView.setOnClickListener(null);
        messageView = null;

        this.target = null;
    }
}
