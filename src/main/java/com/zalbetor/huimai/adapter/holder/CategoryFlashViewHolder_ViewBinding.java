/*
 * Sets CategoryFlashViewHolder's title and padding-block fields from the item layout. unbind()
 * clears both fields and the target, and calling it twice throws IllegalStateException.
 */
package com.zalbetor.huimai.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class CategoryFlashViewHolder_ViewBinding<T extends CategoryFlashViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFlashViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.flash_title, "field 'title'", TextView.class);
    // The block is kept as a plain View because the holder only changes its visibility.
    target.view = Utils.findRequiredView(source, R.id.flash_padding_block, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.view = null;

    this.target = null;
  }
}
