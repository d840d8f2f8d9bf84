/*
 * Shows the server's custom music list in a vertical list and reloads it every time the fragment
 * becomes visible. Tapping an item's play control builds a one-track playlist from the item's name
 * and URL and plays it through the Ximalaya player after stopping device music. Tapping the item's
 * other registered child deletes the entry on the server and then reloads the list. The spinner
 * comes from the host activity's loading view, and both requests show it when they start.
 */
package com.lorrerex.smartmattress.device.customcontent.musicfr;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.CustomMusicListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.smartmattress.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;

public class CustomMusicFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private DrawableTextView mDtv_custom_music_creat;
    private CustomMusicListAdapter customMusicListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fr_custom_music;
    }

    @Override
    protected void initView() {
        mDtv_custom_music_creat = findView(R.id.dtv_custom_music_creat);
        RecyclerView rcv_custom_music_list = findView(R.id.rcv_custom_music_list);
        rcv_custom_music_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        customMusicListAdapter = new CustomMusicListAdapter();
        // Attaches the adapter to the list; the adapter must exist before initListener registers
        // the child click handler on it.
        customMusicListAdapter.bindToRecyclerView(rcv_custom_music_list);
    }

    @Override
    protected void initListener() {
        customMusicListAdapter.setOnItemChildClickListener(this);
        mDtv_custom_music_creat.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected LoadingView getLodingView() {
        // The host activity must be a BaseActivity, or this cast throws.
        return ((BaseActivity) getActivity()).getLodingView();
    }

    /**
     * Reloads each time this fragment becomes the visible one: on resume, and when its tab is shown.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getMusicList();
    }

    private void getMusicList() {
        // Loading is shown on start and hidden in onFinish, which runs after either success or
        // error; on success the whole list is replaced with the returned data.
        HttpManager.getDefultMusicList(new JsonCallBack<CustomMusicListBean>(CustomMusicListBean.class) {

            @Override
            public void onStart(Request<CustomMusicListBean, ? extends Request> request) {
                super.onStart(request);
                showLoding();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadComple();
            }

            @Override
            public void onCallBackSuccess(CustomMusicListBean customMusicListBean) {
                customMusicListAdapter.setNewData(customMusicListBean.getData());
            }

            @Override
            public void onCallBackError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which each reload replaces as a whole.
        CustomMusicListBean.DataBean item = customMusicListAdapter.getData().get(position);
        // Only the play control is checked here; every other child click, which the adapter
        // registers only for the right view, falls through to the delete request.
        if (view.getId() == R.id.tv_custom_item_music_contrl) {
            //播放音乐
            ArrayList<Track> tracks = new ArrayList<>();
            Track track = new Track();
            track.setKind("track");
            track.setTrackTitle(item.getMusicName());
            track.setPlayUrl32(item.getTotalUrl());
            // Builds a non-positive id from the title, so a title hashing to 12345 or to -12345
            // gets -12345, and equal titles share an id.
            track.setDataId(Math.abs(track.getTrackTitle().hashCode()) * -1);
            tracks.add(track);
            // The warning does not stop anything; the track is still started below.
            if (!CommonUtils.isBluetoothHeadsetConnected()) {
                ToastUtils.show("设备蓝牙未连接");
            }
            // Device music is stopped before the player starts, so the two are not playing at
            // once.
            CommonUtils.stopDeviceMusic();
            XmPlayerManager.getInstance(getContext()).playList(tracks, 0);
            return;
        }
        //删除自定义音乐
        HttpManager.deleteCustomMusic(item.getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            // This callback has no onFinish, so on success the spinner stays up until the reload's
            // onFinish hides it, and on error it is hidden in onCallBackError.
            @Override
            public void onStart(Request<BaseResultBean, ? extends Request> request) {
                super.onStart(request);
                showLoding();
            }

            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                getMusicList();
            }

            @Override
            public void onCallBackError(String message) {
                ToastUtils.show(message);
                loadComple();
            }
        });
    }
}
