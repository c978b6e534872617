/*
 * Builds the search tab. A tap on the entry opens SearchActivity empty. On creation the fragment
 * fetches hot keywords once, and each keyword becomes a row that opens SearchActivity with that
 * keyword in the "hot_keyword" extra. The request is bound to this fragment in RequestLifecycle
 * under its own identity.
 */
package com.zalbetor.huimai.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.act.SearchActivity;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.base.BaseFragment;
import com.zalbetor.huimai.bean.HotKeywordBean;
import com.zalbetor.huimai.common.RequestLifecycle;

import rx.Subscriber;

/** Search tab: an entry that opens SearchActivity and the server's hot keywords, each searched at once. */
public class SearchFragment extends BaseFragment {

    private LinearLayout hotList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        hotList = rootView.findViewById(R.id.search_hot_list);
        rootView.findViewById(R.id.search_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // A reply whose code is not "Okay", or that has no data, is ignored, and errors are
        // swallowed, so the list stays as the layout left it.
        Subscriber<HotKeywordBean> sub = new Subscriber<HotKeywordBean>() {
            @Override
            public void onNext(HotKeywordBean bean) {
                if ("Okay".equals(bean.getCode()) && bean.getData() != null) {
                    showKeywords(bean);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        };
        RequestLifecycle.getInstance().bind(this, sub);
        ApiService.getInstance().getHotKeywords(sub);
    }

    private void showKeywords(HotKeywordBean bean) {
        // Clears earlier rows so a repeated reply replaces the list rather than adding to it.
        hotList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Each row captures its own final keyword, so a tap searches the word that row shows.
        for (final String keyword : bean.getData()) {
            TextView row = (TextView) inflater.inflate(R.layout.item_keyword, hotList, false);
            row.setText(keyword);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("hot_keyword", keyword);
                    startActivity(intent);
                }
            });
            hotList.addView(row);
        }
    }
}
