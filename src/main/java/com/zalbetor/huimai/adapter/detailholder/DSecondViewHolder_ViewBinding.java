/*
 * Connects a DSecondViewHolder to its item layout. The constructor finds each required view by id,
 * checks its type, stores it in the matching holder field, and makes the buy button call buying()
 * through a debouncing click listener. unbind() reverses all of this by nulling the fields,
 * detaching the listener and dropping the target. It can run once only: a second call finds target
 * null and throws IllegalStateException.
 */
package com.zalbetor.huimai.adapter.detailholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class DSecondViewHolder_ViewBinding<T extends DSecondViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held here because the holder has no field for the buy button, and unbind() still needs it to
   * remove the listener.
   */
  private View buyingView;

  @UiThread
  public DSecondViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.baoyouFlag = Utils.findRequiredViewAsType(source, R.id.item_d_second_by, "field 'baoyouFlag'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_d_second_name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_d_second_price, "field 'price'", TextView.class);
    target.oriPrice = Utils.findRequiredViewAsType(source, R.id.item_d_second_oriprice, "field 'oriPrice'", TextView.class);
    target.countAeva = Utils.findRequiredViewAsType(source, R.id.item_d_second_count_and_evaluate, "field 'countAeva'", TextView.class);
    target.counprice = Utils.findRequiredViewAsType(source, R.id.item_d_second_counprice, "field 'counprice'", TextView.class);
    target.limitime = Utils.findRequiredViewAsType(source, R.id.item_d_second_limit_time, "field 'limitime'", TextView.class);
    View view;
    // The buy button is looked up only to attach its click handler, so the description names the
    // method rather than a field.
    view = Utils.findRequiredView(source, R.id.item_d_second_buying, "method 'buying'");
    buyingView = view;
    // The debouncing listener filters rapid repeat clicks, so one double tap does not run buying()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buying();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baoyouFlag = null;
    target.name = null;
    target.price = null;
    target.oriPrice = null;
    target.countAeva = null;
    target.counprice = null;
    target.limitime = null;

    buyingView.setOnClickListener(null);
    buyingView = null;

    this.target = null;
  }
}
