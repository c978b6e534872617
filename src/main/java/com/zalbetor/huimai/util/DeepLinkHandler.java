/*
 * Turns a Uri into an activity start. A null Uri does nothing. http and https open in the browser.
 * A huimai Uri with a known host opens that screen, with its query values copied into extras.
 * Every other scheme, a missing host or an unknown host is dropped silently.
 */
package com.zalbetor.huimai.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalbetor.huimai.act.ClassifyActivity;
import com.zalbetor.huimai.act.ElementDetailActivity;
import com.zalbetor.huimai.act.LottoActivity;
import com.zalbetor.huimai.act.ProductDetailsActivity;
import com.zalbetor.huimai.act.SearchActivity;
import com.zalbetor.huimai.act.SeriesActivity;
import com.zalbetor.huimai.act.SpecialActivity;

/**
 * Routes a huimai:// link to the screen it names; http(s) links open in the browser.
 */
public class DeepLinkHandler {
    public static void handle(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        // The schemes are matched exactly as written, so "HTTP" goes on to the huimai check and is
        // ignored.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return;
        }
        if (!"huimai".equals(uri.getScheme()) || uri.getHost() == null) {
            return;
        }
        Intent intent;
        switch (uri.getHost()) {
            case "product":
                intent = new Intent(context, ProductDetailsActivity.class).putExtra("productId", uri.getQueryParameter("productId"));
                break;
            case "topic":
                intent = new Intent(context, ElementDetailActivity.class).putExtra("cid", uri.getQueryParameter("cid"));
                break;
            case "classify":
                intent = new Intent(context, ClassifyActivity.class).putExtra("cid", uri.getQueryParameter("cid"));
                break;
            case "series":
                intent = new Intent(context, SeriesActivity.class).putExtra("seriesId", uri.getQueryParameter("seriesId"))
                        .putExtra("keyword", uri.getQueryParameter("keyword"));
                break;
            case "search":
                // The keyword is placed under "hot_keyword", the same key SearchFragment uses, so
                // SearchActivity reads both the same way.
                intent = new Intent(context, SearchActivity.class).putExtra("hot_keyword", uri.getQueryParameter("keyword"));
                break;
            case "special":
                intent = new Intent(context, SpecialActivity.class).putExtra("keyword", uri.getQueryParameter("keyword"));
                break;
            case "lotto":
                intent = new Intent(context, LottoActivity.class);
                break;
            default:
                return;
        }
        context.startActivity(intent);
    }
}
