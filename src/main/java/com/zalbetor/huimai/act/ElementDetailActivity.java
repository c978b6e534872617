/*
 * Shows one topic, chosen by the "cid" intent extra, as a grid of rows with a span count of 2.
 * initViews shows the loading overlay, builds the list shared with ElementAdapter and calls
 * loadData. On a "TopicDetailOkay" response, fillTopic flattens the topic into three header rows
 * plus one row per product, and the overlay is hidden a second later. On "TopicDetailEmpty" the
 * response's scheme link is opened if present and the screen closes. Errors only hide the overlay.
 */
package com.zalbetor.huimai.act;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.ElementAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.Classify2Bean;
import com.zalbetor.huimai.bean.TopicDetailBean;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.util.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ElementDetailActivity extends BaseActivity {

    @BindView(R.id.loadingView_parent)
    RelativeLayout loadingViewParent;
    @BindView(R.id.loadingView)
    ImageView loadingView;
    @BindView(R.id.element_detail_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.element_detail_title)
    TextView mTitle;

    private List<Classify2Bean> dataList;
    private ElementAdapter adapter;

    @OnClick(R.id.element_detail_back)
    void goBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_element_detail;
    }

    @Override
    protected void initViews() {
        // The overlay stays up until a response or an error arrives, or the activity is destroyed.
        showLoading(loadingViewParent, loadingView, true);
        dataList = new ArrayList<>();
        // The grid manager is handed to the adapter together with the recycler instead of being
        // set on the recycler here.
        adapter = new ElementAdapter(this, dataList, mRecyclerView, new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(adapter);
        loadData();
    }


    private void loadData() {
        // A missing extra gives null, which is passed to the request as it is.
        String cid = getIntent().getStringExtra("cid");
        Subscriber observer = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The binding's unbind sets loadingView to null, so this check skips the overlay
                // once the views are released.
                if (loadingView != null) {
                    showLoading(loadingViewParent, loadingView, false);
                }
            }

            @Override
            public void onNext(Object object) {
                TopicDetailBean bean = (TopicDetailBean) object;
                handleResponse(bean);
            }


            public void handleResponse(TopicDetailBean bean) {
                // Codes are compared exactly; any other code changes nothing and leaves the
                // overlay shown.
                if ("TopicDetailOkay".equals(bean.getCode())) {
                    fillTopic(bean);
                    // The overlay is hidden 1000 ms after the rows are added, not right away; the
                    // null check covers views cleared during that delay.
                    HandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadingView != null) {
                                showLoading(loadingViewParent, loadingView, false);
                            }
                        }
                    }, 1000);
                } else if ("TopicDetailEmpty".equals(bean.getCode())) {
                    TopicDetailBean.DataBean data = bean.getData();
                    // A link that no installed app can open is skipped; the screen closes either
                    // way.
                    if (data.getScheme() != null) {
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getScheme())));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    ((Activity) mContext).finish();
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().getTopicDetail(observer, cid);
    }

    private void fillTopic(TopicDetailBean bean) {
        // Rows are appended in a fixed order: banner, article, product title, then the products.
        // For example, a topic with 4 products adds 7 rows. The topic name goes to mTitle, not to
        // the list.
        TopicDetailBean.DataBean data = bean.getData();
        Classify2Bean top = new Classify2Bean();
        top.type = "top";
        top.url = data.getBackGroudImage();
        dataList.add(top);
        Classify2Bean category = new Classify2Bean();
        category.type = "category_flash";
        category.title = data.getArticle();
        dataList.add(category);
        Classify2Bean flash = new Classify2Bean();
        flash.type = "content_flash";
        flash.title = data.getProductTitle();
        mTitle.setText(data.getName());
        dataList.add(flash);
        for (TopicDetailBean.DataBean.ProductsBean productsBean : data.getProducts()) {
            Classify2Bean content = new Classify2Bean();
            content.taobaoProductId = productsBean.getTaobaoProductId();
            content.type = "content";
            content.title = productsBean.getTitle();
            content.url = productsBean.getImage();
            content.sales = productsBean.getSales();
            content.couponPrice = productsBean.getCouponPrice();
            content.couponLink = productsBean.getCouponLink();
            content.productPrice = productsBean.getProductPrice();
            dataList.add(content);
        }
        // A single refresh after all rows are in; the list is appended to and never cleared.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; if loadingView is already null by then, the overlay is left
        // alone.
        super.onDestroy();
        if (loadingView != null) {
            showLoading(loadingViewParent, loadingView, false);
        }
    }
}
