package com.zalbetor.huimai.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalbetor.huimai.R;

/**
 * Loads a picture from its url into an ImageView through Glide, with the goods placeholder meanwhile.
 */
public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        // An empty url blanks the view.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).placeholder(R.drawable.img_goods_default).into(imageView);
    }

    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        Glide.with(fragment).load(url).placeholder(R.drawable.img_goods_default).into(imageView);
    }
}
