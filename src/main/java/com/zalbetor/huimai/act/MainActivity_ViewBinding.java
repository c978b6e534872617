/*
 * Binds MainActivity's pager, navigation group and news button to their fields by id, and the
 * constructor throws if a view is missing or of the wrong type. unbind nulls the three fields and
 * throws if called again after the bindings were cleared.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.view.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content, "field 'mViewPager'", NoScrollViewPager.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mBottomNavigationView'", RadioGroup.class);
    target.homeRB = Utils.findRequiredViewAsType(source, R.id.navigation_news, "field 'homeRB'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mBottomNavigationView = null;
    target.homeRB = null;

    this.target = null;
  }
}
