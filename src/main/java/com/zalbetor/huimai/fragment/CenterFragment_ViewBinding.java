/*
 * Connects CenterFragment to its inflated layout: it assigns eight view fields and attaches eleven
 * click listeners that call the fragment's handler methods. The login and Taobao views are both a
 * field and a click target, so each is found once, cast to TextView, and given a listener. Every
 * listener is a ButterKnife DebouncingOnClickListener, which ignores rapid repeat taps. The
 * clicked views are kept in fields so unbind can detach their listeners and release them along
 * with the fragment's fields.
 */
package com.zalbetor.huimai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbetor.huimai.R;

public class CenterFragment_ViewBinding<T extends CenterFragment> implements Unbinder {
    protected T target;

    private View loginView;
    private View authView;
    private View signDeskView;
    private View helpsView;
    private View settingsView;
    private View feedbackView;
    private View lottoView;
    private View allOrderView;
    private View collectView;
    private View recordView;
    private View shareOtherView;

    @UiThread
    public CenterFragment_ViewBinding(final T target, View source) {
        // The target is kept so that unbind can clear the fragment's fields and detect a second
        // call.
        this.target = target;

        target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
        // The description string names both the field and the method, so a missing view reports
        // both in its error.
        View view = Utils.findRequiredView(source, R.id.login, "field 'loginBtn' and method 'logIn'");
        // castView checks that the view found is a TextView before assigning it, so a wrong type
        // fails here rather than later.
        target.loginBtn = Utils.castView(view, R.id.login, "field 'loginBtn'", TextView.class);
        loginView = view;
        // Clicks are forwarded to the fragment through the final target parameter, which the
        // listener captures.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logIn();
            }
        });
        target.taobaoLoginIcon = Utils.findRequiredViewAsType(source, R.id.taobao_login_icon, "field 'taobaoLoginIcon'", ImageView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
        target.deskState = Utils.findRequiredViewAsType(source, R.id.desk_state, "field 'deskState'", TextView.class);
        target.deskTime = Utils.findRequiredViewAsType(source, R.id.desk_time, "field 'deskTime'", TextView.class);
        // Same pattern as the login view: one lookup serves both the auth label field and the
        // toAuthTaobao click handler.
        View authButton = Utils.findRequiredView(source, R.id.taobao, "field 'authState' and method 'toAuthTaobao'");
        target.authState = Utils.castView(authButton, R.id.taobao, "field 'authState'", TextView.class);
        authView = authButton;
        authButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAuthTaobao();
            }
        });

        // Views bound only for clicks are not assigned to the fragment; they are kept only here
        // for unbind.
        signDeskView = Utils.findRequiredView(source, R.id.sign_desk, "method 'signInDesk'");
        signDeskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signInDesk();
            }
        });

        helpsView = Utils.findRequiredView(source, R.id.helps, "method 'toHelps'");
        helpsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toHelps();
            }
        });

        settingsView = Utils.findRequiredView(source, R.id.settings, "method 'toSettings'");
        settingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toSettings();
            }
        });

        // The feedback view is wired to toFeedback.
        feedbackView = Utils.findRequiredView(source, R.id.feedback, "method 'toFeedback'");
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toFeedback();
            }
        });

        lottoView = Utils.findRequiredView(source, R.id.lotto, "method 'toLottos'");
        lottoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toLottos();
            }
        });

        allOrderView = Utils.findRequiredView(source, R.id.all_order, "method 'showAllOrder'");
        allOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAllOrder();
            }
        });

        collectView = Utils.findRequiredView(source, R.id.collect, "method 'collect'");
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collect();
            }
        });

        recordView = Utils.findRequiredView(source, R.id.record, "method 'jumpHistory'");
        recordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpHistory();
            }
        });

        shareOtherView = Utils.findRequiredView(source, R.id.share_other, "method 'showCleanCache'");
        shareOtherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCleanCache();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment's view fields are cleared, so any code that still runs afterwards must
        // check them for null.
        target.telephone = null;
        target.loginBtn = null;
        target.taobaoLoginIcon = null;
        target.avatar = null;
        target.points = null;
        target.deskState = null;
        target.deskTime = null;
        target.authState = null;

        // Each listener is detached before its view is released, so a view that outlives the
        // binding no longer holds the fragment through its listener.
        loginView.setOnClickListener(null);
        loginView = null;
        authView.setOnClickListener(null);
        authView = null;
        signDeskView.setOnClickListener(null);
        signDeskView = null;
        helpsView.setOnClickListener(null);
        helpsView = null;
        settingsView.setOnClickListener(null);
        settingsView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        lottoView.setOnClickListener(null);
        lottoView = null;
        allOrderView.setOnClickListener(null);
        allOrderView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        shareOtherView.setOnClickListener(null);
        shareOtherView = null;

        // Clearing the target last is what makes a repeated unbind throw.
        this.target = null;
    }
}
