/*
 * Starts screens for goods: a product's detail activity keyed by "productId", or an ACTION_VIEW
 * intent for a Taobao item, a given link or the order list. No new-task flag is added, so the
 * context passed in should be an Activity. An ACTION_VIEW link with no app to handle it makes
 * startActivity throw ActivityNotFoundException.
 */
package com.zalbetor.huimai.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalbetor.huimai.act.ProductDetailsActivity;

/**
 * Opens a product's detail screen, or a Taobao page in the browser.
 */
public class ItemNavigator {
    public static void openProduct(Context context, String productId) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    /**
     * The id is appended to the address without encoding, so it should already be a plain item id.
     */
    public static void openItem(Context context, String taobaoId) {
        openLink(context, "https://item.taobao.com/item.htm?id=" + taobaoId);
    }

    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openOrders(Context context) {
        openLink(context, "https://h5.m.taobao.com/mlapp/olist.html");
    }
}
