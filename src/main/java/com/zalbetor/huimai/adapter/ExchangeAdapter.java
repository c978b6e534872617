/*
 * Lists goods that can be bought with points, each showing its image, name and points cost, and
 * wires each row's button to exchange. exchange sends the goods id through ApiService. Its
 * subscriber toasts the server's message for any reply and, on error, toasts a failure note asking
 * the user to check that they are logged in. The list itself is never changed by an exchange.
 */
package com.zalbetor.huimai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.bean.CommonBean;
import com.zalbetor.huimai.bean.ExchangeBean;
import com.zalbetor.huimai.common.ImageLoader;

import java.util.List;

import rx.Subscriber;

/**
 * Goods that can be bought with points; the button asks the server to exchange one and toasts its answer.
 */
public class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.ItemHolder> {

    private Context context;
    private List<ExchangeBean.ExchangeGoodsListBean> items;

    public ExchangeAdapter(Context context, List<ExchangeBean.ExchangeGoodsListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The bean is final so the click listener captures this row's goods. Because the listener
        // is replaced on every bind, a recycled row exchanges the goods it now shows.
        final ExchangeBean.ExchangeGoodsListBean bean = items.get(position);
        ImageLoader.loadImage(context, bean.getImage(), holder.image);
        holder.name.setText(bean.getName());
        // The cost is shown as the number followed by "积分"; for example, 200 becomes "200积分".
        holder.points.setText(bean.getPoints() + "积分");
        holder.exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchange(bean.getId());
            }
        });
    }

    /**
     * Each tap sends its own request. The reply only produces a toast; it does not refresh the
     * list or the user's points.
     */
    private void exchange(String goodsId) {
        ApiService.getInstance().exchangeGoods(new Subscriber<CommonBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "兑换失败,请先确认是否已经登录.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(CommonBean bean) {
                Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }, goodsId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView points;
        TextView exchange;

        ItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.exchange_item_image);
            name = itemView.findViewById(R.id.exchange_item_name);
            points = itemView.findViewById(R.id.exchange_item_points);
            exchange = itemView.findViewById(R.id.exchange_item_button);
        }
    }
}
