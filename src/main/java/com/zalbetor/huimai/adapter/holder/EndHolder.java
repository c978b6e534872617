package com.zalbetor.huimai.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalbetor.huimai.R;

/**
 * The "no more" row at the end of a fully loaded list.
 */
public class EndHolder extends RecyclerView.ViewHolder {

    public EndHolder(View itemView) {
        super(itemView);
        ((TextView) itemView.findViewById(R.id.more_end_text)).setText("没有更多了");
    }
}
