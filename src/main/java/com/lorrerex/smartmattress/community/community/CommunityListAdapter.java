/*
 * Binds CommunityListBean.DataBean rows into ad_community_item and reacts to taps on the header.
 * convert fills the avatar, name, time and follow button, then pushes the post into the row's
 * CommunityContentView and tags that view with the adapter position. onItemChildClick opens the
 * profile or detail screen, or starts a follow toggle through PersonalHomepageOperate with this
 * adapter as callback. That result arrives in resultcontrolUserFollow, which updates every loaded
 * post by that author and redraws the list.
 */
package com.lorrerex.smartmattress.community.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.CommunityListBean;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.community.detail.DynamicDetailsActivity;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageActivity;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageCallback;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageOperate;

import java.util.List;

/**
 * List of community posts. Header, name, follow and whole-item clicks are handled here. Clicks
 * inside the post body go to the CommunityContentViewClickListener.
 */
public class CommunityListAdapter extends BaseQuickAdapter<CommunityListBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener, PersonalHomepageCallback {
    private final Activity context;
    /**
     * Gates the avatar and name taps, and is also passed on to the detail screen.
     */
    private boolean canCLickHead;
    private CommunityContentViewClickListener communityContentViewClickListener;
    private boolean showFollow;
    /**
     * Author of the post whose follow button was tapped last.
     */
    private String followUserId;

    public void setCommunityContentViewClickListener(CommunityContentViewClickListener communityContentViewClickListener) {
        this.communityContentViewClickListener = communityContentViewClickListener;
    }

    /**
     * This constructor always shows follow buttons, except on the current user's own posts.
     */
    public CommunityListAdapter(Activity context, boolean canCLickHead) {
        super(R.layout.ad_community_item);
        this.context = context;
        this.canCLickHead = canCLickHead;
        this.showFollow = true;
        // Registers itself so that the child clicks added in convert reach onItemChildClick.
        setOnItemChildClickListener(this);
    }

    public CommunityListAdapter(Activity context, boolean canCLickHead, boolean showFollow) {
        super(R.layout.ad_community_item);
        this.context = context;
        this.canCLickHead = canCLickHead;
        this.showFollow = showFollow;
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityListBean.DataBean item) {
        GlideUtils.loadAsBitmap(item.getImage().getImageUrl(), helper.getView(R.id.riv_community_item_userhead));
        helper.setText(R.id.tv_community_item_username, item.getNickName());
        helper.setText(R.id.tv_community_item_time, item.getCreateTime());
        DrawableTextView tv_community_item_follow = helper.getView(R.id.dtv_community_item_follow);
        // The follow button is hidden when showFollow is false or the post belongs to the current
        // user.
        if(showFollow && !UserUtils.getUserId().equals(item.getUserId())) {
            tv_community_item_follow.setVisibility(View.VISIBLE);
            // isFans of 1 means already followed. Any other value shows the add icon and the plain
            // follow text. Icons are sized 12dp square.
            boolean isFollow = item.getIsFans()==1;
            tv_community_item_follow.setSelected(isFollow);
            tv_community_item_follow.setDrawable(0, BaseApplication.getApplication().getResources().getDrawable(isFollow ? R.mipmap.icon_community_follow_selected : R.mipmap.icon_bule_add, null), DensityUtil.dip2px(
                    context, 12), DensityUtil.dip2px(
                    context, 12));
            CommonUtils.setTextViewText(tv_community_item_follow, isFollow ? "已关注" : "关注");
        }else{
            tv_community_item_follow.setVisibility(View.GONE);
        }
        CommunityContentView contentView = helper.getView(R.id.ccv_community_item_content);
        // The category name becomes the topic prefix, and list items always collapse long text.
        contentView.setCommunityText(item.getContent(),item.getCategoryName(),true);
        contentView.setCommunityPics(item.getImageList());
        // isCollect and isPraise both use 1 for true, like isFans.
        contentView.setShowShareMode(item.getCustomModeId(),item.getCustomModeName(),item.getIsCollect()==1);
        contentView.setControlCount(item.getShareNum(),item.getCommentNum(),item.getPraiseNum(),item.getIsPraise()==1);
        // The content view reads this position back as the pos argument of its click callbacks.
        contentView.setTag(helper.getAdapterPosition());
        helper.addOnClickListener(R.id.riv_community_item_userhead);
        helper.addOnClickListener(R.id.tv_community_item_username);
        helper.addOnClickListener(R.id.dtv_community_item_follow);
        helper.addOnClickListener(R.id.ll_community_item);
        // When no listener is set here, the content view keeps whatever listener it already had.
        if(communityContentViewClickListener != null){
            contentView.setCommunityContentViewClickListener(communityContentViewClickListener);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        CommunityListBean.DataBean dataBean = getData().get(position);
        switch (view.getId()) {
            case R.id.riv_community_item_userhead:
            case R.id.tv_community_item_username:
                // Avatar and name taps do nothing when canCLickHead is false.
                if (!canCLickHead) {
                    return;
                }
                // Only the author's user id is passed to the profile screen.
                bundle.putString("START_AC_USERID_KEY", dataBean.getUserId());
                intent.putExtras(bundle);
                intent.setClass(context, PersonalHomepageActivity.class);
                context.startActivity(intent);
                break;
            case R.id.ll_community_item:
                // The detail screen gets the whole post as a Parcelable, plus the canCLickHead
                // flag.
                intent.setClass(context, DynamicDetailsActivity.class);
                bundle.putParcelable("START_AC_DATAKEY", dataBean);
                bundle.putBoolean("START_AC_CANCLICK", canCLickHead);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.dtv_community_item_follow:
                // The same call follows and unfollows; the rows change in resultcontrolUserFollow.
                followUserId = dataBean.getUserId();
                new PersonalHomepageOperate(this).controlUserFollow(followUserId);
                break;
        }
    }

    @Override
    public void resultcontrolUserFollow(boolean isSucceed) {
        if (isSucceed) {
            // Every loaded post of that author flips together.
            for (CommunityListBean.DataBean bean : getData()) {
                // The same author can appear on several rows. With followUserId "42", two posts by
                // 42 with isFans 0 both become 1, and posts by other users are left as they are.
                if (bean.getUserId().equals(followUserId)) {
                    bean.setIsFans(bean.getIsFans() == 1 ? 0 : 1);
                }
            }
            // Rebinding every row lets convert redraw the follow buttons with their new icon and
            // text.
            notifyDataSetChanged();
        }
    }

    /**
     * The other results of PersonalHomepageOperate are not asked for by the list.
     */
    @Override
    public void resultPersonalUserInfo(UserInfoBean.DataBean userInfo) {
    }

    @Override
    public void resultCommunitFollowData(List<CommunityListBean.DataBean> communitData) {
    }

    @Override
    public void resultcontrolShareModleCollect(boolean isSucceed, int position) {
    }

    @Override
    public void resultcontrolCommunityGoods(boolean isSucceed, int position) {
    }

}
