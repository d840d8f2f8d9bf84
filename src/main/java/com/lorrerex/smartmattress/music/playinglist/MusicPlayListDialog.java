/*
 * Shows the SDK player's current playlist in a dialog pinned to the bottom of the screen, full
 * screen width and 400 dp tall. XmPlayerManager's singleton holds the list. The adapter only shows
 * what getPlayList returns, so onResume and each click handler read it again after any change.
 * Tapping a row plays that index and tapping a row's delete view removes it. Both use the adapter
 * position directly as the player's index, which relies on the adapter list matching the player's
 * list in order.
 */
package com.lorrerex.smartmattress.music.playinglist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.smartmattress.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

/**
 * 音乐播放列表对话框
 */
public class MusicPlayListDialog extends CommonHeathyDialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView rcv_music_playlist;
    private MusicPlayingListAdapter musicPlayingListAdapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // A transparent window background lets only the inflated layout's own drawing show;
            // the null check covers a fragment that has no dialog.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_music_playlist, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, when the dialog and its window are in place, to make the dialog
        // cancellable by the back key and by touches outside it.
        getDialog().setCancelable(true);
        // 点击外部可关闭
        getDialog().setCanceledOnTouchOutside(true);
        // 窗口大小
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth();
        // Height is fixed at 400 dp converted to pixels for the current screen, while the width
        // spans the whole screen.
        params.height = DensityUtil.dip2px(BaseApplication.getApplication(), 400);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must create the adapter before initListener registers this fragment on it.
        initView(view);
        initListener();
    }

    private void initView(View view) {
        rcv_music_playlist = view.findViewById(R.id.rcv_music_playlist);
        rcv_music_playlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        musicPlayingListAdapter = new MusicPlayingListAdapter();
        musicPlayingListAdapter.bindToRecyclerView(rcv_music_playlist);
    }

    private void initListener() {
        musicPlayingListAdapter.setOnItemClickListener(this);
        musicPlayingListAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        XmPlayerManager playerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
        // Reloaded on every resume so the rows match the player's list at that moment.
        List<Track> playlist = playerManager.getPlayList();
        musicPlayingListAdapter.setNewData(playlist);

        int currentIndex = playerManager.getCurrentIndex();
        // Scrolls to the playing track only when its index lies inside the list; for example,
        // index 5 with a 3-track list skips the scroll.
        if (playlist != null && playlist.size() > currentIndex) {
            rcv_music_playlist.scrollToPosition(currentIndex);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The toast only warns; the tapped track is played whether or not the headset check
        // passes.
        if (!CommonUtils.isBluetoothHeadsetConnected()) {
            ToastUtils.show("设备蓝牙未连接");
        }
        XmPlayerManager playerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
        // Device music is stopped first, then the tapped row's position is passed straight to the
        // player as its track index.
        CommonUtils.stopDeviceMusic();
        playerManager.play(position);
        // 更新播放列表
        musicPlayingListAdapter.setNewData(playerManager.getPlayList());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        XmPlayerManager playerManager = XmPlayerManager.getInstance(BaseApplication.getApplication());
        playerManager.removeListByIndex(position);
        // The list is reloaded from the player after removal so adapter positions keep matching
        // the player's indices for the next tap or delete.
        musicPlayingListAdapter.setNewData(playerManager.getPlayList());
    }
}
