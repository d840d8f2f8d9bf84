/*
 * Shows a category grid fixed in the layout, plus a search box. The search box opens the search
 * screen in music mode with an empty keyword. Each category label opens the album list, passing
 * its text as the title and its tag as a numeric type. initData loads nothing, so every category
 * comes from the layout.
 */
package com.lorrerex.smartmattress.music.fragmentclassify;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.search.all.HomeSearchType;
import com.lorrerex.smartmattress.community.search.detail.HomeSearchDetailActivity;
import com.lorrerex.smartmattress.music.xmlymusic.like.AlbumListActivity;

public class AllClassifyFragment extends BaseFragment {

    private LinearLayout mLl_classify_category;

    private DrawableTextView mDtv_all_classify_fr_search;


    @Override
    protected int getContentView() {
        return R.layout.fragment_all_classify;
    }

    @Override
    protected void initView() {
        mDtv_all_classify_fr_search = findView(R.id.dtv_all_classify_fr_search);

        mLl_classify_category = findView(R.id.ll_classify_category);

    }

    @Override
    protected void initListener() {
        mDtv_all_classify_fr_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("STARTAC_SEARCH_TYPE", HomeSearchType.TYPE_SEARCH_MUISC);
                // An empty keyword opens the search screen with no query filled in.
                bundle.putString("STARTAC_SEARCH_KEYWORLD","");
                jump(HomeSearchDetailActivity.class, bundle,false);
            }
        });
        // Expected layout: the container holds rows, each row holds LinearLayout groups, and each
        // group's TextViews are the clickable category names. The row cast requires every direct
        // child of the container to be a LinearLayout, while other row children and non-TextView
        // group children are skipped.
        for (int i = 0; i < mLl_classify_category.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) mLl_classify_category.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View child = row.getChildAt(j);
                if (child instanceof LinearLayout) {
                    LinearLayout group = (LinearLayout) child;
                    for (int k = 0; k < group.getChildCount(); k++) {
                        if (group.getChildAt(k) instanceof TextView) {
                            // 遍历找到了第二大项的分类名称TextView
                            group.getChildAt(k).setOnClickListener(onCategoryItem);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * One listener shared by every category label; the label's tag must be a string of digits,
     * e.g. tag "12" opens the album list with type 12 and the label text as its title.
     */
    private View.OnClickListener onCategoryItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String categoryId = (String) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("START_AC_TITLE", CommonUtils.getEditText((TextView)v));
            bundle.putInt("START_AC_TYPE",Integer.parseInt(categoryId));
            jump(AlbumListActivity.class,bundle);
        }
    };
}
