/*
 * Looks up the eight views of a product row inside the given item view and stores them on the
 * holder's fields, then sets them all back to null on unbind. The constructor fills the fields, so
 * it must run before the holder reads them. Unbind works only once: the first call clears the
 * target, and any later call finds it null and throws.
 */
package com.zalbetor.huimai.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

/**
 * Binds ContentViewHolder's product block and images. Unbind clears them.
 */
public class ContentViewHolder_ViewBinding<T extends ContentViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ContentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout that lacks any of these ids cannot be bound.
    target.contentPart1 = Utils.findRequiredViewAsType(source, R.id.content_part1, "field 'contentPart1'", LinearLayout.class);
    target.seriesSdv = Utils.findRequiredViewAsType(source, R.id.item_sales_series_image, "field 'seriesSdv'", ImageView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.item_sales_image, "field 'sdv'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_sales_price, "field 'price'", TextView.class);
    target.oriPrice = Utils.findRequiredViewAsType(source, R.id.item_sales_ori_price, "field 'oriPrice'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.item_sales_count, "field 'count'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.item_sales_couponPrice, "field 'couponPrice'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_sales_name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentPart1 = null;
    target.seriesSdv = null;
    target.sdv = null;
    target.price = null;
    target.oriPrice = null;
    target.count = null;
    target.couponPrice = null;
    target.name = null;

    // The target is cleared last, so a second unbind fails at the check above instead of quietly
    // doing nothing.
    this.target = null;
  }
}
