/*
 * Hosts a search screen with two panes: the keyword entry pane (doSearchFragment, index 0) and the
 * results pane (searchResultFragment, index 1). A search can come from the button, the keyboard's
 * search action or the "hot_keyword" extra, and all of them go through performSearch.
 * performSearch records the keyword in the "rsearch" history, hands it to the results pane and
 * switches to index 1. Focusing the text field switches back to index 0, and currentTab and
 * previousTab record which pane is shown and which one it replaced.
 */
package com.zalbetor.huimai.act;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Explode;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tracking.event.Analytics;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.util.Prefs;
import com.zalbetor.huimai.fragment.search.DoSearchFragment;
import com.zalbetor.huimai.fragment.search.SearchResultFragment;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 *  搜索页面承载两个Fragment
 */

public class SearchActivity extends SupportActivity {


    @BindView(R.id.search_content)
    EditText mEtSearchTxt;

    @BindView(R.id.search_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.search_reset)
    ImageView mIvReset;

    @OnClick(R.id.search_do)
    public void doSearch() {
        String keyword = mEtSearchTxt.getText().toString();
        // An empty field only shows a toast asking for a product name; no search runs and the
        // history does not change.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入商品名", Toast.LENGTH_SHORT).show();
        } else {
            performSearch(keyword);
        }
    }

    public void performSearch(String keyword) {
        Analytics.onEvent(this, "searchResult");
        // Keywords containing "&" are searched but are neither written into the field nor saved to
        // the history.
        if (!keyword.contains("&")) {
            mEtSearchTxt.setText(keyword);
        }
        String recentKeyword = Prefs.getString(this, "rsearch");
        // The history is one string of keywords, each followed by "_", newest first: with "shoes_"
        // stored, searching "bag" stores "bag_shoes_". A keyword already stored as a whole entry
        // is not added again; with "phone_case_" stored, "phone" is still added.
        if (!("_" + recentKeyword).contains("_" + keyword + "_") && !keyword.contains("&"))
            Prefs.putString(this, "rsearch", keyword + "_" + recentKeyword);
        searchResultFragment.search(keyword);
        showSearchResult();
    }

    @OnClick(R.id.search_reset)
    public void reset() {
        // Clearing the text fires onTextChanged, which makes the reset icon visible, so the icon
        // must be hidden after setText.
        mEtSearchTxt.setText("");
        mIvReset.setVisibility(View.GONE);
    }

    @OnClick(R.id.search_back)
    void goBack() {
        finish();
    }

    /**
     * 两个Fragment
     */
    DoSearchFragment doSearchFragment;
    SearchResultFragment searchResultFragment;
    /**
     * Index 0 means the entry pane and 1 the results pane, matching getFragment.
     */
    int currentTab = 0;
    int previousTab = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupEnterTransition();
        }
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs the intent's keyword only while the results pane is not showing, so resuming
            // after a search does not repeat it. Without a "hot_keyword" extra nothing is searched.
            if (currentTab != 1) {
                String keyword = getIntent().getStringExtra("hot_keyword");
                if (keyword != null) {
                    performSearch(keyword);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Explode explode = new Explode();
        explode.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
        getWindow().setEnterTransition(explode);

    }

    protected void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Both panes are created before the listeners below are attached, so getFragment has a
        // pane to return once the field gains focus.
        doSearchFragment = new DoSearchFragment();
        searchResultFragment = new SearchResultFragment();
        loadMultipleRootFragment(R.id.search_container, currentTab, doSearchFragment, searchResultFragment);
        showHideFragment(doSearchFragment);
        mEtSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change, including text set by performSearch, shows the reset icon.
                mIvReset.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtSearchTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus switches panes; losing focus, as in showSearchResult, leaves
                // the current pane in place.
                if (hasFocus) {
                    previousTab = currentTab;
                    currentTab = 0;
                    showHideFragment(getFragment(currentTab), getFragment(previousTab));

                }
            }
        });

        mEtSearchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    doSearch();
                }
                // Returning false lets the default editor action handling continue after the
                // search.
                return false;
            }
        });

        mEtSearchTxt.requestFocus();
    }

    public void showSearchResult() {
        // Focus is cleared first, so a later tap on the field fires a focus gain and switches back
        // to the entry pane.
        mEtSearchTxt.clearFocus();
        previousTab = currentTab;
        currentTab = 1;
        showHideFragment(getFragment(currentTab), getFragment(previousTab));
    }

    /**
     * Any index other than 1 maps to the entry pane; for example, getFragment(5) returns
     * doSearchFragment.
     */
    private SupportFragment getFragment(int index) {
        SupportFragment fragment;
        switch (index) {
            case 0:
                fragment = doSearchFragment;
                break;
            case 1:
                fragment = searchResultFragment;
                break;
            default:
                fragment = doSearchFragment;
                break;
        }
        return fragment;
    }
}
