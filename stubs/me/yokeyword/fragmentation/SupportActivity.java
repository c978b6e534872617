// Stand-in for the fragmentation library's SupportActivity: adds panes to a container and shows one at a time.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    private SupportFragment[] panes = new SupportFragment[0];

    /** Adds all panes to the container and shows only the one at showIndex. */
    public void loadMultipleRootFragment(int containerId, int showIndex, SupportFragment... fragments) {
        panes = fragments;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int index = 0; index < fragments.length; index++) {
            transaction.add(containerId, fragments[index]);
            if (index != showIndex) {
                transaction.hide(fragments[index]);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    /** Shows this pane and hides the others. */
    public void showHideFragment(SupportFragment show) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (SupportFragment pane : panes) {
            if (pane != show) {
                transaction.hide(pane);
            }
        }
        transaction.show(show).commitNowAllowingStateLoss();
    }

    /** Shows the first pane and hides the second (unless they are the same). */
    public void showHideFragment(SupportFragment show, SupportFragment hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(show);
        if (hide != show) {
            transaction.hide(hide);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
