/*
 * Drives the home tab's list. Page 1 is loaded on start, on pull to refresh and on tab reselect,
 * and replaces the content and the category settings. Later pages are appended when a scroll stops
 * at the bottom. A single footer row shows More while a page is loading, or End when the server
 * gave no next-page marker. The loading, page, nextPage and footer fields together decide when
 * another page may be requested, and done() resets them once a request finishes.
 */
package com.zalbetor.huimai.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.holder.CategoryFlashViewHolder;
import com.zalbetor.huimai.adapter.holder.CategoryViewHolder;
import com.zalbetor.huimai.adapter.holder.ContentViewHolder;
import com.zalbetor.huimai.adapter.holder.EndHolder;
import com.zalbetor.huimai.adapter.holder.MoreHolder;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseFragment;
import com.zalbetor.huimai.bean.HomeTrade2Bean;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.listener.ScrollLoadListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/** Home tab: the category row, a header and the content rows, paged, with pull to refresh. */
public class NewsFragment extends BaseFragment {
    /**
     * CATEGORY and FLASH equal their fixed positions 0 and 1, which getItemViewType relies on.
     */
    private static final int CATEGORY = 0, FLASH = 1, CONTENT = 2, MORE = 3, END = 4;

    private SwipeRefreshLayout mRefresh;
    private RecyclerView recyclerView;
    private final List<HomeTrade2Bean.DataBean.ContentBean> contents = new ArrayList<>();
    private HomeTrade2Bean.DataBean.AppSettingBean appSetting;
    private String nextPage;
    /**
     * The last page that loaded successfully; 0 means nothing has loaded yet, and that blocks
     * load-more.
     */
    private int page;
    /**
     * -1 means no footer row; otherwise it holds MORE or END and adds one row to the count.
     */
    private int footer = -1;
    private boolean loading;
    private NewsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews() {
        mRefresh = rootView.findViewById(R.id.news_refresh);
        recyclerView = rootView.findViewById(R.id.news_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });
        recyclerView.addOnScrollListener(new ScrollLoadListener() {
            @Override
            public void onLoadMore() {
                // Only one load at a time, only after a first page, and only when no footer is
                // already showing. With an empty nextPage the END footer is shown and no request
                // is made.
                if (!loading && page > 0 && footer == -1) {
                    footer = TextUtils.isEmpty(nextPage) ? END : MORE;
                    adapter.notifyDataSetChanged();
                    if (footer == MORE) {
                        loadPage(page + 1);
                    }
                }
            }
        });
        loadPage(1);
    }

    /** Scrolls to the top and reloads page 1. */
    public void onTabReselected() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
        mRefresh.setRefreshing(true);
        loadPage(1);
    }

    private void loadPage(final int requested) {
        // Set before the request so a scroll stop while it runs cannot start a second page load.
        loading = true;
        Subscriber<HomeTrade2Bean> sub = new Subscriber<HomeTrade2Bean>() {
            @Override
            public void onNext(HomeTrade2Bean bean) {
                // A reply whose code is not "Okay", or that has no data, leaves contents, page and
                // nextPage unchanged, so the next scroll asks for the same page again.
                if (!"Okay".equals(bean.getCode()) || bean.getData() == null) {
                    return;
                }
                // Page 1 replaces everything, including the settings the category row binds to;
                // later pages only append.
                if (requested == 1) {
                    contents.clear();
                    appSetting = bean.getData().getAppSetting();
                }
                if (bean.getData().getContent() != null) {
                    contents.addAll(bean.getData().getContent());
                }
                // Advanced only on a good reply. For example, after page 2 succeeds with a
                // nextPage marker, the next load asks for page 3.
                page = requested;
                nextPage = bean.getData().getNextPage();
            }

            @Override
            public void onCompleted() {
                // Both completion and error end through done(), so the spinner and footer are
                // cleared whatever the outcome.
                done();
            }

            @Override
            public void onError(Throwable e) {
                done();
            }
        };
        // Bound to this fragment so the request can be cancelled with its owner.
        RequestLifecycle.getInstance().bind(this, sub);
        ApiService.getInstance().getHome(sub, requested);
    }

    private void done() {
        loading = false;
        // Hides the More or End footer; an End footer comes back on the next scroll to the bottom
        // while nextPage is still empty.
        footer = -1;
        // Guards the case where done() runs before the refresh view has been found.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();
    }

    private class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Position 0 gives CATEGORY and position 1 gives FLASH.
            if (position < 2) {
                return position;
            }
            // Example: with 5 contents and the MORE footer, the count is 8. Position 6 maps to
            // content index 4, and position 7 maps to index 5, which is not below 5, so it becomes
            // the footer.
            return position - 2 < contents.size() ? CONTENT : footer;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case CATEGORY:
                    return new CategoryViewHolder(inflater.inflate(R.layout.item_category, parent, false));
                case FLASH:
                    return new CategoryFlashViewHolder(inflater.inflate(R.layout.item_category_flash, parent, false));
                case CONTENT:
                    return new ContentViewHolder(inflater.inflate(R.layout.item_content, parent, false));
                case MORE:
                    return new MoreHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
                default:
                    return new EndHolder(inflater.inflate(R.layout.item_more_and_end, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The More and End holders are not bound; their inflated layout is shown as it is.
            if (holder instanceof CategoryViewHolder) {
                ((CategoryViewHolder) holder).bindData(getActivity(), appSetting);
            } else if (holder instanceof CategoryFlashViewHolder) {
                ((CategoryFlashViewHolder) holder).bindData(getActivity(), "今日推荐", 0);
            } else if (holder instanceof ContentViewHolder) {
                ((ContentViewHolder) holder).bindData(getActivity(), contents.get(position - 2));
            }
        }

        @Override
        public int getItemCount() {
            // Two fixed header rows, then the contents, then the footer when one is set.
            return 2 + contents.size() + (footer == -1 ? 0 : 1);
        }
    }
}
