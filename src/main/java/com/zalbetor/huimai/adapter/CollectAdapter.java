/*
 * Renders a flat list of CollectBean rows of two kinds. A row whose type is "content" becomes a
 * product card; any other row becomes a date header through CategoryFlashViewHolder.
 * getItemViewType maps the type to an ItemType ordinal, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder picks the binding by holder class. The owning screen fills the
 * shared list and notifies; the adapter only reads it. Tapping a card opens that product by id
 * through ItemNavigator.
 */
package com.zalbetor.huimai.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.holder.CategoryFlashViewHolder;
import com.zalbetor.huimai.bean.CollectBean;
import com.zalbetor.huimai.common.ImageLoader;
import com.zalbetor.huimai.navigation.ItemNavigator;

import java.util.List;

/**
 * Collected (or viewed) products under date headers; a product row opens its detail screen.
 */
public class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the same list instance the screen appends to, so its notify calls describe this
     * list.
     */
    private List<CollectBean> items;
    private LayoutInflater inflater;

    public CollectAdapter(Context context, List<CollectBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // View types are enum ordinals: DATE is 0 and CONTENT is 1. The same enum is used when
        // creating holders, so the two stay in step.
        return "content".equals(items.get(position).type) ? ItemType.CONTENT.ordinal() : ItemType.DATE.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.CONTENT.ordinal()) {
            return new ContentHolder(inflater.inflate(R.layout.item_collect_content, parent, false));
        }
        return new CategoryFlashViewHolder(inflater.inflate(R.layout.item_category_flash, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CollectBean bean = items.get(position);
        // The holder class reflects the view type chosen in onCreateViewHolder. A header is bound
        // with the row's collectTime text and its position.
        if (holder instanceof ContentHolder) {
            ((ContentHolder) holder).bindData(bean);
        } else {
            ((CategoryFlashViewHolder) holder).bindData(context, bean.collectTime, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public enum ItemType {
        DATE,
        CONTENT
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView price;
        TextView oriPrice;
        TextView coupon;
        TextView limitTime;
        TextView outDate;

        ContentHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.collect_item_image);
            title = itemView.findViewById(R.id.collect_item_title);
            price = itemView.findViewById(R.id.collect_item_price);
            oriPrice = itemView.findViewById(R.id.collect_item_ori_price);
            coupon = itemView.findViewById(R.id.collect_item_coupon);
            limitTime = itemView.findViewById(R.id.collect_item_limit_time);
            outDate = itemView.findViewById(R.id.collect_item_out_date);
            // The strike-through is set once when the holder is created. Recycled holders keep it
            // without bindData having to set it again.
            oriPrice.setPaintFlags(oriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        void bindData(final CollectBean bean) {
            ImageLoader.loadImage(context, bean.url, image);
            title.setText(bean.title);
            price.setText("¥" + bean.productPrice);
            oriPrice.setText("¥" + bean.productOriginalPrice);
            coupon.setText("券 ¥" + bean.couponPrice);
            limitTime.setText(bean.limitTime);
            // The label is set explicitly to GONE for rows that are not expired. Otherwise a
            // recycled holder would keep the label from an earlier expired row.
            outDate.setVisibility(bean.outDate ? View.VISIBLE : View.GONE);
            // The listener is replaced on every bind and captures this row's bean, so a recycled
            // view opens the product it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ItemNavigator.openProduct(context, bean.productId);
                }
            });
        }
    }
}
