package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Fragmentation's SupportActivity: an AppCompatActivity that loads pages into a
 * container and switches between them with showHideFragment. The pages see the activity's resume
 * and pause as onSupportVisible / onSupportInvisible through their own lifecycle.
 */
public class SupportActivity extends AppCompatActivity {

    /**
     * Adds all pages to the container and hides every one but the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentLoader.loadMultipleRootFragment(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentLoader.loadRootFragment(getSupportFragmentManager(), containerId, toFragment);
    }

    /**
     * Shows the page and hides the other pages of its container.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentLoader.showHideFragment(getSupportFragmentManager(), showFragment);
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back press: pops a fragment back stack if there is one, else finishes the activity.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
