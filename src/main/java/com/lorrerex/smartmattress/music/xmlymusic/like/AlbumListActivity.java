/*
 * Lists albums from the SDK in a refreshable, paged list and opens the detail screen for a tapped
 * album. The type from the intent picks the request. The LIKE value fetches one fixed batch of
 * guess-like albums and ends paging at once. Any other value is sent as a category id and paged
 * through curPage. Pull-to-refresh resets curPage and load-more increments it, both before the
 * same getAlbumData call, whose callbacks settle the loading view, the refresh spinner and the
 * load-more state.
 */
package com.lorrerex.smartmattress.music.xmlymusic.like;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.music.xmlymusic.special.SpecialDetailActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;

import java.util.HashMap;
import java.util.Map;

/**
 * 专辑列表
 */
public class AlbumListActivity extends BaseTitleBarActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    private AlbumAdapter mAlbumAdapter;

    /**
     * 专辑类型
     */
    public int mType;
    //主播id
    public long mAnnouncerId;
    //当前页
    private int curPage = PAGE_START;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void bindViews() {

        setToolbarShow(true, false, true);
        RecyclerView contentView = findViewById(R.id.recyclerview);
        //初始化recyclerview
        contentView.setLayoutManager(new LinearLayoutManager(this));
        contentView.setHasFixedSize(true);
        mAlbumAdapter = new AlbumAdapter(R.layout.home_item_album_line);
        mAlbumAdapter.bindToRecyclerView(contentView);
        // Load-more is attached to this RecyclerView so that scrolling to the end calls
        // onLoadMoreRequested.
        mAlbumAdapter.setOnLoadMoreListener(this, contentView);
        setRecLoadView(mAlbumAdapter);

    }

    @Override
    protected void initListener() {
        getRefrshView().setOnRefreshListener(this);
        mAlbumAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle data = getIntent().getExtras();
        setToobarTitle(data.getString(AlbumAcConstant.START_AC_TITLE));
        // A missing type extra reads as 0, which equals LIKE.
        mType = data.getInt(AlbumAcConstant.START_AC_TYPE);
        showLoding();
        getAlbumData();
    }


    @Override
    public void onRefresh() {
        // Going back to the first page makes the success callback replace the list instead of
        // appending to it.
        curPage = PAGE_START;
        getAlbumData();
    }

    @Override
    public void onLoadMoreRequested() {
        curPage++;
        getAlbumData();
    }


    private void getAlbumData() {
        Map<String, String> map = new HashMap<>();
        if (mType == AlbumAcConstant.LIKE) {
            map.put("like_count", "50");
            // This branch always asks for page 1 of 50 albums and ignores curPage.
            map.put("page", String.valueOf(1));
            CommonRequest.getGuessLikeAlbum(map, new IDataCallBack<GussLikeAlbumList>() {
                @Override
                public void onSuccess(GussLikeAlbumList gussLikeAlbumList) {
                    mAlbumAdapter.setNewData(gussLikeAlbumList == null ? null : gussLikeAlbumList.getAlbumList());
                    // Ends load-more after the single batch, so this type never pages.
                    mAlbumAdapter.loadMoreEnd();
                    loadComple();
                    getRefrshView().setRefreshing(false);
                }

                @Override
                public void onError(int code, String message) {
                    mAlbumAdapter.loadMoreEnd();
                    loadComple();
                    getRefrshView().setRefreshing(false);
                }
            });
        } else {
            // The type value itself is sent as the category id here.
            map.put("category_id", String.valueOf(mType));
            map.put("calc_dimension", String.valueOf(3));
            map.put("page", String.valueOf(curPage));
            CommonRequest.getAlbumList(map, new IDataCallBack<AlbumList>() {
                @Override
                public void onSuccess(AlbumList albumList) {
                    if (curPage == PAGE_START) {
                        loadComple();
                        getRefrshView().setRefreshing(false);
                        mAlbumAdapter.setNewData(albumList == null ? null : albumList.getAlbums());
                    } else {
                        // A null or empty page means no more data, so load-more is ended rather
                        // than completed.
                        if (albumList == null || albumList.getAlbums().size() == 0) {
                            mAlbumAdapter.loadMoreEnd();
                        } else {
                            mAlbumAdapter.addData(albumList.getAlbums());
                            mAlbumAdapter.loadMoreComplete();
                        }
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (curPage == PAGE_START) {
                        loadComple();
                        getRefrshView().setRefreshing(false);
                        // Only first-page errors show the server message; later-page errors show
                        // the adapter's load-more failure state instead.
                        ToastUtils.show(message);
                    } else {
                        // Undoes the increment from onLoadMoreRequested so a retry asks for the
                        // same page; for example, if page 3 fails, curPage returns to 2 and the
                        // next load-more requests 3 again.
                        curPage--;
                        mAlbumAdapter.loadMoreFail();
                    }
                }
            });
        }
    }

    /**
     * 专辑列表点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Album album = (Album) adapter.getData().get(position);
        Bundle data = new Bundle();
        // The whole Album is passed as a Parcelable under the key "Albumid", which the detail
        // screen must read with the same key.
        data.putParcelable("Albumid", album);//传递album对象据要将album序列化，将album对象放到bundle里面
        jump(SpecialDetailActivity.class, data, false);
    }
}
