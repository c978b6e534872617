/*
 * Loads one category, identified by the "cid" intent extra, and shows it in a three-column grid.
 * initViews builds the shared list and adapter, wires pull-to-refresh to loadData, and loads once.
 * loadData binds a fresh subscriber to RequestLifecycle and asks ApiService for the category. On
 * an "Okay" reply, fillCategory rebuilds the list in place and notifies the adapter. The refresh
 * spinner is stopped on both completion and error, so a failed request never leaves it spinning.
 */
package com.zalbetor.huimai.act;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.ElementAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.CategoryBean;
import com.zalbetor.huimai.bean.Classify2Bean;
import com.zalbetor.huimai.common.RequestLifecycle;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * A category ("cid"): its top image and sub-categories in three columns, each opening its series.
 */
public class ClassifyActivity extends BaseActivity {

    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private List<Classify2Bean> dataList;
    private ElementAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initViews() {
        dataList = new ArrayList<>();
        // The adapter shares dataList and installs the GridLayoutManager with its span lookup
        // itself. So the top image spans all three columns and each sub-category takes one.
        adapter = new ElementAdapter(this, dataList, mRecyclerView, new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        loadData();
    }

    void doSearch() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    void goBack() {
        finish();
    }

    /**
     * Every refresh creates and binds a new subscriber. A reply whose code is not "Okay" leaves
     * the current grid untouched.
     */
    private void loadData() {
        Subscriber<CategoryBean> observer = new Subscriber<CategoryBean>() {
            @Override
            public void onCompleted() {
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNext(CategoryBean bean) {
                if ("Okay".equals(bean.getCode())) {
                    fillCategory(bean.getData());
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().getCategory(observer, getIntent().getStringExtra("cid"));
    }

    private void fillCategory(CategoryBean.DataBean data) {
        // The list is cleared first so a refresh replaces rows instead of appending duplicates.
        // The top row is added first, at position 0, before the sub-category cells.
        dataList.clear();
        Classify2Bean top = new Classify2Bean();
        top.type = "top";
        top.url = data.getImage();
        dataList.add(top);
        for (CategoryBean.DataBean.ItemsBean item : data.getItems()) {
            Classify2Bean content = new Classify2Bean();
            content.type = "content";
            content.url = item.getImage();
            content.title = item.getName();
            // huimai://series?seriesId=..&keyword=.., opened by ElementAdapter through DeepLinkHandler
            content.scheme = item.getScheme();
            dataList.add(content);
        }
        adapter.notifyDataSetChanged();
    }
}
