// Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
// only the members the app calls, on the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /**
     * Adds the fragments to the container and shows only the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment to = (Fragment) fragments[i];
            ft.add(containerId, to, to.getClass().getName() + i);
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Shows the given fragment and hides every other fragment of the same container.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != show && fragment.getId() == show.getId() && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        ft.show(show).commitNowAllowingStateLoss();
    }
}
