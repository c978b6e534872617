/*
 * Shows an optional top banner image: a null url hides the view, and any other url makes it
 * visible and passes it to ImageLoader.
 */
package com.zalbetor.huimai.adapter.holder;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.common.ImageLoader;

public class ClassitfyTopViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_second_top_image)
    ImageView topView;

    public ClassitfyTopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(Context context, String topUrl) {
        // Only null hides the image. An empty string still makes the view visible and goes on to
        // the loader.
        if (topUrl==null){
            topView.setVisibility(View.GONE);
        }else {
            topView.setVisibility(View.VISIBLE);
            // The url passes through Uri.parse and comes back out with toString, which for a
            // parsed string returns the same text.
            loadImage(context, Uri.parse(topUrl));
        }
    }

    private void loadImage(Context context, Uri uri) {
        ImageLoader.loadImage(context, uri.toString(), topView);
    }

}
