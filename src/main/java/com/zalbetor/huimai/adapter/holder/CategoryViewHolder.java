/*
 * Shows four category images on the home screen and turns taps on them into navigation. bindData
 * saves the Context and loads the four image urls from the app settings bean. Three click handlers
 * check the network first: they show a toast when it is down, and otherwise call Analytics.onEvent
 * and open SpecialActivity with a keyword extra. The fourth handler asks the hosting MainActivity
 * to select tab 2. Every handler uses the Context saved by bindData, so a bind must run before any
 * tap.
 */
package com.zalbetor.huimai.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.act.MainActivity;
import com.zalbetor.huimai.act.SpecialActivity;
import com.zalbetor.huimai.bean.HomeTrade2Bean;
import com.zalbetor.huimai.common.ImageLoader;
import com.zalbetor.huimai.util.NetworkUtils;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_category_nine)
    ImageView categoryNine;
    @BindView(R.id.item_category_fans)
    ImageView categoryFans;
    @BindView(R.id.item_category_recommend)
    ImageView categoryRecommend;
    @BindView(R.id.item_category_notice)
    ImageView categoryNotice;

    /**
     * Saved by bindData for the click handlers. clickNotice casts it to MainActivity.
     */
    Context context;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void bindData(Context context, HomeTrade2Bean.DataBean.AppSettingBean appSettingBean) {
        this.context = context;
        // A null settings bean loads nothing, so a recycled holder keeps the images from its
        // earlier bind.
        if (appSettingBean != null) {
            ImageLoader.loadImage(context, appSettingBean.getBaoyou(), categoryNine);
            ImageLoader.loadImage(context, appSettingBean.getTop(), categoryFans);
            ImageLoader.loadImage(context, appSettingBean.getRecommend(), categoryRecommend);
            ImageLoader.loadImage(context, appSettingBean.getTopic(), categoryNotice);
        }
    }

    @OnClick(R.id.item_category_nine)
    void clickNine() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(context, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
        } else {
            com.tracking.event.Analytics.onEvent(context,"homePage_daE");
            Intent intent = new Intent(context, SpecialActivity.class);
            // The keyword extra is the only thing that sets these three handlers apart in the
            // Intent; SpecialActivity receives it under the key "keyword".
            intent.putExtra("keyword", "9.9包邮");
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.item_category_fans)
    void clickFan() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(context, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
        } else {
            com.tracking.event.Analytics.onEvent(context,"homePage_shiShi");
            Intent intent = new Intent(context, SpecialActivity.class);
            intent.putExtra("keyword", "实时热卖");
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.item_category_recommend)
    void clickRecommend() {
        if (!NetworkUtils.isNetworkAvailable()) {
            Toast.makeText(context, "无网络环境,请检查.", Toast.LENGTH_LONG).show();
        } else {
            com.tracking.event.Analytics.onEvent(context,"homePage_daE");
            Intent intent = new Intent(context, SpecialActivity.class);
            intent.putExtra("keyword", "会买推荐");
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.item_category_notice)
    void clickNotice() {
        // This works only when the bound Context is a MainActivity; any other Context makes the
        // cast throw ClassCastException. Unlike the other three handlers, it does not check the
        // network first.
        MainActivity activity=(MainActivity)this.context;
        activity.selectAdvanceTab(2);
    }
}
