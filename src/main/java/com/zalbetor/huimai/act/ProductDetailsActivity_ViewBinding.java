/*
 * Connects ProductDetailsActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each required view in source, casts it to the field's type and
 * stores it on the target. It then attaches debounced click listeners that call buying, collect
 * and share. unbind reverses this once, clearing the fields and detaching the listeners.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners, since the target has no
   * fields for them.
   */
  private View buyView;

  private View collectView;

  private View shareView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the description string, so a missing or wrongly typed view
    // reports which binding failed.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_details_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.product_details_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.product_details_cpunpon, "field 'mTvBuy'", TextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.product_details_limit, "field 'limit'", TextView.class);
    target.collectIcon = Utils.findRequiredViewAsType(source, R.id.product_details_collect_icon, "field 'collectIcon'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", ImageView.class);
    target.loadingViewParent = Utils.findRequiredViewAsType(source, R.id.loadingView_parent, "field 'loadingViewParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.product_details_buy, "method 'buying'");
    buyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on buy calls buying
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buying();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_collect, "method 'collect'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_details_share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTvBuy = null;
    target.limit = null;
    target.collectIcon = null;
    target.loadingView = null;
    target.loadingViewParent = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    buyView.setOnClickListener(null);
    buyView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
