/*
 * Binds a section header row by setting the title text and showing the padding block only when
 * size is greater than 1.
 */
package com.zalbetor.huimai.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.huimai.R;

public class CategoryFlashViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.flash_title)
    TextView title;
    @BindView(R.id.flash_padding_block)
    View view;

    public CategoryFlashViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Context context, String text,int size){
        this.title.setText(text);
        // A size of 0 or 1 hides the block with GONE, so it takes no space, while a size of 2
        // shows it. The context argument is not used.
        view.setVisibility(size <=1?View.GONE:View.VISIBLE);
    }
}
