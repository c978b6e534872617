/*
 * Pages through the special list for the "keyword" extra, which also titles the screen. Page 1
 * loads at start. On each scroll-triggered onLoadMore, while nextPage is non-empty, a placeholder
 * More row is appended and page + 1 is requested; once nextPage is empty, a null End row is
 * appended instead. loadingMore blocks overlapping requests. page and nextPage advance only on an
 * "Okay" reply. dropMoreRow removes the placeholder before new results or an error are shown.
 */
package com.zalbetor.huimai.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.SpecialAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.SecondBean;
import com.zalbetor.huimai.bean.SpecialBean;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.listener.ScrollLoadListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The special list of the "keyword" extra, page by page: a More row while the next page loads, an
 * End row (null) after the last.
 */
public class SpecialActivity extends BaseActivity {

    private List<SecondBean> itemList;
    private SpecialAdapter adapter;
    private String keyword;
    /**
     * The last page that was loaded successfully; the next request asks for page + 1.
     */
    private int page;
    /**
     * The server's next-page marker. Only whether it is empty is used, to decide between loading
     * more and showing the End row.
     */
    private String nextPage;
    /**
     * True from the start of loadData until onCompleted or onError, so scroll events during a
     * request are ignored.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special;
    }

    @Override
    protected void initViews() {
        keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.special_title)).setText(keyword);
        findViewById(R.id.special_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        itemList = new ArrayList<>();
        adapter = new SpecialAdapter(this, itemList);
        RecyclerView recyclerView = findViewById(R.id.special_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollLoadListener() {
            @Override
            public void onLoadMore() {
                // Nothing happens while a request is running, before the first page has arrived,
                // or after the null End row has been added. That stops a second End row or a
                // request past the last page.
                if (loadingMore || itemList.isEmpty() || itemList.get(itemList.size() - 1) == null) {
                    return;
                }
                boolean noMore = TextUtils.isEmpty(nextPage);
                // A new SecondBean has no url and serves as the More row, which dropMoreRow later
                // recognises. For example, with 20 rows and a non-empty nextPage, row 20 becomes
                // the placeholder and page + 1 is requested.
                itemList.add(noMore ? null : new SecondBean());
                adapter.notifyItemInserted(itemList.size() - 1);
                if (!noMore) {
                    loadData(page + 1);
                }
            }
        });
        loadData(1);
    }

    private void loadData(final int p) {
        loadingMore = true;
        Subscriber<SpecialBean> observer = new Subscriber<SpecialBean>() {
            @Override
            public void onCompleted() {
                loadingMore = false;
            }

            @Override
            public void onError(Throwable e) {
                loadingMore = false;
                // On failure the placeholder is removed and page stays as it was, so the next
                // scroll to the end asks for the same page again.
                dropMoreRow();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onNext(SpecialBean bean) {
                // The placeholder is removed before the code is checked, so a rejected reply
                // clears it too. In that case the page does not advance.
                dropMoreRow();
                if ("Okay".equals(bean.getCode())) {
                    page = p;
                    nextPage = bean.getData().getNextPage();
                    itemList.addAll(bean.getData().getItems());
                }
                adapter.notifyDataSetChanged();
            }
        };
        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().getSpecial(observer, keyword, p);
    }

    /**
     * Removes the last row only when it is non-null and has a null url, the shape of the More
     * placeholder. The null End row is left in place.
     */
    private void dropMoreRow() {
        int last = itemList.size() - 1;
        if (last >= 0 && itemList.get(last) != null && itemList.get(last).url == null) {
            itemList.remove(last);
        }
    }
}
