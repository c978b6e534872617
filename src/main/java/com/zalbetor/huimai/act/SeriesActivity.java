/*
 * Shows a two-column grid of products for the "seriesId" extra, titled with the "keyword" extra,
 * and loads it page by page. loadData advances page and requests that page. handleSeries stores
 * the response in seriesBean, clears the list for page 1, drops the trailing load-more placeholder
 * and appends the new items. Scrolling to the end adds that placeholder and schedules the next
 * load, while pull-to-refresh resets page to 0 so the next load fetches page 1 again. loadingMore
 * links the placeholder to the grid's span sizes.
 */
package com.zalbetor.huimai.act;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.SeriesAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.SeriesBean;
import com.zalbetor.huimai.listener.ScrollLoadListener;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.util.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class SeriesActivity extends BaseActivity {

    @BindView(R.id.toolbar_navigation)
    ImageView mBack;

    @BindView(R.id.series_refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.toolbar_title)
    TextView mTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.series_result_recycler)
    RecyclerView recyclerView;

    private List<SeriesBean.ProductsBean.DataBean> productList;
    private SeriesAdapter seriesAdapter;
    private String seriesId;
    /**
     * The last page requested; loadData increments it before the request, so the first load asks
     * for page 1.
     */
    private int page;
    private SeriesBean seriesBean;
    /**
     * True from the moment a placeholder is added until a request completes or fails.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_series;
    }

    @Override
    protected void initViews() {
        initData();
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set to 0 rather than 1 because loadData increments before requesting, giving
                // page 1, which makes handleSeries clear the old list.
                page = 0;
                loadData();
            }
        });
        productList = new ArrayList<>();
        seriesAdapter = new SeriesAdapter(this, productList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // While loading more, the last item is the placeholder and spans both columns;
                // every product takes one column.
                return loadingMore && position == productList.size() - 1 ? 2 : 1;
            }
        });
        recyclerView.setAdapter(seriesAdapter);
        recyclerView.addOnScrollListener(new ScrollLoadListener() {
            @Override
            public void onLoadMore() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = true;
                        // Relies on seriesBean from an earlier response. An empty next-page value
                        // adds a null entry and sends no further request; otherwise an empty
                        // DataBean is added and loadData runs after 500 ms.
                        boolean noMore = TextUtils.isEmpty(seriesBean.getProducts().getNextPage());
                        SeriesBean.ProductsBean.DataBean bean = new SeriesBean.ProductsBean.DataBean();
                        productList.add(noMore ? null : bean);
                        seriesAdapter.notifyItemInserted(productList.size() - 1);
                        if (!noMore) {
                            HandlerUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 500L);
                        }
                    }
                });
            }
        });
        loadData();
    }

    private void initData() {
        String key = getIntent().getStringExtra("keyword");
        mTitle.setText(key);
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.mipmap.nav_icon_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        seriesId = getIntent().getStringExtra("seriesId");
    }


    private void loadData() {
        page++;
        Subscriber sub = new Subscriber<SeriesBean>() {
            @Override
            public void onCompleted() {
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                loadingMore = false;
            }

            @Override
            public void onError(Throwable throwable) {
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
                // A failed load-more drops its placeholder and gives its page back, so the next
                // load asks for the same page again.
                if (loadingMore) {
                    page--;
                    productList.remove(productList.size() - 1);
                    seriesAdapter.notifyItemRemoved(productList.size());
                    loadingMore = false;
                }
            }

            @Override
            public void onNext(SeriesBean seriesBean) {
                handleSeries(seriesBean);
            }

            public void handleSeries(SeriesBean bean) {
                seriesBean = bean;
                // An empty data list changes nothing, so a placeholder already in the list stays
                // there.
                if (bean.getProducts().getData().size() > 0) {
                    if (page == 1) {
                        productList.clear();
                    }
                    // The last entry is taken to be the placeholder added by onLoadMore: with 20
                    // products plus the placeholder, index 20 is removed before the new page is
                    // appended. On page 1 the list was just cleared, so nothing is removed.
                    if (productList.size() != 0) {
                        productList.remove(productList.size() - 1);
                    }
                    productList.addAll(bean.getProducts().getData());
                    seriesAdapter.notifyDataSetChanged();
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, sub);
        ApiService.getInstance().getSeriesProducts(sub, seriesId, page);
    }

}
