/*
 * Binds one home-feed entry in one of two looks, chosen by the bean's type. A "topic" entry shows
 * only the large series image, hides the product block, and on tap opens the detail's scheme as a
 * VIEW intent. Any other type shows the product block with image, title, prices, intro text and
 * coupon, and on tap opens the product through ItemNavigator by its product id. Each bind sets the
 * block's visibility and replaces the root click listener, so a recycled holder does not keep the
 * other look's state.
 */
package com.zalbetor.huimai.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.bean.HomeTrade2Bean;
import com.zalbetor.huimai.common.ImageLoader;
import com.zalbetor.huimai.navigation.ItemNavigator;

public class ContentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.content_part1)
    LinearLayout contentPart1;
    @BindView(R.id.item_sales_series_image)
    ImageView seriesSdv;
    @BindView(R.id.item_sales_image)
    ImageView sdv;
    @BindView(R.id.item_sales_price)
    TextView price;
    @BindView(R.id.item_sales_ori_price)
    TextView oriPrice;
    @BindView(R.id.item_sales_count)
    TextView count;
    @BindView(R.id.item_sales_couponPrice)
    TextView couponPrice;
    @BindView(R.id.item_sales_name)
    TextView name;

    /**
     * The whole item view is kept so the click listener covers the full row rather than one child
     * view.
     */
    View rootView;

    public ContentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void bindData(final Context context, HomeTrade2Bean.DataBean.ContentBean contentBean) {
        final HomeTrade2Bean.DataBean.ContentBean.DetailBean detail = contentBean.getDetail();
        // Putting the constant first means a null type picks the product branch instead of
        // throwing.
        if ("topic".equals(contentBean.getType())) {
            // Both image views get a url on every bind: the one this look uses gets the detail
            // image, and the other gets an empty url.
            ImageLoader.loadImage(context, "", sdv);
            ImageLoader.loadImage(context, detail.getImage(), seriesSdv);
            contentPart1.setVisibility(View.GONE);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null scheme makes the tap do nothing.
                    if (detail.getScheme()!=null){
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(detail.getScheme())));
                    }
                }
            });
        } else {
            contentPart1.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, "", seriesSdv);
            ImageLoader.loadImage(context, detail.getImage(), sdv);
            name.setText(detail.getTitle());
            price.setText(detail.getProductPrice());
            // The original price gets a ¥ prefix and a strike-through; the current price is set as
            // given, with no prefix.
            oriPrice.setText("¥" + detail.getProductOriginalPrice());

            oriPrice.setPaintFlags(oriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A null or empty introduce falls back to the fixed text.
            count.setText(TextUtils.isEmpty(detail.getIntroduce()) ? "会买会员专属优惠" : detail.getIntroduce());
            couponPrice.setText(detail.getCouponPrice());

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product id is read when the row is tapped, from the detail captured at
                    // bind time.
                    ItemNavigator.openItem(context, detail.getTaobaoProductId());
                }
            });
        }

    }
}
