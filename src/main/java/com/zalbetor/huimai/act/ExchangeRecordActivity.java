/*
 * Lists the user's exchange records and reuses the exchange screen's layout. initViews titles the
 * toolbar, makes the back arrow finish the activity, creates the list shared with
 * ExchangeRecordAdapter and calls loadData. The load's subscriber appends the response's records
 * and refreshes the adapter; a failure shows a toast.
 */
package com.zalbetor.huimai.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.ExchangeRecordAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.ExchangeRecordBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.exchange_recycler)
    RecyclerView mRecyclerView;


    List<ExchangeRecordBean.MyGoodsRecordsBean> recordList;
    ExchangeRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        // Same layout as ExchangeActivity; its toolbar_message view is neither bound nor given
        // text here, so it stays as the layout defines it.
        return R.layout.activity_exchange;
    }

    @Override
    protected void initViews() {
        mTitle.setText(R.string.exchange_record_title);
        // The toolbar's own title is emptied, so the mTitle view carries the visible title.
        mToolbar.setTitle("");
        mBack.setBackgroundResource(R.mipmap.nav_icon_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        // Created before the adapter and before loadData, because the subscriber appends to this
        // same list.
        recordList = new ArrayList<>();
        adapter = new ExchangeRecordAdapter(this, recordList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // Untyped Subscriber: onNext receives the response as Object and casts it to
        // ExchangeRecordBean.
        Subscriber observer = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ExchangeRecordActivity.this, "加载失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object object) {
                ExchangeRecordBean bean = (ExchangeRecordBean) object;
                handleResponse(bean);
            }

            public void handleResponse(ExchangeRecordBean bean) {
                // Only the "success" code appends records. Errors and other codes leave the list
                // empty, errors with a toast, and rows are added without clearing.
                if ("success".equals(bean.getCode())) {
                    recordList.addAll(bean.getMyGoodsRecords());
                    adapter.notifyDataSetChanged();
                }

            }
        };
        ApiService.getInstance().getExchangeRecords(observer);
    }
}
