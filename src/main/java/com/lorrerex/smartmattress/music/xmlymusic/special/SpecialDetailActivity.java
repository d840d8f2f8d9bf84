/*
 * Shows one album's header and its track list. The list is loaded in pages of 50 through
 * SpecialDetailOperate, which reports each page back through resultTrackList tagged as a
 * replacement (RESFSH), a prepended earlier page (ADD_FRIST_LOAD) or an appended later page
 * (ADD_LOAD). Pull-to-refresh drives the backward direction and the adapter's load-more hook
 * drives the forward one, while the page popup jumps straight to any page by requesting it as a
 * replacement. mCommonTrackList is kept in the same order as the adapter's rows, so sequential
 * play covers every loaded page. initData relies on the views found in bindViews and creates the
 * popup and loader that every later callback uses.
 */
package com.lorrerex.smartmattress.music.xmlymusic.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.ZhumulangmaUtil;
import com.lorrerex.smartmattress.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情
 */
public class SpecialDetailActivity extends BaseTitleBarActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener,
        TrackPagerPopup.onPopupDismissingListener,
        SpecialDetailCallback {
    private ConstraintLayout mCl_actionbar;//toolbar固定区域
    private LinearLayout mLl_select;//选择页
    private TextView mTv_pagecount;//专辑总页数

    private ImageView mIv_select_page;//选择页面图标
    private TextView mTv_trackcount;//音频总数
    private LinearLayout mLl_play;//顺序播放
    private SwipeRefreshLayout mSrl_album_track;//刷新
    private RecyclerView mRecyclerview;//专辑内容

    private RoundedImageView mIv_cover;//专辑封面
    private TextView mTv_album;//专辑标题
    private TextView mTv_author;//主播
    private TextView mTv_playcount;//播放次数
    private TextView mTv_sbcount;//订阅


    private TrackPagerPopup mPagerPopup;//专辑分页显示popup
    /**
     * Album passed in through the intent; its id scopes every page request.
     */
    private Album mAlbum;
    private AlbumTrackAdapter mAlbumTrackAdapter;//音频adapter
    /**
     * Playback list that mirrors the loaded rows in display order; resultTrackList updates it in
     * step with the adapter.
     */
    private CommonTrackList mCommonTrackList = CommonTrackList.newInstance();
    /**
     * Holds the paging counters; created in initData before the first load.
     */
    private SpecialDetailOperate specialDetailOperate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special_detail;
    }


    @Override
    protected void bindViews() {
        setToobarTitle("专辑详情");
        setToolbarShow(true, false, false);

        mCl_actionbar = findViewById(R.id.cl_actionbar);

        mLl_select = findViewById(R.id.ll_select);
        mTv_pagecount = findViewById(R.id.tv_pagecount);
        mIv_select_page = findViewById(R.id.iv_select_page);
        mTv_trackcount = findViewById(R.id.tv_trackcount);
        mLl_play = findViewById(R.id.ll_play);

        mSrl_album_track = findViewById(R.id.srl_album_track);
        mRecyclerview = findViewById(R.id.recyclerview);

        mIv_cover = findViewById(R.id.iv_cover);
        mTv_album = findViewById(R.id.tv_album);
        mTv_author = findViewById(R.id.tv_author);
        mTv_playcount = findViewById(R.id.tv_playcount);
        mTv_sbcount = findViewById(R.id.tv_sbcount);


        mAlbumTrackAdapter = new AlbumTrackAdapter(R.layout.home_item_album_track);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setHasFixedSize(true);
        mAlbumTrackAdapter.bindToRecyclerView(mRecyclerview);
        // The load-more listener is tied to the same RecyclerView, so reaching the end of the list
        // calls onLoadMoreRequested.
        mAlbumTrackAdapter.setOnLoadMoreListener(this, mRecyclerview);
        setRecLoadView(mAlbumTrackAdapter);
    }

    @Override
    protected void initListener() {
        mSrl_album_track.setOnRefreshListener(this);
        mLl_select.setOnClickListener(this);
        mLl_play.setOnClickListener(this);
        mAlbumTrackAdapter.setOnItemClickListener(this);
        mRecyclerview.addOnScrollListener(onScrollListener);
    }

    @Override
    protected void initData() {
        showLoding();
        // The album arrives as a Parcelable extra under the key "Albumid" and supplies both the
        // header texts and the id used for every page request.
        mAlbum = getIntent().getExtras().getParcelable("Albumid");
        Glide.with(this).load(mAlbum.getCoverUrlMiddle()).into(mIv_cover);
        mTv_album.setText(mAlbum.getAlbumTitle());
        mTv_author.setText(String.format
                (getResources().
                        getString(R.string.zhubo),
                        mAlbum.getAnnouncer().
                                getNickname()));
        // Play and subscribe counts pass through toWanYi before formatting; the track count is
        // formatted as given.
        mTv_playcount.setText(String.format(getResources().getString(R.string.ci), ZhumulangmaUtil.toWanYi(mAlbum.getPlayCount())));
        mTv_trackcount.setText(String.format(getResources().getString(R.string.gong_ji), mAlbum.getIncludeTrackCount()));
        mTv_sbcount.setText(String.format(getResources().getString(R.string.sb), ZhumulangmaUtil.toWanYi(mAlbum.getSubscribeCount())));

        //初始化 popup
        mPagerPopup = new TrackPagerPopup(this, onPagerPopClick);
        mPagerPopup.setDismissingListener(this);

        //初始化数据操作类
        specialDetailOperate = new SpecialDetailOperate(this);
        specialDetailOperate.setAlbumId(mAlbum.getId());
        //加载数据
        onRefresh();
    }

    /**
     * Pull-to-refresh loads page 1 as a replacement until an earlier page exists. After a jump to
     * page 3, it prepends page 2, then page 1, and only then replaces the list with page 1 again.
     */
    @Override
    public void onRefresh() {
        specialDetailOperate.loadTrackList(true);
    }

    /**
     * Requests the page after the last loaded one, for example page 2 after the first load.
     */
    @Override
    public void onLoadMoreRequested() {
        specialDetailOperate.loadTrackList(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select:
                switchPager();

                break;
            case R.id.ll_play:
                // Sequential play starts at index 0 of the mirrored list, which holds every loaded
                // page, including prepended ones. The Bluetooth check only shows a toast and does
                // not stop playback.
                List<Track> trackList = mCommonTrackList.getTracks();
                if (trackList != null) {
                    if (!CommonUtils.isBluetoothHeadsetConnected()){
                        ToastUtils.show("设备蓝牙未连接");
                    }
                    XmPlayerManager.getInstance(this).playList(trackList, 0);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!CommonUtils.isBluetoothHeadsetConnected()){
            ToastUtils.show("设备蓝牙未连接");
        }
        // Plays the adapter's current rows from the tapped position, so the queue is exactly the
        // pages loaded so far. The missing-headset toast above does not block it.
        XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(mAlbumTrackAdapter.getData(), position);
    }

    @Override
    public void resultTrackList(TrackList trackList, SpecialDetailOperate.ResultTrackType resultTrackType) {
        // The page selector is rebuilt from the total count on every successful result, whatever
        // its type.
        if (trackList != null) {
            setPager(trackList.getTotalCount());
        }
        switch (resultTrackType) {

            // A failed replacement clears the rows and shows the failure view. A successful one
            // replaces both the rows and the playback mirror, so the mirror again starts at this
            // page's first track.
            case RESFSH:
                mSrl_album_track.setRefreshing(false);
                if (trackList == null) {
                    mAlbumTrackAdapter.setNewData(null);
                    loadFila();
                } else {
                    loadComple();
                    mAlbumTrackAdapter.setNewData(trackList.getTracks());
                    //刷新完毕后,用本页替换CommonTrackList
                    mCommonTrackList.getTracks().clear();
                    // After clearing, size() is 0, so the page is inserted at the start of the
                    // emptied list.
                    mCommonTrackList.updateCommonTrackList(mCommonTrackList.getTracks().size(), trackList);
                    // Guards against an empty page, which has no first order number to pass to the
                    // popup.
                    if (!mAlbumTrackAdapter.getData().isEmpty()) {
                        mPagerPopup.setLastVisibItem(mAlbumTrackAdapter.getData().get(0).getOrderNum());
                    }
                }
                break;
            // A prepended earlier page goes in front of both the rows and the mirror, at index 0,
            // keeping their orders aligned; scrolling to 0 shows the new tracks. On failure only
            // the refresh spinner stops.
            case ADD_FRIST_LOAD:
                mSrl_album_track.setRefreshing(false);
                if (trackList != null) {
                    //刷新上一页 加到首位置
                    mAlbumTrackAdapter.addData(0, trackList.getTracks());
                    mRecyclerview.scrollToPosition(0);
                    //刷新完毕后，将本页的播放列表，加载到本页数据的第一个位置,不改动此时播放位置
                    mCommonTrackList.updateCommonTrackList(0, trackList);
                    mPagerPopup.setLastVisibItem(mAlbumTrackAdapter.getData().get(0).getOrderNum());
                }
                break;
            case ADD_LOAD:
                if (trackList != null) {
                    List<Track> tracks = trackList.getTracks();
                    //刷新完毕后，将本页的播放列表，加载到播放列表的最后一位,不改动此时播放位置
                    mCommonTrackList.updateCommonTrackList(mCommonTrackList.getTracks().size(), trackList);

                    if (tracks.size() == 0) {
                        mAlbumTrackAdapter.loadMoreEnd();
                    } else {
                        mAlbumTrackAdapter.addData(tracks);
                        mAlbumTrackAdapter.loadMoreComplete();
                        mPagerPopup.setLastVisibItem(tracks.get(0).getOrderNum());
                    }
                } else {
                    mAlbumTrackAdapter.loadMoreFail();
                }
                break;
        }
    }

    /**
     * Splits the total into 50-track ranges that match the request size. For 120 tracks, integer
     * division gives the two full ranges "1-50" and "51-100", and the remainder of 20 adds
     * "101-120". For 100 tracks only the first two appear, and 0 tracks give an empty list.
     */
    private void setPager(long totalCount) {
        CommonUtils.setTextViewText(mTv_pagecount, getString(R.string.pagecount, totalCount));
        List<String> pagerList = new ArrayList<>();
        for (int i = 0; i < totalCount / 50; i++) {
            pagerList.add(i * 50 + 1 + "-" + (i + 1) * 50);
        }
        if (totalCount % 50 != 0) {
            pagerList.add((totalCount / 50) * 50 + 1 + "-" + totalCount);
        }
        mPagerPopup.getPagerAdapter().setNewData(pagerList);
    }

    BaseQuickAdapter.OnItemClickListener onPagerPopClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            showLoding();
            mPagerPopup.dismissWith(new Runnable() {
                @Override
                public void run() {
                    // Popup position 0 is page 1. The chosen page is requested only after the
                    // popup finishes dismissing, and it is loaded as a replacement, which also
                    // sets the page counters on either side of it. For example, position 2 loads
                    // page 3, with pages 2 and 4 next in each direction.
                    specialDetailOperate.getTrackList(position + 1, SpecialDetailOperate.ResultTrackType.RESFSH);
                }
            });

        }
    };


    private void switchPager() {
        if (mPagerPopup.isShow()) {
            mPagerPopup.dismiss();
        } else {
            // rotation() sets an absolute angle, so showing the popup turns the icon to -90 and
            // onDismissing turns it back to 90.
            mIv_select_page.animate().rotation(-90).setDuration(200);
            // The popup is anchored below the fixed toolbar area.
            new XPopup.Builder(this)
                    .atView(mCl_actionbar)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(mPagerPopup)
                    .show();
        }
    }

    @Override
    public void onDismissing() {
        mIv_select_page.animate().rotation(90).setDuration(200);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
            //没有手势 只处理最后可显示的
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // When scrolling stops, the order number of the last fully visible row goes to the
                // popup. findLastCompletelyVisibleItemPosition returns -1 when no row is fully
                // visible, and the bounds check skips that case.
                int lastPosition = manager.findLastCompletelyVisibleItemPosition();
                List<Track> datas = mAlbumTrackAdapter.getData();
                if (lastPosition >= 0 && datas.size() > lastPosition) {
                    mPagerPopup.setLastVisibItem(datas.get(lastPosition).getOrderNum());
                }

            }
        }
    };
}
