/*
 * Lays out a single ProDetbean as a list with a fixed head. Position 0 is the image carousel from
 * getTopList, position 1 is the info row from getSecondBean, and every later position is one text
 * line from getDesList. The item count is two plus the number of description lines, so an empty
 * description list still shows both head rows.
 */
package com.zalbetor.huimai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.adapter.detailholder.DSecondViewHolder;
import com.zalbetor.huimai.adapter.detailholder.DTopViewHolder;
import com.zalbetor.huimai.bean.ProDetbean;

/**
 * Product detail rows: the image carousel, the info row, then one row per description line.
 */
public class ProductDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP = 0;
    private static final int TYPE_SECOND = 1;
    private static final int TYPE_DESC = 2;

    private Context context;
    private ProDetbean bean;
    private LayoutInflater inflater;

    public ProductDetailsAdapter(Context context, ProDetbean bean) {
        this.context = context;
        this.bean = bean;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, so the head rows can never be moved or repeated.
        return position == 0 ? TYPE_TOP : position == 1 ? TYPE_SECOND : TYPE_DESC;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return new DTopViewHolder(inflater.inflate(R.layout.item_d_top, parent, false));
        } else if (viewType == TYPE_SECOND) {
            return new DSecondViewHolder(inflater.inflate(R.layout.item_d_second, parent, false));
        }
        // Description rows need no holder fields, so an anonymous subclass of the abstract
        // ViewHolder is enough. On bind, its itemView is cast to TextView, so the item_detail_desc
        // root has to be a TextView.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_detail_desc, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DTopViewHolder) {
            ((DTopViewHolder) holder).bindData(context, bean.getTopList());
        } else if (holder instanceof DSecondViewHolder) {
            ((DSecondViewHolder) holder).bindData(context, bean.getSecondBean());
        } else {
            ((TextView) holder.itemView).setText(bean.getDesList().get(position - 2));
        }
    }

    @Override
    public int getItemCount() {
        return 2 + bean.getDesList().size();
    }
}
