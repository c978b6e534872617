/*
 * Fetches the user's viewing history and flattens it into one list for CollectAdapter. The server
 * returns products grouped by date. fillList turns each group into a "content_flash" header row
 * followed by one "content" row per product, and the adapter tells the two apart by that type.
 * When the request fails or the code is not "Okay", the history_null view shows the default image
 * instead. formatDate rewrites each group's server date into the header text.
 */
package com.zalbetor.huimai.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.CollectAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.CollectBean;
import com.zalbetor.huimai.bean.OriCollectBean;
import com.zalbetor.huimai.common.RequestLifecycle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The products this user opened, newest first, under date headers as in CollectActivity.
 */
public class HistoryActivity extends BaseActivity {

    private ImageView noData;
    /**
     * The list is shared with CollectAdapter, which only reads it. fillList appends to it, and
     * loadHistory runs once from initViews.
     */
    private List<CollectBean> historyList;
    private CollectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.history_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noData = findViewById(R.id.history_null);
        historyList = new ArrayList<>();
        adapter = new CollectAdapter(this, historyList);
        RecyclerView recyclerView = findViewById(R.id.history_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadHistory();
    }

    private void loadHistory() {
        Subscriber<OriCollectBean> observer = new Subscriber<OriCollectBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                noData.setBackgroundResource(R.mipmap.img_default);
            }

            @Override
            public void onNext(OriCollectBean bean) {
                if ("Okay".equals(bean.getCode())) {
                    fillList(bean.getData().getItems());
                } else {
                    noData.setBackgroundResource(R.mipmap.img_default);
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().getHistory(observer);
    }

    private void fillList(List<OriCollectBean.DataBean.ItemsBeanX> groupList) {
        for (OriCollectBean.DataBean.ItemsBeanX dateGroup : groupList) {
            CollectBean header = new CollectBean();
            // CollectAdapter treats any type other than "content" as a date header, so this value
            // selects the header layout. The header shows collectTime.
            header.type = "content_flash";
            header.collectTime = formatDate(dateGroup.getShowDate());
            historyList.add(header);
            for (OriCollectBean.DataBean.ItemsBeanX.ItemsBean item : dateGroup.getItems()) {
                CollectBean content = new CollectBean();
                content.type = "content";
                content.productId = item.getProudctId();
                // A status of "0" sets outDate, which makes CollectAdapter show the
                // collect_item_out_date label. Any other status, including null, hides that label.
                content.outDate = "0".equals(item.getStatus());
                content.url = item.getImage();
                content.title = item.getTitle();
                content.couponPrice = item.getCouponPrice();
                content.productPrice = item.getPrice();
                content.productOriginalPrice = item.getOrgPrice();
                // A null or empty expiry gets a fixed text. Otherwise the expiry string is shown
                // after the "有效期至 " prefix, exactly as the server sent it.
                content.limitTime = TextUtils.isEmpty(item.getExpire()) ? "券不等人,优惠从速!" : "有效期至 " + item.getExpire();
                historyList.add(content);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Parses the server value as yyyyMMdd and reformats it as two-digit month and day with 月 and 日
     * markers. When parsing throws ParseException, the source string is returned unchanged as the
     * header text.
     */
    private String formatDate(String source) {
        try {
            return new SimpleDateFormat("MM月dd日").format(new SimpleDateFormat("yyyyMMdd").parse(source));
        } catch (ParseException e) {
            return source;
        }
    }
}
