/*
 * Shows one product's detail page. initView reads the "productId" extra and sends a detail
 * request. When the response code contains "Okay", bindDetail copies the images, description lines
 * and price and coupon fields into productDetailBean, which then backs the list adapter. The buy,
 * collect and share buttons all read that shared state: buying needs the second bean that
 * bindDetail fills in, collect needs productId and a login token, and share passes productId on.
 * Both requests are registered with RequestLifecycle against this activity before they are sent.
 * onDestroy hides the loading view and closes any open login dialog.
 */
package com.zalbetor.huimai.act;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.ProductDetailsAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.data.UserSession;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.DetailProBean;
import com.zalbetor.huimai.bean.ProDetbean;
import com.zalbetor.huimai.bean.ResultBean;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.navigation.ItemNavigator;
import com.zalbetor.huimai.util.ShareUtils;
import com.zalbetor.huimai.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.product_details_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.product_details_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.product_details_cpunpon)
    TextView mTvBuy;

    @BindView(R.id.product_details_collect_icon)
    ImageView collectIcon;

    @BindView(R.id.loadingView)
    ImageView loadingView;

    @BindView(R.id.loadingView_parent)
    RelativeLayout loadingViewParent;

    @BindView(R.id.product_details_limit)
    TextView limit;

    /**
     * Does nothing until a detail response has been bound, because only bindDetail sets the second
     * bean that holds the coupon link.
     */
    @OnClick(R.id.product_details_buy)
    void buying() {
        if (productDetailBean.getSecondBean() != null) {
            ItemNavigator.openLink(this, productDetailBean.getSecondBean().getCouponLink());
        }
    }

    /**
     * Created empty in initView before the request starts, so the callbacks and click handlers
     * have an object to fill or read; bindDetail later sets its lists and second bean.
     */
    ProDetbean productDetailBean;
    ProductDetailsAdapter productAdapter;
    /**
     * Read from the intent in loadProductDetail; it stays null when the extra is missing, which
     * makes collect do nothing.
     */
    String productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_details_test;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        // The loading indicator is turned on here; the answer to the request turns it off again.
        showLoading(loadingViewParent,loadingView,true);
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.nav_icon_back);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must be created before loadProductDetail so that bindDetail, running in the response
        // callback, has a target to write into.
        productDetailBean = new ProDetbean();
        loadProductDetail();
    }

    private void loadProductDetail() {
        // Without a "productId" extra no request is made and the page stays empty.
        productId = getIntent().getStringExtra("productId");
        if (productId != null) {
            Subscriber sub = new Subscriber<DetailProBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    // The view can already be unbound if the error arrives after the activity is
                    // gone, hence the null check.
                    if (loadingView != null) {
                        showLoading(loadingViewParent,loadingView,false);
                    }
                }

                @Override
                public void onNext(DetailProBean detailProBean) {
                    handleDetail(detailProBean);
                }

                public void handleDetail(DetailProBean data) {
                    // Only a code containing "Okay" counts as success; any other code leaves the
                    // page unchanged. The adapter is built after bindDetail so it sees the
                    // filled-in bean.
                    if (data.getCode().contains("Okay")) {
                        bindDetail(data);
                        productAdapter = new ProductDetailsAdapter(ProductDetailsActivity.this, productDetailBean);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(ProductDetailsActivity.this));
                        mRecyclerView.setAdapter(productAdapter);
                        showLoading(loadingViewParent,loadingView,false);
                    }
                }
            };
            // Registered before the request is sent, so the callbacks are tied to this activity
            // from the start.
            RequestLifecycle.getInstance().bind(this, sub);
            ApiService.getInstance().getProductDetail(sub, productId);
        }
    }

    /**
     * Copies the response into productDetailBean and updates the header views: images go to the
     * top list, content lines to the description list, and price, coupon and flags to a new second
     * bean.
     */
    private void bindDetail(DetailProBean data) {
        DetailProBean.DataBean dataBean = data.getData();
        List<String> desc = new ArrayList<>();
        List<String> imgs = new ArrayList<>();
        for (String img : dataBean.getImages()) {
            imgs.add(img);
        }

        for (String con : dataBean.getContent()) {
            desc.add(con);
        }

        ProDetbean.SecondBean secondBean = new ProDetbean.SecondBean();
        secondBean.setCouponLink(dataBean.getCouponLink());
        secondBean.setBaoyou(dataBean.isIsBaoyou());
        secondBean.setTmall(dataBean.isIsTmall());
        secondBean.setName(dataBean.getTitle());
        secondBean.setPrice(dataBean.getProductPrice());
        secondBean.setOriPrice(dataBean.getProductOriginalPrice());
        secondBean.setSellCount(dataBean.getSales());
        // The usage-period line is set only when the coupon time mark is true, joining the start
        // and end with " - ".
        if (dataBean.isCouponTimeMark()) {
            secondBean.setLimitime("使用期限:" + dataBean.getCouponTime().getStart() + " - " + dataBean.getCouponTime().getEnd());
        }
        secondBean.setCounprice(dataBean.getCouponPrice());
        secondBean.setCollect(dataBean.isFavourite());
        // The buy button shows the coupon price, so a coupon price of 10 gives "领券立减 ¥10元".
        mTvBuy.setText("领券立减 ¥" + dataBean.getCouponPrice() + "元");
        // The icon only switches to the pressed state here; a product that is not a favourite
        // keeps the layout's default icon.
        if (dataBean.isFavourite()) {
            collectIcon.setBackgroundResource(R.mipmap.icon_collect_pressed);
        }
        secondBean.setCollect(dataBean.isFavourite());
        productDetailBean.setDesList(desc);
        productDetailBean.setTopList(imgs);
        productDetailBean.setSecondBean(secondBean);
        // Shown only for a positive day count, so 3 gives "3天后到期"; zero or a negative count leaves
        // the label's existing text.
        if (dataBean.getCouponTime().getDiff() > 0) {
            limit.setText(dataBean.getCouponTime().getDiff() + "天后到期");
        }
    }

    @OnClick(R.id.product_details_collect)
    void collect() {
        // Skips the request when there is no product id, the detail is not bound yet, or the
        // product is already marked as collected, so a second tap after success does nothing.
        if (productId != null && productDetailBean.getSecondBean() != null && !productDetailBean.getSecondBean().isCollect()) {
            // With no token, a login dialog is shown instead and the method returns without
            // calling the server; its go button closes it and opens LoginActivity.
            if (TextUtils.isEmpty(UserSession.token)) {
                View view = View.inflate(this, R.layout.dialog_login, null);
                loginDialog = new MaterialDialog.Builder(this).customView(view, true).cancelable(true).show();
                view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loginDialog.dismiss();
                    }
                });
                view.findViewById(R.id.dialog_go).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loginDialog.dismiss();
                        ProductDetailsActivity.this.startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));
                    }
                });
                return;
            }
            Subscriber<ResultBean> sub = new Subscriber<ResultBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable throwable) {
                    // Any failure only shows a toast asking the user to check the login; the icon
                    // and the bean stay as they were.
                    Toast.makeText(ProductDetailsActivity.this, "收藏失败,请先确认是否已经登录.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(ResultBean bean) {
                    handleCollect(bean);
                }

                public void handleCollect(ResultBean bean) {
                    // On a code containing "Okay", the icon switches to pressed and the bean is
                    // marked collected, which stops collect from sending again; the toast text
                    // comes from the response.
                    if (bean.getCode().contains("Okay")) {
                        collectIcon.setBackgroundResource(R.mipmap.icon_collect_pressed);
                        productDetailBean.getSecondBean().setCollect(true);
                        Toast.makeText(ProductDetailsActivity.this, bean.getData().getText(), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            RequestLifecycle.getInstance().bind(this, sub);
            ApiService.getInstance().collectProduct(sub, productId);
        }
    }


    @OnClick(R.id.product_details_share)
    void share() {
        ShareUtils.share(this, productId);
    }

    /**
     * Kept as a field so the dialog's own buttons can close it and onDestroy can dismiss it if it
     * is still showing.
     */
    MaterialDialog loginDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingView != null) {
            showLoading(loadingViewParent,loadingView,false);
        }
        // Dismissed here so that a dialog still open when the activity ends is not left attached
        // to it.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }
}
