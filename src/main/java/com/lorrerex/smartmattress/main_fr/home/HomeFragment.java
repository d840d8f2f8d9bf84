/*
 * Shows the home tab, where a row of title TextViews switches one container between
 * CommunityFindFragment and CommunityFollowFragment. initListener tags each title with its
 * position, and initData loads both fragments with the find list showing. A click turns its tag
 * into an index, shows that fragment, hides the other and highlights the matching title.
 */
package com.lorrerex.smartmattress.main_fr.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.main_find.CommunityFindFragment;
import com.lorrerex.smartmattress.community.main_follow.CommunityFollowFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout mLl_homefr_title;
    private LoadingView mLoadview_operate_homefr;

    @Override
    protected void initView() {
        mLl_homefr_title = findView(R.id.ll_homefr_title);
        mLoadview_operate_homefr = findView(R.id.loadview_operate_homefr);
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < mLl_homefr_title.getChildCount(); i++) {
            View childView = mLl_homefr_title.getChildAt(i);
            childView.setOnClickListener(this);
            // The tag doubles as the index into fragmentList, so the title order must match the
            // array order.
            childView.setTag(i);
        }
    }

    /**
     * Index of the visible fragment and the highlighted title, starting at 0.
     */
    private int currentIndex;
    private ISupportFragment[] fragmentList;


    @Override
    protected void initData() {
        currentIndex = 0;
        fragmentList = new ISupportFragment[]{
                new CommunityFindFragment(),
                new CommunityFollowFragment()
        };
        // Both fragments are added at once with only currentIndex shown, and switches hide and
        // show them.
        loadMultipleRootFragment(R.id.fl_homefr_content, currentIndex, fragmentList);
        selectShowChang();
    }


    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // A tap on the tab already showing does nothing.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        showHideFragment(fragmentList[index]);
        selectShowChang();
    }


    /**
     * The title at currentIndex is selected with 18sp text and the other with 14sp; each child
     * must be a TextView.
     */
    private void selectShowChang() {
        for (int i = 0; i < mLl_homefr_title.getChildCount(); i++) {
            TextView childAt = (TextView) mLl_homefr_title.getChildAt(i);
            if (i == currentIndex) {
                childAt.setSelected(true);
                childAt.setTextSize(18);
            } else {
                childAt.setSelected(false);
                childAt.setTextSize(14);
            }
        }
    }

    @Override
    protected LoadingView getLodingView() {
        return mLoadview_operate_homefr;
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_home_fr;
    }
}
