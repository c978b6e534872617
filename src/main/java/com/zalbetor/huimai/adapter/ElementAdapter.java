/*
 * Grid adapter for Classify2Bean rows of three kinds, chosen by type: "top" is the header image,
 * "content" is a cell, and anything else is a titled header. The constructor installs a span
 * lookup on the given GridLayoutManager and attaches the manager to the RecyclerView, so the
 * caller only has to set the adapter. Content cells take one column, while top and header rows
 * take the full span count. A cell tap follows its scheme through DeepLinkHandler when one is set;
 * otherwise it opens taobaoProductId through ItemNavigator.
 */
package com.zalbetor.huimai.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.holder.CategoryFlashViewHolder;
import com.zalbetor.huimai.adapter.holder.ClassitfyTopViewHolder;
import com.zalbetor.huimai.bean.Classify2Bean;
import com.zalbetor.huimai.common.ImageLoader;
import com.zalbetor.huimai.navigation.ItemNavigator;
import com.zalbetor.huimai.util.DeepLinkHandler;

import java.util.List;

/**
 * Grid of Classify2Bean rows: top image and headers span the full width, content cells one column.
 */
public class ElementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view-type ids are shared by the span lookup, holder creation and binding.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_FLASH = 1;
    private static final int TYPE_CONTENT = 2;

    private Context context;
    private List<Classify2Bean> items;
    private LayoutInflater inflater;

    public ElementAdapter(Context context, List<Classify2Bean> items, RecyclerView recyclerView, final GridLayoutManager layoutManager) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // The lookup reuses getItemViewType, so spans always follow the same type rule as the
        // layouts. With ClassifyActivity's span count of 3, the top image fills one row and the
        // cells after it sit three to a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getItemViewType(position) == TYPE_CONTENT ? 1 : layoutManager.getSpanCount();
            }
        });
        // The layout manager is attached here, so the caller only sets the adapter after
        // constructing it.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getItemViewType(int position) {
        String type = items.get(position).type;
        // A type that is null or unknown falls through to TYPE_FLASH. Such a row is drawn as a
        // full-width header showing the bean's title.
        return "top".equals(type) ? TYPE_TOP : "content".equals(type) ? TYPE_CONTENT : TYPE_FLASH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new ClassitfyTopViewHolder(inflater.inflate(R.layout.item_classify_top, parent, false));
        } else if (viewType == TYPE_FLASH) {
            return new CategoryFlashViewHolder(inflater.inflate(R.layout.item_category_flash, parent, false));
        }
        return new ContentHolder(inflater.inflate(R.layout.item_element_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Classify2Bean bean = items.get(position);
        // The top holder gets only the image url. A header gets the title and the position; a cell
        // gets the whole bean.
        if (holder instanceof ClassitfyTopViewHolder) {
            ((ClassitfyTopViewHolder) holder).bindData(context, bean.url);
        } else if (holder instanceof CategoryFlashViewHolder) {
            ((CategoryFlashViewHolder) holder).bindData(context, bean.title, position);
        } else {
            ((ContentHolder) holder).bindData(bean);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        View productInfo;
        TextView price;
        TextView coupon;
        TextView sales;

        ContentHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.element_content_image);
            title = itemView.findViewById(R.id.element_content_title);
            productInfo = itemView.findViewById(R.id.element_content_product);
            price = itemView.findViewById(R.id.element_content_price);
            coupon = itemView.findViewById(R.id.element_content_coupon);
            sales = itemView.findViewById(R.id.element_content_sales);
        }

        void bindData(final Classify2Bean bean) {
            ImageLoader.loadImage(context, bean.url, image);
            title.setText(bean.title);
            // A non-null taobaoProductId marks a product cell, so price, coupon and sales are
            // shown. Otherwise the whole block is hidden, which also hides values left on a
            // recycled holder.
            boolean product = bean.taobaoProductId != null;
            productInfo.setVisibility(product ? View.VISIBLE : View.GONE);
            if (product) {
                price.setText("¥" + bean.productPrice);
                coupon.setText("券 ¥" + bean.couponPrice);
                sales.setText("销量 " + bean.sales);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-empty scheme takes priority, as with ClassifyActivity's
                    // sub-categories. A null or empty scheme falls back to opening the item by
                    // taobaoProductId.
                    if (!TextUtils.isEmpty(bean.scheme)) {
                        DeepLinkHandler.handle(context, Uri.parse(bean.scheme));
                    } else {
                        ItemNavigator.openItem(context, bean.taobaoProductId);
                    }
                }
            });
        }
    }
}
