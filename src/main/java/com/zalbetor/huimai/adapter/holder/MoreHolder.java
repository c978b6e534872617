package com.zalbetor.huimai.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbetor.huimai.R;

/**
 * The "loading more" row at the end of a paged list.
 */
public class MoreHolder extends RecyclerView.ViewHolder {

    public MoreHolder(View itemView) {
        super(itemView);
        ((TextView) itemView.findViewById(R.id.more_end_text)).setText("正在加载更多...");
    }
}
