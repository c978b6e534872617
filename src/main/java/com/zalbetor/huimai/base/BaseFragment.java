/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutId without attaching it,
 * binds the views to this fragment and calls initViews before returning the root. onDestroyView
 * cancels requests keyed on this fragment and then unbinds, so bound fields are null while the
 * fragment exists without a view.
 */
package com.zalbetor.huimai.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbetor.huimai.common.RequestLifecycle;

/**
 * Inflates getLayoutId(), binds its views and calls initViews(); unbinds and cancels its requests when the view goes.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    /**
     * Empty hook that subclasses may override to handle a message string.
     */
    protected void onMessage(String msg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        RequestLifecycle.getInstance().cancel(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}
