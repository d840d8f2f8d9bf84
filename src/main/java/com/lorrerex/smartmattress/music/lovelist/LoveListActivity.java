/*
 * Shows the user's liked music as a numbered list, loaded page by page through LoveListOperate,
 * whose results come back through the LoveListCallBack methods this activity implements. initData
 * creates the operate object before the first onRefresh, so every later request finds it set.
 * Tapping a row's heart icon deletes that like on the server and removes the row on success.
 * Tapping a row or the play-all icon builds a track list from the adapter data and plays it from
 * that row or from the first.
 */
package com.lorrerex.smartmattress.music.lovelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.EnjoyMusicBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;
import com.ximalaya.ting.android.opensdk.model.track.CommonTrackList;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

public class LoveListActivity extends BaseTitleBarActivity implements LoveListCallBack,
        BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private ImageView mIv_love_list_play_all;
    private TextView mTv_love_list_count;
    private LoveListAdapter loveListAdapter;
    private LoveListOperate loveListOperate;
    /**
     * Page of the most recent list request; resultMusicListData compares it with PAGE_START to
     * decide whether a result replaces or extends the list.
     */
    int CURRENT_PAGE;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_love_list;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("我的喜欢");
        setToolbarShow(true, false, true);
        mIv_love_list_play_all = findViewById(R.id.iv_love_list_play_all);
        mTv_love_list_count = findViewById(R.id.tv_love_list_count);
        RecyclerView la_rcv = findViewById(R.id.rvc_love_list);
        loveListAdapter=new LoveListAdapter();
        loveListAdapter.bindToRecyclerView(la_rcv);
        setRecEmptyView(loveListAdapter);
    }

    @Override
    protected void initListener() {
        mIv_love_list_play_all.setOnClickListener(this);
        loveListAdapter.setOnItemChildClickListener(this);
        loveListAdapter.setOnItemClickListener(this);
        getRefrshView().setOnRefreshListener(this);

    }

    @Override
    protected void initData() {
        loveListOperate = new LoveListOperate(this);
        showLoding();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at the first page, so the next result replaces the adapter data
        // instead of appending.
        CURRENT_PAGE = PAGE_START;
        loveListOperate.getLoveListData(CURRENT_PAGE);
    }

    @Override
    public void resultMusicListData(List<EnjoyMusicBean.DataBean> daBeans) {
        // The refresh spinner is stopped for every outcome, including a failed request.
        getRefrshView().setRefreshing(false);
        // Null means the request failed: on the first page the whole screen shows the failure
        // state, while on a later page the load-more footer fails and the counter steps back, so
        // page 3 returns to 2.
        if (daBeans==null){
            if (CURRENT_PAGE==PAGE_START){
                loadFila();
            }else {
                loveListAdapter.loadMoreFail();
                CURRENT_PAGE--;
            }
        }else {
            // An empty first page clears the adapter and shows the empty state, while an empty
            // later page marks the end of load-more.
            if (daBeans.size()==0){
                if (CURRENT_PAGE==PAGE_START){
                    loadEmpty();
                    loveListAdapter.setNewData(null);
                }else {
                    loveListAdapter.loadMoreEnd();
                }
            }else {
                if (CURRENT_PAGE==PAGE_START){
                    loadComple();
                    loveListAdapter.setNewData(daBeans);
                }else {
                    loveListAdapter.addData(daBeans);
                    loveListAdapter.loadMoreComplete();
                }
                // The count comes from the adapter's whole list, so appending 10 rows to 20 shows
                // 30.
                CommonUtils.setTextViewText(mTv_love_list_count, "全部播放\t"+"("+loveListAdapter.getData().size()+")");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showLoding();
        // Only the heart icon registers a child click, so this always means unlike; the loading
        // state stays until resultdeleteCollectItem answers.
        loveListOperate.deleteCollectItem(loveListAdapter.getData().get(position).getMusicCollectId(),position);
    }

    @Override
    public void resultdeleteCollectItem(boolean result, int position) {
        if (result){
            // notifyDataSetChanged rebinds every row rather than only the removed one, so the
            // numbers the adapter derives from position shift to close the gap.
            loveListAdapter.getData().remove(position);
            loveListAdapter.notifyDataSetChanged();
            CommonUtils.setTextViewText(mTv_love_list_count, "全部播放\t"+"("+loveListAdapter.getData().size()+")");
        }
        // Runs for both outcomes, so a failed delete also clears the loading state shown before
        // the request.
        loadComple();
    }

    @Override
    public void onClick(View v) {
        CommonTrackList trackList = loveListOperate.getMusicDataTrack(loveListAdapter.getData());
        // The toast is only a warning, and playback still starts whether or not a Bluetooth
        // headset is connected.
        if (!CommonUtils.isBluetoothHeadsetConnected()) {
            ToastUtils.show("设备蓝牙未连接");
        }
        CommonUtils.stopDeviceMusic();
        // Play-all starts from index 0 of the track list.
        XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(trackList, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommonTrackList trackList = loveListOperate.getMusicDataTrack(loveListAdapter.getData());
        if (!CommonUtils.isBluetoothHeadsetConnected()) {
            ToastUtils.show("设备蓝牙未连接");
        }
        CommonUtils.stopDeviceMusic();
        // Tracks are built in adapter order, so the tapped row's position is also its index in the
        // track list.
        XmPlayerManager.getInstance(BaseApplication.getApplication()).playList(trackList, position);
    }
}
