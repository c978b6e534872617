/*
 * Fills one row of the product detail list with a second-section item: a free-shipping flag, the
 * name, the current price, the struck-through original price, the buyer count, the coupon amount
 * and an optional time limit. bindData stores the Context and coupon link that buying() later
 * needs to open the link through ItemNavigator. Until a bind has run, or when the bean has no
 * link, couponLink is null and a tap on the buy button does nothing.
 */
package com.zalbetor.huimai.adapter.detailholder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.bean.ProDetbean;
import com.zalbetor.huimai.navigation.ItemNavigator;

public class DSecondViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_d_second_by)
    ImageView baoyouFlag;
    @BindView(R.id.item_d_second_name)
    TextView name;
    @BindView(R.id.item_d_second_price)
    TextView price;
    @BindView(R.id.item_d_second_oriprice)
    TextView oriPrice;
    @BindView(R.id.item_d_second_count_and_evaluate)
    TextView countAeva;
    @BindView(R.id.item_d_second_counprice)
    TextView counprice;
    @BindView(R.id.item_d_second_limit_time)
    TextView limitime;
    /**
     * Coupon link of the last bound item, read only by buying(); null means a tap is ignored.
     */
    String couponLink;

    Context context;

    public DSecondViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Context context, ProDetbean.SecondBean secondBean) {
        this.context=context;
        this.couponLink=secondBean.getCouponLink();
        //baoyou
        baoyouFlag.setVisibility(secondBean.isBaoyou()?View.VISIBLE:View.GONE);
        //name
        name.setText(secondBean.getName());
        //price
        price.setText(secondBean.getPrice());
        //oprice
        oriPrice.setText("原价¥" + secondBean.getOriPrice());
        // The strike-through flag is ORed in, so other paint flags already set on the view are
        // kept. A recycled holder already carries the flag, and setting it again changes nothing.
        oriPrice.setPaintFlags(oriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //count and evaluate
        countAeva.setText("已有" +secondBean.getSellCount() + "人购买");

        //counprice
        counprice.setText("一键优惠" + secondBean.getCounprice() + "元");

        //limit time
        if (TextUtils.isEmpty(secondBean.getLimitime())) {
            limitime.setVisibility(View.GONE);
        } else {
            limitime.setVisibility(View.VISIBLE);
            limitime.setText(secondBean.getLimitime());
        }
    }

    @OnClick(R.id.item_d_second_buying)
    void buying(){
        // Null when no bind has run yet or when the bound bean gave no link.
        if (couponLink!=null){
            ItemNavigator.openLink(context,couponLink);
        }
    }
}
