/*
 * Maps a pager position to a new tab fragment on every call, so the pager's adapter must cache
 * instances if it needs to reuse them.
 */
package com.zalbetor.huimai.factory;

import android.support.v4.app.Fragment;

import com.zalbetor.huimai.fragment.AdvanceFragment;
import com.zalbetor.huimai.fragment.CenterFragment;
import com.zalbetor.huimai.fragment.NewsFragment;
import com.zalbetor.huimai.fragment.SearchFragment;

/** Creates the main pager's tab fragments by position. */
public class FragmentFactory {

    public static Fragment create(int position) {
        switch (position) {
            case 0:
                return new NewsFragment();
            case 1:
                return new SearchFragment();
            case 2:
                return new AdvanceFragment();
            // Any position other than 0, 1 or 2, negatives included, yields the center tab.
            default:
                return new CenterFragment();
        }
    }
}
