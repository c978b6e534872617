/*
 * Binds the single image view of a SpecialAdapter top-image holder to splash_pic when constructed
 * and clears it on unbind; a second unbind throws because target is already null.
 */
package com.zalbetor.huimai.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class SpecialAdapter$TopImageHolder_ViewBinding<T extends SpecialAdapter.TopImageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialAdapter$TopImageHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no splash_pic view or it is not an ImageView.
    target.sdv = Utils.findRequiredViewAsType(source, R.id.splash_pic, "field 'sdv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdv = null;

    this.target = null;
  }
}
