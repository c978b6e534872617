// Stand-in for the fragmentation library's SupportActivity: adds panes to a container and shows one at a time.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    private c[] panes = new c[0];

    /** Adds all panes to the container and shows only the one at showIndex. */
    public void a(int containerId, int showIndex, c... fragments) {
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
    public void a(c show) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (c pane : panes) {
            if (pane != show) {
                transaction.hide(pane);
            }
        }
        transaction.show(show).commitNowAllowingStateLoss();
    }

    /** Shows the first pane and hides the second (unless they are the same). */
    public void a(c show, c hide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(show);
        if (hide != show) {
            transaction.hide(hide);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
