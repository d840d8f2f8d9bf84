package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation's ISupportFragment: a page that SupportActivity / SupportFragment
 * load and show or hide, and that is told when it becomes visible to the user and when it stops
 * being so.
 */
public interface ISupportFragment {

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();
}
