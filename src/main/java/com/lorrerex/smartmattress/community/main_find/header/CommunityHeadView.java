/*
 * Header view for the community find screen. It inflates a search entry, a rounded auto-playing
 * banner, a music row and a horizontal category list, and it implements
 * CommunityHeaderOperateCallback so CommunityHeadOperate can fill those parts. initData fires the
 * three requests, and each result method then rebuilds only its own part. Taps open
 * EnjoyMusicActivity or CommunityDynamicThemeActivity through jump, with extras in a bundle. The
 * host must forward onResume and onPause so that banner autoplay starts and stops with the screen.
 */
package com.lorrerex.smartmattress.community.main_find.header;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.bean.CategoryListBean;
import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.lorrerex.gq.baselibrary.utils.GlideImageLoader;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.dynamictheme.CommunityDynamicThemeActivity;
import com.lorrerex.smartmattress.community.main_find.DynamicTypeAdapter;
import com.lorrerex.smartmattress.community.main_find.HomeMusicView;
import com.lorrerex.smartmattress.music.EnjoyMusicActivity;
import com.ximalaya.ting.android.opensdk.model.banner.BannerV2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityHeadView extends LinearLayout implements OnBannerListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, CommunityHeaderOperateCallback {

    private Banner mBanner_community_find_fr;
    private RelativeLayout mRl_community_find_fr_music;
    private LinearLayout mLl_community_find_fr_music_content;
    private RecyclerView mRcv_community_find_fr_dynamic_type;
    private DrawableTextView mDtv_community_find_fr_search;
    private DynamicTypeAdapter dynamicTypeAdapter;
    private CommunityHeadOperate communityHeadOperate;

    /**
     * The adapter is created and bound before initListener runs, because initListener registers
     * the item listener on dynamicTypeAdapter.
     */
    public CommunityHeadView(Context context) {
        super(context);
        inflate(context, R.layout.layout_community_headview, this);

        mDtv_community_find_fr_search = findViewById(R.id.dtv_community_find_fr_search);
        mBanner_community_find_fr = findViewById(R.id.banner_community_find_fr);
        mRl_community_find_fr_music = findViewById(R.id.rl_community_find_fr_music);
        mLl_community_find_fr_music_content = findViewById(R.id.ll_community_find_fr_music_content);
        mRcv_community_find_fr_dynamic_type = findViewById(R.id.rcv_community_find_fr_dynamic_type);

        mRcv_community_find_fr_dynamic_type.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        dynamicTypeAdapter = new DynamicTypeAdapter();
        dynamicTypeAdapter.bindToRecyclerView(mRcv_community_find_fr_dynamic_type);

        initBanner();
        initListener();
    }

    /**
     * The operate object is created once with this view as its callback, so calling initData again
     * only reissues the three requests.
     */
    public void initData() {
        if (communityHeadOperate == null)
            communityHeadOperate = new CommunityHeadOperate(this);
        communityHeadOperate.getBannerData();

        communityHeadOperate.getHomeMusicData();

        communityHeadOperate.getDynamicType();
    }


    private void initBanner() {

        mBanner_community_find_fr.setIndicatorGravity(6);

        // Waits 3000 ms between automatic page turns.
        mBanner_community_find_fr.setDelayTime(3000);

        mBanner_community_find_fr.setOnBannerListener(this);

        // Rounds the banner corners with radius 18 px, taken from the view's current width and
        // height each time the outline is queried. Without the setClipToOutline call below, the
        // outline would not clip the content.
        mBanner_community_find_fr.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 18);
            }
        });

        mBanner_community_find_fr.setClipToOutline(true);
    }


    protected void initListener() {
        // Music items are created later, in resultHomeMusicData, so each one gets this listener
        // there rather than here.
        dynamicTypeAdapter.setOnItemClickListener(this);

        mRl_community_find_fr_music.setOnClickListener(this);
        mDtv_community_find_fr_search.setOnClickListener(this);

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data, so position 0 after getDynamicType is the
        // synthetic entry with id -1. Its title and id travel as extras.
        CategoryListBean.DataBean dataBean = dynamicTypeAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("START_AC_TITLE_KEY", dataBean.getCategoryName());
        bundle.putInt("START_CD_AC_ID_KEY", dataBean.getId());
        jump(CommunityDynamicThemeActivity.class, bundle);
    }

    @Override
    public void onClick(View view) {
        // The music row is matched by its layout id. The added HomeMusicView children have no
        // fixed id, so they are matched by type and read their category id from the Integer tag
        // set in resultHomeMusicData.
        if (view.getId() == R.id.rl_community_find_fr_music) {
            jump(EnjoyMusicActivity.class, null);
        } else if (view instanceof HomeMusicView) {
            Bundle bundle = new Bundle();
            bundle.putInt("MUSIC_CLASSIFY_ID", (int) view.getTag());
            jump(EnjoyMusicActivity.class, bundle);
        }

    }

    /**
     * Banner clicks are not handled.
     *
     * @param i index of the clicked banner page
     */
    @Override
    public void OnBannerClick(int i) {
    }


    @Override
    public void resultBanner(List<BannerV2> bannerV2List) {
        // Only the image URLs are used. When the list is empty the banner is not touched and keeps
        // whatever it showed before.
        List<String> imageurls = new ArrayList<>();
        for (BannerV2 bannerV2 : bannerV2List) {
            imageurls.add(bannerV2.getBannerUrl());
        }
        if (imageurls.size() > 0) {
            Banner banner = mBanner_community_find_fr.setImages(imageurls).setImageLoader(new GlideImageLoader());
            // An ArithmeticException thrown by start is caught and ignored, so it never reaches
            // the caller.
            try {
                banner.start();
            } catch (ArithmeticException e) {
            }
        }

    }

    @Override
    public void resultHomeMusicData(List<DefultMusicCategoryBean.DataBean> dataBeans) {
        // All items share one LayoutParams with width 0 and weight 1, which splits the row
        // equally. For example, four items each get a quarter of the width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        // Old items are removed first so repeated loads don't stack up. A null list from a failed
        // request leaves the row empty.
        mLl_community_find_fr_music_content.removeAllViews();
        if (dataBeans != null) {
            for (DefultMusicCategoryBean.DataBean dataBean : dataBeans) {
                HomeMusicView musicView = new HomeMusicView(getContext(), dataBean);
                musicView.setGravity(Gravity.CENTER);
                musicView.setLayoutParams(layoutParams);
                musicView.setOnClickListener(this);
                musicView.setTag(dataBean.getId());
                mLl_community_find_fr_music_content.addView(musicView);
            }
        }


    }

    @Override
    public void resultDynamicTypeData(List<CategoryListBean.DataBean> dataList) {
        // The list goes straight to the adapter, including null from a failed request.
        dynamicTypeAdapter.setNewData(dataList);
    }


    public void onResume() {
        mBanner_community_find_fr.startAutoPlay();
    }

    public void onPause() {
        mBanner_community_find_fr.stopAutoPlay();
    }

    /**
     * Extras are attached only when a bundle is given, and the activity is started from this
     * view's context.
     */
    protected void jump(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        getContext().startActivity(intent);
    }
}
