/*
 * Sets DTopViewHolder's pager and dot-row fields from the item layout by id, failing if either
 * view is missing or of the wrong type. unbind() nulls both fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.zalbetor.huimai.adapter.detailholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class DTopViewHolder_ViewBinding<T extends DTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.item_d_top_vp, "field 'mViewPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.item_d_top_points_behind, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null, a pending AutoScrollTask post finds mViewPager null and skips the page
    // change.
    target.mViewPager = null;
    target.llContainer = null;

    this.target = null;
  }
}
