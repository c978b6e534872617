/*
 * Binds SearchActivity's toolbar, text field and reset icon from the layout. Clicks on the reset,
 * search and back views are routed to reset, doSearch and goBack through debounced listeners.
 * unbind clears all of this once and throws if called again.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  private View resetView;

  private View doSearchView;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtSearchTxt = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mEtSearchTxt'", EditText.class);
    // The reset view is both a field and a click target, so it is looked up once and then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.search_reset, "field 'mIvReset' and method 'reset'");
    target.mIvReset = Utils.castView(view, R.id.search_reset, "field 'mIvReset'", ImageView.class);
    // Kept so unbind can detach its listener; the same pattern holds for the search and back
    // views.
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_do, "method 'doSearch'");
    doSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'goBack'");
    backView = view;
    // The debounce means rapid repeat taps on back call goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; target is set to null below, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearchTxt = null;
    target.mIvReset = null;

    resetView.setOnClickListener(null);
    resetView = null;
    doSearchView.setOnClickListener(null);
    doSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
