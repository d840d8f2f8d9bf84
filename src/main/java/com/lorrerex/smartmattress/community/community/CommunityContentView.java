/*
 * Compound layout that shows one community post body: text with an optional topic prefix, either
 * one rounded picture or a three-column picture grid, a shared-item row with a collect icon, and
 * share, comment and like counters. Callers fill it through the setters and store the row position
 * as an Integer tag. Every click except a picture click forwards (Integer) getTag() to the
 * listener. Picture clicks hand over the list last given to setCommunityPics with the tapped
 * index.
 */
package com.lorrerex.smartmattress.community.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.baseui.CustomGridLayoutManager;
import com.lorrerex.gq.baselibrary.baseui.decoration.SpacesItemDecoration;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.view.expandabletextview.ExpandableTextView;
import com.lorrerex.smartmattress.R;

import java.util.List;

public class CommunityContentView extends RelativeLayout implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private ExpandableTextView mTv_community_content_text;
    private RoundedImageView mRiv_community_content_onlypic;
    private RecyclerView mRcv_community_content_pics;
    /**
     * Created once in the constructor and bound to the grid, then refilled with setNewData for
     * each post this view shows.
     */
    private final CommunityShowImgAdapter communityShowImgAdapter;
    private RelativeLayout mRl_community_content_sharemodle;
    private TextView mTv_community_content_sharemodle_name;
    private ImageView mIv_community_content_collectmodle;
    private TextView mTv_community_content_share;
    private TextView mTv_community_content_speek;
    private TextView mTv_community_content_good;
    private CommunityContentViewClickListener communityContentViewClickListener;
    /**
     * The list last passed to setCommunityPics, kept so picture clicks can give it to the
     * listener.
     */
    private List<String> showImgs;

    public CommunityContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default tag of -1 so the Integer casts in onClick have a value before any position is
        // set.
        setTag(-1);
        inflate(context, R.layout.view_community_content, this);
        mTv_community_content_text = findViewById(R.id.tv_community_content_text);
        mRiv_community_content_onlypic = findViewById(R.id.riv_community_content_onlypic);
        mRcv_community_content_pics = findViewById(R.id.rcv_community_content_pics);
        // Three columns, with a 5dp gap converted to pixels for both spacing arguments.
        mRcv_community_content_pics.setLayoutManager(new CustomGridLayoutManager(context, 3));
        mRcv_community_content_pics.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5)));
        communityShowImgAdapter = new CommunityShowImgAdapter(context);
        // Grid taps come back to onItemClick with the tapped position.
        communityShowImgAdapter.setOnItemClickListener(this);
        communityShowImgAdapter.bindToRecyclerView(mRcv_community_content_pics);
        mRl_community_content_sharemodle = findViewById(R.id.rl_community_content_sharemodle);
        mTv_community_content_sharemodle_name = findViewById(R.id.tv_community_content_sharemodle_name);
        mIv_community_content_collectmodle = findViewById(R.id.iv_community_content_collectmodle);
        mTv_community_content_share = findViewById(R.id.tv_community_content_share);
        mTv_community_content_speek = findViewById(R.id.tv_community_content_speek);
        mTv_community_content_good = findViewById(R.id.tv_community_content_good);
        // The six clickable children share this view as their listener, and onClick tells them
        // apart by id.
        initClick();
    }

    private void initClick() {
        mRiv_community_content_onlypic.setOnClickListener(this);
        mRl_community_content_sharemodle.setOnClickListener(this);
        mIv_community_content_collectmodle.setOnClickListener(this);
        mTv_community_content_share.setOnClickListener(this);
        mTv_community_content_speek.setOnClickListener(this);
        mTv_community_content_good.setOnClickListener(this);
    }

    /**
     * With canExpandable true the text collapses to 2 lines. A topic of "sleep" with content "hi"
     * is shown as "#sleep hi". A null or empty topic shows the content alone, since
     * TextUtils.isEmpty treats both as empty.
     */
    public void setCommunityText(String content, String topic, boolean canExpandable) {
        mTv_community_content_text.setNeedExpend(canExpandable);
        if (canExpandable) {
            mTv_community_content_text.setExpandableLineCount(2);
        }
        if (!TextUtils.isEmpty(topic)) {
            mTv_community_content_text.setContent("#" + topic + " " + content);
        } else {
            mTv_community_content_text.setContent(content);
        }
    }

    /**
     * A null list hides both picture views and returns without touching showImgs.
     */
    public void setCommunityPics(List<String> picsList) {
        if (picsList == null) {
            mRiv_community_content_onlypic.setVisibility(GONE);
            mRcv_community_content_pics.setVisibility(GONE);
            return;
        }
        this.showImgs = picsList;
        // Exactly one URL uses the single large image. Any other size, including an empty list,
        // shows the grid with that list, so an empty list gives a visible grid with no cells.
        if (picsList.size() == 1) {
            mRiv_community_content_onlypic.setVisibility(VISIBLE);
            mRcv_community_content_pics.setVisibility(GONE);
            GlideUtils.loadAsBitmap(picsList.get(0), mRiv_community_content_onlypic);
        } else {
            mRiv_community_content_onlypic.setVisibility(GONE);
            mRcv_community_content_pics.setVisibility(VISIBLE);
            communityShowImgAdapter.setNewData(picsList);
        }
    }

    /**
     * A shareModleId of 0 hides the shared-item row. The collect icon state and the name are still
     * set, so they are correct if a later post shows the row.
     */
    public void setShowShareMode(int shareModleId, String ShareModleName, boolean isCollectModle) {
        mRl_community_content_sharemodle.setVisibility(shareModleId != 0 ? VISIBLE : GONE);
        mIv_community_content_collectmodle.setSelected(isCollectModle);
        CommonUtils.setTextViewText(mTv_community_content_sharemodle_name, ShareModleName);
    }

    /**
     * The like counter's selected state marks whether the current user has liked the post.
     */
    public void setControlCount(int someoneShare, int someoneSpeek, int someoneGood, boolean isMeGood) {
        CommonUtils.setTextViewText(mTv_community_content_share, someoneShare);
        CommonUtils.setTextViewText(mTv_community_content_speek, someoneSpeek);
        CommonUtils.setTextViewText(mTv_community_content_good, someoneGood);
        mTv_community_content_good.setSelected(isMeGood);
    }

    public void setCommunityContentViewClickListener(CommunityContentViewClickListener communityContentViewClickListener) {
        this.communityContentViewClickListener = communityContentViewClickListener;
    }

    @Override
    public void onClick(View v) {
        // The cases for the shared item, collect, share, comment and like pass the row position
        // from the tag.
        switch (v.getId()) {
            case R.id.riv_community_content_onlypic:
                if (communityContentViewClickListener != null) {
                    // The single picture always reports index 0 of showImgs.
                    communityContentViewClickListener.onPicsClick(showImgs, 0);
                }
                break;
            case R.id.rl_community_content_sharemodle:
                if (communityContentViewClickListener != null) {
                    communityContentViewClickListener.onShareModleClick((Integer) getTag());
                }
                break;
            case R.id.iv_community_content_collectmodle:
                if (communityContentViewClickListener != null) {
                    communityContentViewClickListener.onShareModleCollectClick((Integer) getTag());
                }
                break;
            case R.id.tv_community_content_share:
                if (communityContentViewClickListener != null) {
                    communityContentViewClickListener.onShareClick((Integer) getTag());
                }
                break;
            case R.id.tv_community_content_speek:
                if (communityContentViewClickListener != null) {
                    communityContentViewClickListener.onSpeekClick((Integer) getTag());
                }
                break;
            case R.id.tv_community_content_good:
                if (communityContentViewClickListener != null) {
                    communityContentViewClickListener.onGoodClick((Integer) getTag());
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (communityContentViewClickListener != null) {
            communityContentViewClickListener.onPicsClick(showImgs, position);
        }
    }
}
