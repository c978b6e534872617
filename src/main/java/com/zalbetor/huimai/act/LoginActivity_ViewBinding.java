/*
 * Connects LoginActivity's layout to its fields and click handlers. The constructor finds each
 * required view by id, casts it into the matching activity field where one exists, and installs a
 * debounced click listener that calls the matching activity method. unbind reverses this: it
 * clears the activity's view fields, detaches every listener and drops the target, and it throws
 * if called a second time.
 */
package com.zalbetor.huimai.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The views that carry a click listener are kept here so unbind can detach them; the activity's
   * own view fields are nulled separately.
   */
  private View gainAuthCodeView;

  private View clearNumberView;

  private View exitView;

  private View loginView;

  private View weiboView;

  private View wechatView;

  private View qqView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, when the id is missing from
    // the layout, so the layout and the annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.gain_auth_code, "field 'gainAuthCodeView' and method 'gainAuthCode'");
    target.gainAuthCodeView = Utils.castView(view, R.id.gain_auth_code, "field 'gainAuthCodeView'", TextView.class);
    gainAuthCodeView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run gainAuthCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gainAuthCode();
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.login_number, "field 'number'", EditText.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.login_auth_code, "field 'authCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_number_clear, "field 'cleanNum' and method 'clearPhone'");
    target.cleanNum = Utils.castView(view, R.id.login_number_clear, "field 'cleanNum'", ImageButton.class);
    clearNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhone();
      }
    });
    // These views are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.login_exit, "method 'exitLogin'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weibo, "method 'loginWeibo'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWeibo();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'loginWechat'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'loginQQ'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginQQ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing on
    // the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gainAuthCodeView = null;
    target.number = null;
    target.authCode = null;
    target.cleanNum = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    gainAuthCodeView.setOnClickListener(null);
    gainAuthCodeView = null;
    clearNumberView.setOnClickListener(null);
    clearNumberView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;

    this.target = null;
  }
}
