/*
 * Hosts two tabs in one container: the music page at index 0 and the all-categories page at index
 * 1. Both are loaded together as root fragments and then swapped with show/hide. The toolbar is
 * wired by walking its children: an ImageView closes the activity, and each child of a
 * LinearLayout becomes a tab whose tag is its index. A tab click compares that tag with
 * currentIndex, shows the matching fragment and restyles the tabs. An optional category id from
 * the launching intent is handed to the music fragment before it loads.
 */
package com.lorrerex.smartmattress.music;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.music.fragmentclassify.AllClassifyFragment;
import com.lorrerex.smartmattress.music.fragmentmusic.EnjoyMusicCallBack;
import com.lorrerex.smartmattress.music.fragmentmusic.EnjoyMusicFragment;

import me.yokeyword.fragmentation.ISupportFragment;

public class EnjoyMusicActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Ordered so that the tab tagged j shows fragmentList[j]; initData fills it, so onClick relies
     * on initData having run.
     */
    private ISupportFragment[] fragmentList;
    /**
     * Index of the visible tab and fragment; it starts at 0.
     */
    private int currentIndex;
    private RelativeLayout mRl_enjoy_music_title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enjoy_music;
    }

    @Override
    protected void bindViews() {
        mRl_enjoy_music_title = findViewById(R.id.rl_toolbar);

    }

    @Override
    protected void initListener() {
        // Tag j is the child's position inside its LinearLayout, so the tab order in the layout
        // must match the order of fragmentList.
        for(int i = 0; i< mRl_enjoy_music_title.getChildCount(); i++){
            if(mRl_enjoy_music_title.getChildAt(i) instanceof ImageView){
                mRl_enjoy_music_title.getChildAt(i).setOnClickListener((v) ->{
                        finish();
                });
            }else if(mRl_enjoy_music_title.getChildAt(i) instanceof LinearLayout){

                for(int j = 0; j<((LinearLayout) mRl_enjoy_music_title.getChildAt(i)).getChildCount(); j++){
                    ((LinearLayout) mRl_enjoy_music_title.getChildAt(i)).getChildAt(j).setOnClickListener(this);
                    ((LinearLayout) mRl_enjoy_music_title.getChildAt(i)).getChildAt(j).setTag(j);
                }
            }
        }
    }

    @Override
    protected void initData() {
        currentIndex = 0;
        AllClassifyFragment allClassifyFragment = new AllClassifyFragment();
        EnjoyMusicFragment enjoyMusicFragment = new EnjoyMusicFragment();
        // getExtras returns null when the intent carries no extras; the music fragment then keeps
        // id 0, which it treats as no preselection.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            enjoyMusicFragment.setShowCurrentClassifyId(bundle.getInt(EnjoyMusicCallBack.MUSIC_CLASSIFY_ID));
        }
        //初始化fragment集合
        fragmentList = new ISupportFragment[]{enjoyMusicFragment,allClassifyFragment};

        // currentIndex 0 makes the music fragment the one shown first, and the other loads hidden.
        loadMultipleRootFragment(R.id.fl_enjoy_music_content,currentIndex,fragmentList);

        //初始化字体颜色
        selectShowChang();
    }

    /**
     * Lets child fragments reach this activity's loading view; it is looked up by id on each call.
     */
    public LoadingView getLodingView(){
        return findViewById(R.id.loading_view_enjoy_music);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in initListener; a click on the already visible tab returns
        // early, so nothing is re-shown or restyled.
        int pos = (int) v.getTag();
        if(pos == currentIndex){
            return;
        }
        currentIndex = pos;
        showHideFragment(fragmentList[pos]);
        selectShowChang();
    }

    //选中字体变化
    private void selectShowChang() {
        // The tab whose position equals currentIndex is selected at 18sp and the rest are
        // unselected at 14sp; e.g. after tapping tab 1, tab 0 drops to 14sp and tab 1 grows to
        // 18sp.
        for(int i = 0; i< mRl_enjoy_music_title.getChildCount(); i++) {
            if (mRl_enjoy_music_title.getChildAt(i) instanceof LinearLayout) {
                for (int j = 0; j < ((LinearLayout) mRl_enjoy_music_title.getChildAt(i)).getChildCount(); j++) {
                    // The cast requires every child of the tab row to be a TextView.
                    TextView tab = (TextView)((LinearLayout) mRl_enjoy_music_title.getChildAt(i)).getChildAt(j);
                    if(j == currentIndex){
                        tab.setSelected(true);
                        tab.setTextSize(18f);
                    }else{
                        tab.setSelected(false);
                        tab.setTextSize(14f);
                    }
                }
            }
        }
    }
}
