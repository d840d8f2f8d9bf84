package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Part of the Fragmentation stand-in: the fragment transactions that SupportActivity and
 * SupportFragment run on their own (or child) FragmentManager. Loads are executed at once, so
 * getFragments() lists the loaded pages, in load order, right after the call.
 */
final class FragmentLoader {

    private FragmentLoader() {
    }

    static void loadMultipleRootFragment(FragmentManager manager, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    static void loadRootFragment(FragmentManager manager, int containerId, ISupportFragment fragment) {
        loadMultipleRootFragment(manager, containerId, 0, fragment);
    }

    /**
     * Shows one page and hides the other shown pages of the same container (dialogs and the like
     * in other containers are left alone).
     */
    static void showHideFragment(FragmentManager manager, ISupportFragment show) {
        Fragment showFragment = (Fragment) show;
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != showFragment && fragment.getId() == showFragment.getId() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.show(showFragment).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }
}
