package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Fragmentation's SupportFragment: an androidx Fragment that can hold pages of its
 * own (in its child FragmentManager) and that reports when it is visible to the user. It is
 * visible while it is resumed, not hidden, and its parent SupportFragment (if any) is visible;
 * onSupportVisible / onSupportInvisible are called on each change, so they follow showHideFragment
 * as well as the activity's resume and pause, and reach the pages inside a page that is shown or
 * hidden.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean mSupportVisible;

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentLoader.loadMultipleRootFragment(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /**
     * Shows the page and hides the other pages of its container.
     */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentLoader.showHideFragment(getChildFragmentManager(), showFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    private boolean shouldBeVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
        return isResumed() && !isHidden() && parentVisible;
    }

    /**
     * Calls onSupportVisible / onSupportInvisible if the state changed, then lets the child pages
     * follow.
     */
    private void updateSupportVisible() {
        boolean visible = shouldBeVisible();
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }
}
