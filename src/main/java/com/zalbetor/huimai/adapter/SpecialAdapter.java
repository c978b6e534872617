/*
 * Shows a mixed list of topic banners and products from SecondBean entries in a RecyclerView.
 * getItemViewType picks a row kind per entry (null gives an end row, a null url a load-more row,
 * otherwise a content row), onCreateViewHolder turns that ordinal into a holder, and
 * onBindViewHolder fills content rows through ItemAdapter.bindData, which switches between a
 * full-width topic image and a product card on isTopic. Clicking a topic opens its scheme URI and
 * finishes the host screen, while clicking a product opens it by productId.
 */
package com.zalbetor.huimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.holder.EndHolder;
import com.zalbetor.huimai.adapter.holder.MoreHolder;
import com.zalbetor.huimai.bean.SecondBean;
import com.zalbetor.huimai.common.ImageLoader;
import com.zalbetor.huimai.navigation.ItemNavigator;

import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Entries may be null; url doubles as the marker that separates content rows from the
     * load-more row.
     */
    private List<SecondBean> items;
    private LayoutInflater inflater;

    public SpecialAdapter(Context context, List<SecondBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any ordinal other than TOP, END or MORE gives the content holder, and end and load-more
        // rows share one layout.
        return viewType == ViewType.TOP.ordinal() ? new TopImageHolder(inflater.inflate(R.layout.item_special_sdv, parent, false)) : viewType == ViewType.END.ordinal() ? new EndHolder(inflater.inflate(R.layout.item_more_and_end, parent, false)) : viewType == ViewType.MORE.ordinal() ? new MoreHolder(inflater.inflate(R.layout.item_more_and_end, parent, false)) : new ItemAdapter(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only content and top holders are filled; end and load-more rows stay as inflated.
        if (holder instanceof ItemAdapter) {
            SecondBean bean = items.get(position);
            ((ItemAdapter) holder).bindData(bean);
        } else if (holder instanceof TopImageHolder) {
            ((TopImageHolder) holder).loadImage("url");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SecondBean bean = items.get(position);
        // Example: an entry with isTopic set and a url gives CONTENT, the same as a product; topic
        // versus product is decided later in bindData.
        return bean == null ? ViewType.END.ordinal() : (bean.url == null ? ViewType.MORE.ordinal() : ViewType.CONTENT.ordinal());
    }


    /**
     * 顶部ImageView item
     */
    public class TopImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.splash_pic)
        ImageView sdv;

        public TopImageHolder(View itemView) {
            super(itemView);
            // Fills sdv through the generated SpecialAdapter$TopImageHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        public void loadImage(String url) {
            Uri.parse("res:///2130903058");
            ImageLoader.loadImage(context, url, sdv);
        }
    }

    /**
     * 内容item
     */
    public class ItemAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.item_search_name)
        TextView name;
        @BindView(R.id.item_search_new_price)
        TextView newPrice;
        @BindView(R.id.item_search_old_price)
        TextView oldPrice;
        @BindView(R.id.item_search_image)
        ImageView sdv;
        @BindView(R.id.item_search_sales)
        TextView sales;
        @BindView(R.id.item_search_discount_coupon)
        TextView discount;
        @BindView(R.id.item_search_fans)
        TextView fans;
        @BindView(R.id.part1)
        RelativeLayout part1;
        @BindView(R.id.part2_image)
        ImageView part2SDV;

        View itemView;

        public ItemAdapter(View itemView) {
            super(itemView);
            // Fills all nine fields through the generated SpecialAdapter$ItemAdapter_ViewBinding;
            // a layout missing any of them makes this throw.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bindData(final SecondBean bean) {
            // Both branches set both visibilities, because a recycled holder may last have shown
            // the other kind of row.
            if (bean.isTopic) {
                part1.setVisibility(View.GONE);
                part2SDV.setVisibility(View.VISIBLE);
                // Topic rows load only the image; the product text fields are not reset in this
                // branch.
                ImageLoader.loadImage(context, bean.url, part2SDV);
            } else {
                part1.setVisibility(View.VISIBLE);
                part2SDV.setVisibility(View.GONE);
                name.setText(bean.title);
                newPrice.setText(bean.productPrice);
                oldPrice.setText(bean.productOriginalPrice);
                ImageLoader.loadImage(context, bean.url, sdv);
                sales.setText("销量 " + bean.sales);
                // Example: sales 120 and couponPrice 5 show as 销量 120 and 立减 ¥ 5.
                discount.setText("立减 ¥ " + bean.couponPrice);
                // fans shows only when there are tips, also on a recycled holder.
                fans.setVisibility(TextUtils.isEmpty(bean.tips) ? View.GONE : View.VISIBLE);
                fans.setText(bean.tips);
            }
            // Each bind replaces the listener, so a click always acts on the entry last bound to
            // this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.isTopic) {
                        // A topic without a scheme ignores the click.
                        if (bean.scheme != null) {
                            // After launching a view intent for the scheme URI the current screen
                            // is finished, which needs context to be an Activity or the cast
                            // throws.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.scheme)));
                            ((Activity) context).finish();
                        }
                    } else {
                        // Products open by productId whether or not a scheme is set.
                        ItemNavigator.openProduct(context, bean.productId);
                    }
                }
            });
        }
    }

    /**
     * 自定义元素类型
     */
    public enum ViewType {
        /**
         * Ordinals serve as the view type ints shared by getItemViewType and onCreateViewHolder,
         * so reordering constants changes those numbers.
         */
        TOP,
        CATEGORY,
        CATEGORY_FLASH,
        SALES,
        SALES_FLASH,
        CONTENT_FLASH,
        CONTENT,
        MORE,//加载更多item
        END//加载完成item
    }

}
