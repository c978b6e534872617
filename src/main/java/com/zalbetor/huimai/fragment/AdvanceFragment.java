/*
 * Shows a paged three-column grid of topics, each as a header row followed by its product rows.
 * loadTopics requests the page named by nextPage, and on a matching reply addItems turns it into
 * rows in the items list that the adapter reads, then stores the next token. The first load
 * happens when the page becomes visible with no rows. Pull-to-refresh clears nextPage to restart
 * from the first page, and scrolling near the end fetches the next page while loadingMore is
 * clear.
 */
package com.zalbetor.huimai.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.tracking.event.Analytics;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.ElementAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseFragment;
import com.zalbetor.huimai.bean.Classify2Bean;
import com.zalbetor.huimai.bean.TopicBean;
import com.zalbetor.huimai.common.RequestLifecycle;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

//专场
public class AdvanceFragment extends BaseFragment {

    @BindView(R.id.fragment_recycler_advance)
    RecyclerView recyclerView;
    @BindView(R.id.advance_refresh)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Backing list handed to the adapter; it is changed in place and never replaced, so
     * notifyDataSetChanged shows the new rows.
     */
    private List<Classify2Bean> items;
    private ElementAdapter adapter;
    /**
     * Paging token from the last accepted reply. Null or empty means the next request is for the
     * first page; after a reply, an empty value means there are no further pages to fetch.
     */
    private String nextPage;
    /**
     * Keeps the scroll trigger to one next-page request at a time; completion and failure both
     * clear it.
     */
    private boolean loadingMore;
    private boolean dataUpdated;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_advance;
    }

    @Override
    protected void initViews() {
        items = new ArrayList<>();

        adapter = new ElementAdapter(getContext(), items, recyclerView, new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With nextPage cleared, the request asks for the first page and addItems empties
                // the list before adding, so the refreshed rows replace the old ones.
                nextPage = null;
                loadTopics();
            }
        });

        Analytics.onEvent(getContext(), "topic");// 收集页面的流程日志
        // 添加列表滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes a GridLayoutManager is installed on the recycler by the time it
                // scrolls.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Fires within four rows of the end and only on downward scrolls: with 30 rows, a
                // last visible position of 26 triggers (26 >= 30 - 4) and 25 does not. An empty
                // nextPage stops paging.
                if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0 && !loadingMore && !TextUtils.isEmpty(nextPage)) {
                    loadingMore = true;
                    loadTopics();
                }
            }
        });
    }

    @Override
    protected void onMessage(String msg) {
        super.onMessage(msg);
        if ("updata".equals(msg)) {
            dataUpdated = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the page becomes visible while it has no rows yet; later pages come from
        // scrolling.
        if (isVisibleToUser && (items == null || items.isEmpty())) {
            loadTopics();
        }
    }

    private void loadTopics() {
        // A reply counts only while nextPage still holds the token it was asked with, so a page
        // that a refresh has overtaken is dropped.
        final String requested = nextPage;
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleTopic((TopicBean) o);
            }

            @Override
            public void onCompleted() {
                // Checked for null because unbinding clears the bound views while a request may
                // still be running.
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                loadingMore = false;
            }

            public void handleTopic(TopicBean topic) {
                if ("TopicListOkay".equals(topic.getCode()) && TextUtils.equals(requested, nextPage)) {
                    // addItems reads nextPage to decide whether to clear the list, so the token
                    // must be replaced only after it runs.
                    addItems(topic.getData().getItems());
                    nextPage = topic.getData().getNextPage();
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, subscriber);
        ApiService.getInstance().getTopics(subscriber, nextPage);
    }

    private void addItems(List<TopicBean.DataBean.ItemsBean> topics) {
        if (TextUtils.isEmpty(nextPage)) {
            items.clear();
        }

        // Each topic adds one "category_flash" header row and then one "content" row per product:
        // two topics with three and two products add 2 + 5 = 7 rows.
        for (TopicBean.DataBean.ItemsBean item : topics) {
            Classify2Bean c = new Classify2Bean();
            c.type = "category_flash";
            try {
                // Drops the first four characters of the show date. A null or shorter date throws
                // here; the exception is printed and the header is still added, without a title.
                c.title = item.getShowDate().substring(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            items.add(c);
            for (TopicBean.DataBean.ItemsBean.ProductsBean product : item.getProducts()) {
                Classify2Bean content = new Classify2Bean();
                content.type = "content";
                content.title = product.getName();
                content.url = product.getCover();
                content.scheme = product.getScheme();
                items.add(content);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
