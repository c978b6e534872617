/*
 * Lists past searches kept in Prefs under "rsearch" as one string of keywords joined by "_". The
 * list is rebuilt on view creation, after a clear, and each time the pane is shown again. A row
 * tap hands the keyword to the hosting SearchActivity's performSearch, so this fragment must be
 * hosted by a SearchActivity.
 */
package com.zalbetor.huimai.fragment.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.act.SearchActivity;
import com.zalbetor.huimai.util.Prefs;

import me.yokeyword.fragmentation.SupportFragment;

/** Search entry pane: the "rsearch" history, newest first; a tap searches it, "清空" empties it. */
public class DoSearchFragment extends SupportFragment {

    private LinearLayout historyList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_do_search, container, false);
        historyList = view.findViewById(R.id.history_list);
        view.findViewById(R.id.history_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes an empty string; splitting it yields one empty piece, which showHistory
                // skips, so the list ends up empty.
                Prefs.putString(getActivity(), "rsearch", "");
                showHistory();
            }
        });
        showHistory();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The view may not exist yet when visibility changes, hence the null check; showing the
        // pane again picks up searches saved meanwhile.
        if (!hidden && historyList != null) {
            showHistory();
        }
    }

    private void showHistory() {
        historyList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // A keyword that itself contains "_" appears here as separate rows. Empty pieces from a
        // leading, trailing or doubled "_" are skipped below.
        for (final String keyword : Prefs.getString(getActivity(), "rsearch").split("_")) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            TextView row = (TextView) inflater.inflate(R.layout.item_keyword, historyList, false);
            row.setText(keyword);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchActivity) getActivity()).performSearch(keyword);
                }
            });
            historyList.addView(row);
        }
    }
}
