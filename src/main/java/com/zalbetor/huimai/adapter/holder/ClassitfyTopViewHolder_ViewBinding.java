/*
 * Sets ClassitfyTopViewHolder's topView from the layout by id, failing if the view is missing or
 * is not an ImageView. unbind() clears the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.zalbetor.huimai.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class ClassitfyTopViewHolder_ViewBinding<T extends ClassitfyTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ClassitfyTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.item_second_top_image, "field 'topView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the holder no longer references the item view.
    target.topView = null;

    this.target = null;
  }
}
