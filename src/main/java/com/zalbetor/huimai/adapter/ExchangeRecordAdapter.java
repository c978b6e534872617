/*
 * Shows the user's exchange records as a plain list. Each row holds the goods name, the points
 * spent shown as a deduction, and the time text exactly as the server sent it. The adapter only
 * reads the list it is given.
 */
package com.zalbetor.huimai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.bean.ExchangeRecordBean;

import java.util.List;

/**
 * The user's exchanges: goods name, points spent and time.
 */
public class ExchangeRecordAdapter extends RecyclerView.Adapter<ExchangeRecordAdapter.ItemHolder> {

    private Context context;
    private List<ExchangeRecordBean.MyGoodsRecordsBean> items;

    public ExchangeRecordAdapter(Context context, List<ExchangeRecordBean.MyGoodsRecordsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ExchangeRecordBean.MyGoodsRecordsBean bean = items.get(position);
        holder.name.setText(bean.getName());
        // The points value gets a leading minus and the "积分" suffix, so a record worth 300 points
        // shows "-300积分".
        holder.points.setText("-" + bean.getPoints() + "积分");
        // The time string is shown as received, with no parsing or reformatting.
        holder.time.setText(bean.getTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView points;
        TextView time;

        ItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.exchange_record_name);
            points = itemView.findViewById(R.id.exchange_record_points);
            time = itemView.findViewById(R.id.exchange_record_time);
        }
    }
}
