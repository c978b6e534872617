/*
 * Shows a list of series products in a RecyclerView, where the shape of each list entry decides
 * its row kind: a null entry becomes an end row, an entry whose id is null becomes a load-more
 * row, and any other entry becomes a product row. getItemViewType turns that choice into a
 * ViewType ordinal, onCreateViewHolder maps the ordinal back to a holder and layout, and
 * onBindViewHolder fills only product rows. A click on a product row opens the item by its
 * num_iid.
 */
package com.zalbetor.huimai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.holder.EndHolder;
import com.zalbetor.huimai.adapter.holder.MoreHolder;
import com.zalbetor.huimai.bean.SeriesBean;
import com.zalbetor.huimai.common.ImageLoader;
import com.zalbetor.huimai.navigation.ItemNavigator;

import java.util.List;

public class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Entries may be null; null and id-less entries act as end and load-more placeholders rather
     * than products.
     */
    private List<SeriesBean.ProductsBean.DataBean> items;
    private LayoutInflater inflater;

    public SeriesAdapter(Context context, List<SeriesBean.ProductsBean.DataBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any ordinal other than END or MORE yields a product holder; the end and load-more rows
        // share one layout and differ only in holder class.
        return viewType == ViewType.END.ordinal() ? new EndHolder(inflater.inflate(R.layout.item_more_and_end, parent, false)) : viewType == ViewType.MORE.ordinal() ? new MoreHolder(inflater.inflate(R.layout.item_more_and_end, parent, false)) : new ItemAdapter(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // End and load-more holders receive no data here, so null placeholder entries are never
        // dereferenced.
        if (holder instanceof ItemAdapter) {
            final SeriesBean.ProductsBean.DataBean bean = items.get(position);
            ((ItemAdapter) holder).bindData(bean);
        }
    }

    @Override
    public int getItemCount() {
        // Placeholders are counted too, so a trailing null entry adds one end row.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        SeriesBean.ProductsBean.DataBean bean = items.get(position);
        // Example: for items [A, B, null] where A and B have ids, positions 0 and 1 give CONTENT
        // and position 2 gives END; the null check must come first because getId is called on the
        // bean.
        return bean == null ? ViewType.END.ordinal() : (bean.getId() == null ? ViewType.MORE.ordinal() : ViewType.CONTENT.ordinal());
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

        /**
         * Holds the same row view passed to the superclass, for bindData to attach its click
         * listener.
         */
        View itemView;

        public ItemAdapter(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated
            // SeriesAdapter$ItemAdapter_ViewBinding; it throws if the row layout lacks any of
            // them.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        public void bindData(final SeriesBean.ProductsBean.DataBean data) {
            name.setText(data.getName());
            // getProductInfo must be non-null for a product row, or this line throws.
            newPrice.setText(data.getProductInfo().getPrice());
            oldPrice.setText(data.getProductInfo().getReserve_price());
            ImageLoader.loadImage(context, data.getImages(), sdv);
            sales.setText("销量 " + data.getSales());
            // Example: sales 120 and couponAmount 5 show as 销量 120 and 立减 ¥ 5.
            discount.setText("立减 ¥ " + data.getCouponAmount());

            // A new listener replaces the previous one on every bind, so a recycled row opens the
            // item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemNavigator.openItem(context, data.getNum_iid());
                }
            });
        }
    }

    /**
     * 自定义元素类型
     */
    public enum ViewType {
        /**
         * Ordinals serve as the view type ints exchanged by getItemViewType and
         * onCreateViewHolder, so reordering constants changes those numbers; this adapter produces
         * CONTENT, MORE and END.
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
