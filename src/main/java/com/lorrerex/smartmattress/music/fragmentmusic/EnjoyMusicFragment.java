/*
 * Builds the music home page from a banner, a horizontal category row, the chosen category's song
 * list and a mini player bar. initData creates EnjoyMusicOperate with this fragment as its
 * callback and requests banners and categories. Results come back through the EnjoyMusicCallBack
 * methods, and the category result picks a preselected or the first category and requests its
 * songs. currentCatargyid holds the category whose songs are shown and is reused to refresh the
 * list on resume and after a favourite change. While the fragment is visible, a runnable polls the
 * Ximalaya player every 100 ms to fill the player bar.
 */
package com.lorrerex.smartmattress.music.fragmentmusic;

import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.bean.XmlyBanner;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideImageLoader;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.utils.ZhumulangmaUtil;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.search.all.HomeSearchType;
import com.lorrerex.smartmattress.community.search.detail.HomeSearchDetailActivity;
import com.lorrerex.smartmattress.music.lovelist.LoveListActivity;
import com.lorrerex.smartmattress.music.musicplayer.MusicPlayerActivity;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class EnjoyMusicFragment extends BaseFragment implements EnjoyMusicCallBack, OnBannerListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in initData; it runs the requests and reports back through this fragment's callback
     * methods.
     */
    private EnjoyMusicOperate enjoyMusicOperate;
    private Banner mBanner_enjoy_music_fr;

    private EnjoyMusicListClassifyAdapter enjoyMusicListClassifyAdapter;

    private EnjoyMusicListAdapter enjoyMusicListAdapter;

    private DrawableTextView mDtv_enjoy_music_fr_search;

    private ImageView mIv_enjoy_music_love_list;

    private TextView mTv_enjoy_music_song_list_name;

    /**
     * Stays -1 until a category is chosen, which keeps onResume from requesting songs before the
     * categories have arrived.
     */
    private int currentCatargyid;
    /**
     * Category id to preselect once categories load; 0 means none, and it is reset to 0 once a
     * category result is applied.
     */
    private int needReplaceClassifyId;

    //播放控制模块
    private RelativeLayout mRl_playview;
    private TextView mTv_play_musicname, mTv_play_singername, mTv_play_time;
    private RoundedImageView mTv_play_music_cover;

    @Override
    protected int getContentView() {
        return R.layout.fragment_enjoy_music;
    }

    @Override
    protected void initView() {
        mDtv_enjoy_music_fr_search = findView(R.id.dtv_enjoy_music_fr_search);
        mIv_enjoy_music_love_list = findView(R.id.iv_enjoy_music_love_list);

        RecyclerView rcv_enjoy_music_content_list = findView(R.id.rcv_enjoy_music_content_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so the categories scroll sideways as a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcv_enjoy_music_content_list.setLayoutManager(linearLayoutManager);
        enjoyMusicListClassifyAdapter = new EnjoyMusicListClassifyAdapter(getActivity());
        enjoyMusicListClassifyAdapter.bindToRecyclerView(rcv_enjoy_music_content_list);

        mTv_enjoy_music_song_list_name = findView(R.id.tv_enjoy_music_song_list_name);
        mBanner_enjoy_music_fr = findView(R.id.banner_enjoy_music_fr);

        RecyclerView rcv_enjoy_music_list = findView(R.id.rcv_enjoy_music_list);
        enjoyMusicListAdapter = new EnjoyMusicListAdapter();
        enjoyMusicListAdapter.bindToRecyclerView(rcv_enjoy_music_list);
        setRecEmptyView(enjoyMusicListAdapter);

        initBanner(mBanner_enjoy_music_fr);

        //播放控制
        mRl_playview = findView(R.id.rl_playview);
        mTv_play_musicname = findView(R.id.tv_play_musicname);
        mTv_play_singername = findView(R.id.tv_play_singername);
        mTv_play_time = findView(R.id.tv_play_time);
        mTv_play_music_cover = findView(R.id.tv_play_music_cover);
    }

    @Override
    protected void initListener() {
        mRl_playview.setOnClickListener(this);
        mDtv_enjoy_music_fr_search.setOnClickListener(this);
        mIv_enjoy_music_love_list.setOnClickListener(this);
        mTv_play_music_cover.setOnClickListener(this);
        enjoyMusicListClassifyAdapter.setOnItemClickListener(this);
        enjoyMusicListAdapter.setOnItemClickListener(this);
        enjoyMusicListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        //数据
        enjoyMusicOperate = new EnjoyMusicOperate(this);

        // Loading ends in resultMusicData when there are no categories, or in resultMusicListData
        // once the songs arrive.
        showLoding();
        currentCatargyid = -1;
        enjoyMusicOperate.getBannerData();
        enjoyMusicOperate.getMusicData();
    }

    @Override
    public void resultBanner(List<XmlyBanner.BannersBean> bannerList) {
        // A null list leaves the banner unchanged, while an empty list still starts it with no
        // images.
        if (null == bannerList) return;
        // One cover URL per banner, kept in the same order as the banners.
        List bannerUrlList = new ArrayList<String>();
        for (XmlyBanner.BannersBean bean : bannerList) {
            bannerUrlList.add(bean.getBanner_cover_url());
        }
        mBanner_enjoy_music_fr.setImages(bannerUrlList).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    public void resultMusicData(List<DefultMusicCategoryBean.DataBean> defaultMusicCategoryList) {
        // The row's data is replaced before any check, so an empty result also replaces what was
        // shown.
        enjoyMusicListClassifyAdapter.setNewData(defaultMusicCategoryList);
        if (defaultMusicCategoryList != null && defaultMusicCategoryList.size() > 0) {
            // Preselection finds the category with the matching id and triggers the adapter's item
            // click for that position, then returns and skips the default request below; e.g. id 7
            // among categories 3, 7 and 9 selects position 1.
            if (needReplaceClassifyId != 0) {
                List<DefultMusicCategoryBean.DataBean> categories = enjoyMusicListClassifyAdapter.getData();
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getId() == needReplaceClassifyId) {
                        //选中第 i 个列表
                        enjoyMusicListClassifyAdapter.setOnItemClick(enjoyMusicListClassifyAdapter.getViewByPosition(i, R.id.rl_music_classify), i);
                        needReplaceClassifyId = 0;
                        return;
                    }
                }
            }
            // With no preselection or no match, the first category becomes current, its name with
            // a fixed suffix becomes the heading, and its songs are requested.
            currentCatargyid = defaultMusicCategoryList.get(0).getId();
            CommonUtils.setTextViewText(mTv_enjoy_music_song_list_name, defaultMusicCategoryList.get(0).getCategoryName() + "歌单");
            enjoyMusicOperate.getMusicListData(currentCatargyid);
            needReplaceClassifyId = 0;
        } else {
            // With no categories there is nothing more to load, so loading ends here.
            loadComple();
        }
    }

    @Override
    public void resultMusicListData(List<EnjoyMusicBean.DataBean> nowMusicListDataList) {
        loadComple();
        enjoyMusicListAdapter.setNewData(nowMusicListDataList);
    }

    private void initBanner(Banner banner) {
        banner.setIndicatorGravity(6);
        // 3000 ms between slides.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(this);
        // Clips the banner to its own size with an 18px corner radius; setClipToOutline is what
        // makes the outline cut the images.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 18f);
            }
        });
        banner.setClipToOutline(true);
    }

    /**
     * Banner taps are received but do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onPause.
        mBanner_enjoy_music_fr.startAutoPlay();
        // Once a category is known, its songs are requested again on each resume.
        if (currentCatargyid != -1) {
            enjoyMusicOperate.getMusicListData(currentCatargyid);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner_enjoy_music_fr.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_playview:
                jump(MusicPlayerActivity.class);
                break;
            case R.id.dtv_enjoy_music_fr_search:
                Bundle bundle = new Bundle();
                bundle.putInt("STARTAC_SEARCH_TYPE", HomeSearchType.TYPE_SEARCH_MUISC);
                bundle.putString("STARTAC_SEARCH_KEYWORLD", "");
                jump(HomeSearchDetailActivity.class, bundle, false);
                break;
            case R.id.iv_enjoy_music_love_list:
                jump(LoveListActivity.class);
                break;
            case R.id.tv_play_music_cover:
                // The cover acts as a play/pause toggle on the shared player. When no Bluetooth
                // headset is connected, a toast is shown but playback still resumes, after the
                // device's own music is stopped.
                XmPlayerManager xpm = XmPlayerManager.getInstance(BaseApplication.getApplication());
                if (xpm.isPlaying()) {
                    xpm.pause();
                } else {
                    if (!CommonUtils.isBluetoothHeadsetConnected()) {
                        ToastUtils.show("设备蓝牙未连接");
                    }
                    CommonUtils.stopDeviceMusic();
                    xpm.play();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // equals tells the two adapters apart: category taps go to the first branch, song taps to
        // the second.
        if (adapter.equals(enjoyMusicListClassifyAdapter)) {
            // Loading is shown, the current id and heading change, and the songs are requested;
            // loading ends in resultMusicListData.
            showLoding();
            DefultMusicCategoryBean.DataBean dataBean = enjoyMusicListClassifyAdapter.getData().get(position);
            currentCatargyid = dataBean.getId();
            CommonUtils.setTextViewText(mTv_enjoy_music_song_list_name, dataBean.getCategoryName() + "歌单");
            enjoyMusicOperate.getMusicListData(currentCatargyid);
        } else {
            // The whole displayed list is converted to a track list and played from the tapped
            // position, so later tracks follow the list order.
            CommonTrackList trackList = enjoyMusicOperate.getMusicDataTrack(enjoyMusicListAdapter.getData());

            if (!CommonUtils.isBluetoothHeadsetConnected()) {
                ToastUtils.show("设备蓝牙未连接");
            }
            CommonUtils.stopDeviceMusic();
            XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(trackList, position);
        }
    }

    /**
     * Fills the player bar from the player's current sound, then reposts itself after 100 ms; it
     * keeps running until onSupportInvisible removes it. The bar is visible only while the player
     * has a sound.
     */
    private Runnable getCurrPosRun = new Runnable() {
        @Override
        public void run() {
            XmPlayerManager xpm = XmPlayerManager.getInstance(BaseApplication.getApplication());
            PlayableModel currSound = xpm.getCurrSound();
            if (currSound != null) {
                mRl_playview.setVisibility(View.VISIBLE);
                // The selected state shows whether the player is playing or paused.
                mRl_playview.setSelected(xpm.isPlaying());
                String title = "";
                String image = "";
                // Only Track and Radio provide a cover and title; any other type leaves both
                // empty, so the default cover and an empty title are shown.
                if (currSound instanceof Track) {
                    Track thisTrack = (Track) currSound;
                    image = thisTrack.getCoverUrlSmall();
                    title = thisTrack.getTrackTitle();
                } else if (currSound instanceof Radio) {
                    Radio thisRadio = (Radio) currSound;
                    image = thisRadio.getCoverUrlSmall();
                    title = thisRadio.getRadioName();
                }
                if (!TextUtils.isEmpty(image)) {
                    GlideUtils.loadAsBitmap(image, mTv_play_music_cover);
                } else {
                    GlideUtils.loadAsBitmap(R.mipmap.icon_play_music_defult_img, mTv_play_music_cover);
                }
                CommonUtils.setTextViewText(mTv_play_musicname, title);
                // Position and duration are converted from milliseconds to seconds before
                // formatting, e.g. 65000 and 180000 become 65 and 180.
                CommonUtils.setTextViewText(mTv_play_time, ZhumulangmaUtil.secondToTimeE(xpm.getPlayCurrPositon() / 1000) + "/" + ZhumulangmaUtil.secondToTimeE(xpm.getDuration() / 1000));
            } else {
                mRl_playview.setVisibility(View.GONE);
            }
            CommonUtils.getHandler().postDelayed(this, 100);
        }
    };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Polling starts when the page becomes visible and stops when it is hidden, so only the
        // visible page updates the bar.
        CommonUtils.getHandler().post(getCurrPosRun);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        CommonUtils.getHandler().removeCallbacks(getCurrPosRun);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // The heart on a song row shows loading and asks the operate object to toggle that
            // song's favourite state.
            case R.id.iv_enjoy_music_love:
                showLoding();
                EnjoyMusicBean.DataBean dataBean = enjoyMusicListAdapter.getData().get(position);
                enjoyMusicOperate.controlMusicCollect(dataBean);
                break;
        }
    }

    @Override
    public void resultControlMusicCollect(boolean iscollect) {
        // true re-requests the current category's songs, and loading then ends in
        // resultMusicListData; false only ends loading.
        if (iscollect) {
            enjoyMusicOperate.getMusicListData(currentCatargyid);
        } else {
            loadComple();
        }
    }

    /**
     * Takes effect only if called before the category result arrives; EnjoyMusicActivity calls it
     * right after constructing this fragment.
     */
    public void setShowCurrentClassifyId(int classifyId) {
        this.needReplaceClassifyId = classifyId;
    }
}
