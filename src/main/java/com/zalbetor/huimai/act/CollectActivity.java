/*
 * Shows the user's saved products as a list grouped by date, with a swipe-out delete item on each
 * product row. initViews builds an empty list shared with CollectAdapter, installs the menu
 * creator and click listener, then calls loadCollects. The load's subscriber passes an accepted
 * response to fillList, which flattens each date group into one header row followed by its product
 * rows. Deleting asks the server to remove the product and, on success, drops that row from the
 * shared list. A failed or rejected load shows the default image in noData instead.
 */
package com.zalbetor.huimai.act;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.CollectAdapter;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.CollectBean;
import com.zalbetor.huimai.bean.OriCollectBean;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.collect_recycler)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.collect_null)
    ImageView noData;

    /**
     * Flat list shared by reference with the adapter: header rows of type "content_flash" and
     * product rows of type "content", in display order. Each change to it is followed by
     * notifyDataSetChanged.
     */
    List<CollectBean> collectList;
    CollectAdapter adapter;

    // 侧滑菜单点击监听
    private SwipeMenuItemClickListener swipeItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The adapter position indexes collectList directly; menus are only created for the
            // CONTENT view type.
            final int position = menuBridge.getAdapterPosition();
            final CollectBean collect = collectList.get(position);
            // The menu closes before the request is sent, so the row slides back whether or not
            // the delete succeeds.
            menuBridge.closeMenu();
            // Menu position 0 is the delete item, the right menu's only item.
            if (menuBridge.getPosition() == 0) {
                // Untyped Subscriber: onNext gets the response as Object and casts it, while
                // onError only toasts and leaves the row in place.
                ApiService.getInstance().deleteCollect(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CollectActivity.this, "删除失败,请稍后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object object) {
                        removeCollect((ResponseBody) object);
                    }

                    /**
                     * 收藏删除操作
                     */
                    public void removeCollect(ResponseBody body) {
                        // adapter is null only before initViews has run; in that case the list is
                        // not changed.
                        if (adapter != null) {
                            // The item captured when the menu was clicked is removed, as earlier
                            // removals may have shifted its index by the time the server answers.
                            collectList.remove(collect);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, collect.productId);
            }
        }
    };

    // 创建RecyclerView中的单个item菜单
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Rows of any other view type get no menu, so they have nothing to delete.
            if (viewType == CollectAdapter.ItemType.CONTENT.ordinal()) {
                // 右侧菜单
                SwipeMenuItem item = new SwipeMenuItem(CollectActivity.this)
                        .setBackgroundColor(Color.parseColor("#FF5858")) // 背景颜色
                                .setText("删除") // 文字
                                .setTextColor(Color.WHITE)
                                .setWidth(200)
                                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(item);
            }
        }
    };

    @OnClick(R.id.collect_back)
    void goBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initViews() {
        // List and adapter exist before the recycler gets its adapter and before loading starts,
        // because fillList appends to this same list.
        collectList = new ArrayList<>();
        adapter = new CollectAdapter(this, collectList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(swipeItemClickListener);
        mRecyclerView.setAdapter(adapter);
        loadCollects();
    }


    /**
     * 获取用户的收藏列表
     */
    private void loadCollects() {
        // Registered with RequestLifecycle against this activity before the request is sent;
        // results arrive through onNext.
        Subscriber observer = new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Network errors and rejected codes end the same way: the empty-state image is set
                // and the list stays empty.
                noData.setBackgroundResource(R.mipmap.img_default);
            }

            @Override
            public void onNext(Object obj) {
                OriCollectBean bean = (OriCollectBean) obj;
                handleResponse(bean);
            }

            public void handleResponse(OriCollectBean bean) {
                // Success is any code that contains "Okay" as a substring, not an exact match.
                if (bean.getCode().contains("Okay")) {
                    fillList(bean);
                } else {
                    noData.setBackgroundResource(R.mipmap.img_default);
                }
            }
        };
        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().getCollects(observer);
    }

    /**
     * 填充列表
     * @param bean 收藏原始数据
     */
    private void fillList(OriCollectBean bean) {
        // Example: two groups holding 2 and 1 products yield five rows in order: header, product,
        // product, header, product.
        List<OriCollectBean.DataBean.ItemsBeanX> groupList = bean.getData().getItems();
        for (OriCollectBean.DataBean.ItemsBeanX dateGroup : groupList) {
            CollectBean header = new CollectBean();
            // Header row; only type and collectTime are set on it.
            header.type = "content_flash";
            header.collectTime = formatDate(dateGroup.getShowDate());
            collectList.add(header);
            List<OriCollectBean.DataBean.ItemsBeanX.ItemsBean> contentList = dateGroup.getItems();
            for (OriCollectBean.DataBean.ItemsBeanX.ItemsBean item : contentList) {
                CollectBean content = new CollectBean();
                content.productId = item.getProudctId();
                // A status of "0" marks the product out of date; any other value, or null, leaves
                // outDate unchanged.
                if ("0".equals(item.getStatus())) {
                    content.outDate = true;
                }
                content.url = item.getImage();
                content.type = "content";
                content.title = item.getTitle();
                content.couponPrice = item.getCouponPrice();
                content.productPrice = item.getPrice();
                content.productOriginalPrice = item.getOrgPrice();
                // A null or empty expiry falls back to a fixed promotional line instead of an end
                // date.
                if (!TextUtils.isEmpty(item.getExpire())) {
                    content.limitTime = "有效期至 " + item.getExpire();
                } else {
                    content.limitTime = "券不等人,优惠从速!";
                }
                collectList.add(content);
            }
        }
        // A single refresh after all groups are added; fillList appends and never clears the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * 格式化日期格式
     */
    private String formatDate(String source) {
        // The result starts as the input, so an unparsable showDate is shown unchanged and the
        // ParseException is only printed. A parsed yyyyMMdd value becomes the month and the day,
        // each two digits, followed by the 月 and 日 markers.
        String result = source;
        SimpleDateFormat inputSdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = inputSdf.parse(source);
            SimpleDateFormat outputSdf = new SimpleDateFormat("MM月dd日");
            result = outputSdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
