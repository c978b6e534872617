/*
 * Wires the six view fields of a SeriesAdapter product row holder to children of the inflated row,
 * and clears them again on unbind. The constructor looks up each view by id with a type check, and
 * unbind nulls the same fields and then the target, so each binding can be unbound once.
 */
package com.zalbetor.huimai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class SeriesAdapter$ItemAdapter_ViewBinding<T extends SeriesAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public SeriesAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given type; the quoted field name goes into that error message.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.item_search_image, "field 'sdv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_search_name, "field 'name'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.item_search_new_price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.item_search_old_price, "field 'oldPrice'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.item_search_sales, "field 'sales'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.item_search_discount_coupon, "field 'discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdv = null;
    target.name = null;
    target.newPrice = null;
    target.oldPrice = null;
    target.sales = null;
    target.discount = null;

    // Clearing target last is what makes a repeated unbind fail at the null check above instead of
    // touching a released holder.
    this.target = null;
  }
}
