/*
 * Wires the nine view fields of a SpecialAdapter content row holder, both the product card views
 * and the topic image, to children of the inflated row, and nulls them on unbind. The constructor
 * looks up each view by id with a type check; unbind clears the same fields and then target, so a
 * second call throws.
 */
package com.zalbetor.huimai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class SpecialAdapter$ItemAdapter_ViewBinding<T extends SpecialAdapter.ItemAdapter> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialAdapter$ItemAdapter_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, naming the field in
    // the error.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.item_search_image, "field 'sdv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_search_name, "field 'name'", TextView.class);
    target.newPrice = Utils.findRequiredViewAsType(source, R.id.item_search_new_price, "field 'newPrice'", TextView.class);
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.item_search_old_price, "field 'oldPrice'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.item_search_sales, "field 'sales'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.item_search_discount_coupon, "field 'discount'", TextView.class);
    // fans, part1 and part2SDV are the views this holder has beyond the series row; since both
    // adapters inflate the same row layout, it must contain all of them.
    target.fans = Utils.findRequiredViewAsType(source, R.id.item_search_fans, "field 'fans'", TextView.class);
    target.part1 = Utils.findRequiredViewAsType(source, R.id.part1, "field 'part1'", RelativeLayout.class);
    target.part2SDV = Utils.findRequiredViewAsType(source, R.id.part2_image, "field 'part2SDV'", ImageView.class);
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
    target.fans = null;
    target.part1 = null;
    target.part2SDV = null;

    // Nulling target last lets the check at the top reject a repeated unbind.
    this.target = null;
  }
}
