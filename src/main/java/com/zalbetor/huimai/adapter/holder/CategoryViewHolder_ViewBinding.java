/*
 * Wires CategoryViewHolder's four category images to their views and to their click handlers. Each
 * id is looked up once, cast to ImageView for the holder field, kept in a private field here, and
 * given a debouncing listener that calls the matching handler method. unbind() nulls the holder
 * fields, removes all four listeners, then drops the kept views and the target. A second call
 * throws IllegalStateException.
 */
package com.zalbetor.huimai.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class CategoryViewHolder_ViewBinding<T extends CategoryViewHolder> implements Unbinder {
  protected T target;

  /**
   * The four view references here exist so unbind() can still reach the views after it has nulled
   * the holder fields, and remove their listeners.
   */
  private View nineView;

  private View fanView;

  private View recommendView;

  private View noticeView;

  @UiThread
  public CategoryViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the description names both and an
    // error for a missing id points to each.
    view = Utils.findRequiredView(source, R.id.item_category_nine, "field 'categoryNine' and method 'clickNine'");
    // castView checks that the found view is an ImageView, and otherwise fails with the field
    // description.
    target.categoryNine = Utils.castView(view, R.id.item_category_nine, "field 'categoryNine'", ImageView.class);
    nineView = view;
    // The debouncing listener filters rapid repeat taps, so one double tap does not start
    // SpecialActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNine();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_category_fans, "field 'categoryFans' and method 'clickFan'");
    target.categoryFans = Utils.castView(view, R.id.item_category_fans, "field 'categoryFans'", ImageView.class);
    fanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFan();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_category_recommend, "field 'categoryRecommend' and method 'clickRecommend'");
    target.categoryRecommend = Utils.castView(view, R.id.item_category_recommend, "field 'categoryRecommend'", ImageView.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_category_notice, "field 'categoryNotice' and method 'clickNotice'");
    target.categoryNotice = Utils.castView(view, R.id.item_category_notice, "field 'categoryNotice'", ImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryNine = null;
    target.categoryFans = null;
    target.categoryRecommend = null;
    target.categoryNotice = null;

    // Removing each listener lets go of the anonymous listener objects, which hold a reference to
    // the target.
    nineView.setOnClickListener(null);
    nineView = null;
    fanView.setOnClickListener(null);
    fanView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;

    this.target = null;
  }
}
