/*
 * Binds LottoActivity's WebView field and its close button. The constructor finds both required
 * views and gives the button a debounced listener that calls closeLotto. unbind clears the field
 * and the listener, and throws if the bindings were already cleared.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gzsll.jsbridge.WVJBWebView;
import com.zalbetor.huimai.R;

public class LottoActivity_ViewBinding<T extends LottoActivity> implements Unbinder {
  protected T target;

  private View closeView;

  @UiThread
  public LottoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks lotto_webview or if that view is not a WVJBWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.lotto_webview, "field 'mWebView'", WVJBWebView.class);
    view = Utils.findRequiredView(source, R.id.lotto_close, "method 'closeLotto'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeLotto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
