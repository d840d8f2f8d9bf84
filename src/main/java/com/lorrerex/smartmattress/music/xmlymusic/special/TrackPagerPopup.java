package com.lorrerex.smartmattress.music.xmlymusic.special;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.smartmattress.R;
import com.lxj.xpopup.core.PartShadowPopupView;

/**
 * 专辑分页选择 popup: lists the album's track pages ("1-50", "51-100" ...) under the action bar
 * and marks the page that holds the last visible track.
 */
public class TrackPagerPopup extends PartShadowPopupView {
    /**
     * Tracks per page, as SpecialDetailOperate requests them.
     */
    private static final int PAGE_SIZE = 50;

    private TrackPagerAdapter mPagerAdapter;
    private onPopupDismissingListener mDismissingListener;

    /**
     * The adapter exists before the popup is first shown, so pages can be set at any time.
     */
    public TrackPagerPopup(Context context, BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        super(context);
        mPagerAdapter = new TrackPagerAdapter(R.layout.item_track_pager);
        mPagerAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_track_pager;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.rcv_track_pager);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mPagerAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        if (mDismissingListener != null) {
            mDismissingListener.onDismissing();
        }
    }

    public TrackPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    /**
     * @param orderNum 0-based number of the track in the album; its page is marked
     */
    public void setLastVisibItem(int orderNum) {
        mPagerAdapter.setcurrentPage(orderNum / PAGE_SIZE);
    }

    public void setDismissingListener(onPopupDismissingListener dismissingListener) {
        this.mDismissingListener = dismissingListener;
    }

    public interface onPopupDismissingListener {
        void onDismissing();
    }
}
