/*
 * Lists goods offered for exchange and links to the exchange record screen. initViews sets up the
 * toolbar with a back arrow that finishes the activity and a message item that opens
 * ExchangeRecordActivity. It then creates the list shared with ExchangeAdapter and calls loadData.
 * The response's goods list is appended to that list and the adapter refreshed; a failed request
 * shows a toast.
 */
package com.zalbetor.huimai.act;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.ExchangeAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.ExchangeBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.toolbar_navigation)
    ImageView mBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar_message)
    TextView mMessage;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.exchange_recycler)
    RecyclerView mRecyclerView;

    /**
     * Shared with the adapter by reference, so filling it and calling notifyDataSetChanged is
     * enough to show rows.
     */
    List<ExchangeBean.ExchangeGoodsListBean> exchangeList;
    ExchangeAdapter adapter;

    @OnClick(R.id.toolbar_message)
    void checkRecord() {
        startActivity(new Intent(this, ExchangeRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initViews() {
        mTitle.setText(R.string.exchange);
        mMessage.setText(R.string.exchange_record);
        // The toolbar's own title is emptied, so the visible title comes from the mTitle view.
        mToolbar.setTitle("");
        // The back arrow's click handler is set here by hand; only the message item goes through
        // @OnClick.
        mBack.setBackgroundResource(R.mipmap.nav_icon_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSupportActionBar(mToolbar);
        exchangeList = new ArrayList<>();
        adapter = new ExchangeAdapter(this, exchangeList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        loadData();
    }


    private void loadData() {
        Subscriber observer = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(ExchangeActivity.this, "加载失败,请稍后再试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object object) {
                ExchangeBean bean = (ExchangeBean) object;
                handleResponse(bean);
            }

            public void handleResponse(ExchangeBean bean) {
                // Only this code appends rows. Other codes leave the list empty with nothing shown;
                // errors toast. Rows are added without clearing, so a second load would duplicate
                // them.
                if ("exchangeGoodsListFetchOkay".equals(bean.getCode())) {
                    exchangeList.addAll(bean.getExchangeGoodsList());
                    adapter.notifyDataSetChanged();
                }

            }
        };
        ApiService.getInstance().getExchangeGoods(observer);
    }
}
