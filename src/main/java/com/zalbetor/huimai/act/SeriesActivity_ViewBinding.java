/*
 * Butter Knife binding that fills SeriesActivity's view fields from the source view when it is
 * constructed, and clears them again on unbind. Each lookup is required: a missing id or a view of
 * the wrong type throws at once, with the field name in the message. The binding is single-use.
 * unbind nulls target, so a second unbind throws IllegalStateException.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

/**
 * Binds SeriesActivity's toolbar, refresh layout and list; no click listeners are bound here.
 */
public class SeriesActivity_ViewBinding<T extends SeriesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SeriesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.toolbar_navigation, "field 'mBack'", ImageView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.series_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.series_result_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields drops its references to the views after unbind. Any later use
    // of those fields then fails at once instead of touching detached views.
    target.mBack = null;
    target.mRefresh = null;
    target.mTitle = null;
    target.mToolbar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
