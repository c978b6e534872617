/*
 * Shows search results for one keyword in a two-column grid backed directly by productList. That
 * list holds the products plus at most one trailing marker row: an id-less DataBean for More while
 * the next page loads, or null for End when no marker remains. search() resets state and loads
 * page 1. The scroll listener appends a marker and loads the next page, and the reply first
 * removes the marker, then appends or replaces the data. Only one request is live at a time,
 * tracked in current.
 */
package com.zalbetor.huimai.fragment.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.SeriesAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.bean.SeriesBean;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.listener.ScrollLoadListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;
import rx.Subscriber;

/** Search results pane: the keyword's products in two columns, paged with More/End rows. */
public class SearchResultFragment extends SupportFragment {

    /**
     * Shared with SeriesAdapter, so every change here must be followed by a notify call.
     */
    private final List<SeriesBean.ProductsBean.DataBean> productList = new ArrayList<>();
    private SeriesAdapter adapter;
    private String keyword;
    private String nextPage;
    /**
     * 0 until the first reply, which keeps load-more idle during a fresh search.
     */
    private int page;
    /**
     * The in-flight request, so a new load can cancel the old one.
     */
    private Subscriber<SeriesBean> current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_search_result, container, false);
        adapter = new SeriesAdapter(getActivity(), productList);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The More (id-less) and End (null) rows span both columns.
                SeriesBean.ProductsBean.DataBean bean = productList.get(position);
                // A missing marker would throw here, so markers are only ever the last element.
                return bean == null || bean.getId() == null ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollLoadListener() {
            @Override
            public void onLoadMore() {
                // Skips the call when nothing has loaded yet, when the list is empty, or when a
                // More or End row is already last; an End row therefore stays until the next
                // search.
                if (page == 0 || productList.isEmpty() || isMarker(productList.size() - 1)) {
                    return;
                }
                boolean noMore = TextUtils.isEmpty(nextPage);
                // null marks End and the empty DataBean marks More. Only the More case requests
                // page + 1.
                productList.add(noMore ? null : new SeriesBean.ProductsBean.DataBean());
                adapter.notifyItemInserted(productList.size() - 1);
                if (!noMore) {
                    loadData(page + 1);
                }
            }
        });
        // If search() ran before the view existed it stored only the keyword, because the adapter
        // was null, and the load happens here instead.
        if (keyword != null) {
            loadData(1);
        }
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Cancels every request this fragment bound before its view goes away.
        RequestLifecycle.getInstance().cancel(this);
        super.onDestroyView();
    }

    /** Shows the first page of results for the keyword. */
    public void search(String keyword) {
        this.keyword = keyword;
        // Clearing page and the list first means old rows vanish at once and load-more stays off
        // until page 1 returns.
        page = 0;
        productList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            loadData(1);
        }
    }

    private boolean isMarker(int position) {
        SeriesBean.ProductsBean.DataBean bean = productList.get(position);
        return bean == null || bean.getId() == null;
    }

    private void loadData(final int requested) {
        // Stops a slower earlier reply, from an older keyword or page, from writing into the list
        // after a newer request has started.
        if (current != null) {
            current.unsubscribe();
        }
        current = new Subscriber<SeriesBean>() {
            @Override
            public void onNext(SeriesBean bean) {
                // The More row is dropped before new data goes in, so the list keeps at most one
                // trailing marker.
                if (!productList.isEmpty() && isMarker(productList.size() - 1)) {
                    productList.remove(productList.size() - 1);
                }
                // Example: 20 products plus a More row, then a page-2 reply with 20 more. The
                // marker is removed and the list reaches 40, with page becoming 2. A page-1 reply
                // instead replaces the whole list.
                if (requested == 1) {
                    productList.clear();
                }
                productList.addAll(bean.getProducts().getData());
                page = requested;
                nextPage = bean.getProducts().getNextPage();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Removing the More row on failure leaves page unchanged, so the next scroll to
                // the bottom retries the same page.
                if (!productList.isEmpty() && isMarker(productList.size() - 1)) {
                    productList.remove(productList.size() - 1);
                    adapter.notifyDataSetChanged();
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, current);
        ApiService.getInstance().searchProducts(current, keyword, requested);
    }
}
