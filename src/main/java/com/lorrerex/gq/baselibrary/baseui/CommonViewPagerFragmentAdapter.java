/*
 * Pager adapter that serves fragments from a list owned by the caller and keeps only the current
 * fragment resumed. getCount returns 0 for a null list. destroyItem is overridden with an empty
 * body, so pages scrolled away are not detached by the adapter.
 */
package com.lorrerex.gq.baselibrary.baseui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonViewPagerFragmentAdapter extends FragmentPagerAdapter{
    private List<BaseFragment> list;

    /**
     * The list is stored as given, so later changes to it are what getItem reads.
     */
    public CommonViewPagerFragmentAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
