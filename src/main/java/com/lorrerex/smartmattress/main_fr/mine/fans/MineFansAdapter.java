/*
 * Binds each fan row. isFans (1 means followed) sets the follow button's selected state, icon and
 * label. The row also shows the avatar when a photo is present, the nickname and the fan count.
 * The button is registered as a child click target, so taps reach the activity's onItemChildClick.
 */
package com.lorrerex.smartmattress.main_fr.mine.fans;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.bean.MineFansListBean;
import com.lorrerex.gq.baselibrary.bean.ResultImageBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.view.DrawableTextView;
import com.lorrerex.smartmattress.R;

public class MineFansAdapter extends BaseQuickAdapter<MineFansListBean.DataBean, BaseViewHolder> {

    public MineFansAdapter() {
        super(R.layout.rcv_mine_fans_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineFansListBean.DataBean item) {
        // Without this registration, taps on the button would not reach any
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.dtv_follow_item);
        DrawableTextView drawableTextView = helper.getView(R.id.dtv_follow_item);
        boolean isFollowed = item.getIsFans() == 1;
        drawableTextView.setSelected(isFollowed);
        // The icon is drawn at 12dp by 12dp, converted to pixels for the screen density.
        drawableTextView.setDrawable(0, BaseApplication.getApplication().getResources().getDrawable(isFollowed ? R.mipmap.icon_community_follow_selected : R.mipmap.icon_bule_add, null), DensityUtil.dip2px(BaseApplication.getApplication(), 12.0F), DensityUtil.dip2px(BaseApplication.getApplication(), 12.0F));
        CommonUtils.setTextViewText(drawableTextView, isFollowed ? "已关注" : "关注");

        ResultImageBean resultImageBean = item.getPhotoImage();
        // No image is loaded when the photo bean is absent.
        if (resultImageBean != null) {
            GlideUtils.loadAsBitmap(resultImageBean.getImageUrl(), helper.getView(R.id.civ_fans_list_item_head));
        }
        helper.setText(R.id.tv_fans_list_item_name,item.getNickName());
        // The count has a fixed prefix: fansNum 12 shows as "粉丝 12".
        helper.setText(R.id.tv_fans_list_item_fansnum,"粉丝 "+ item.getFansNum());
    }
}
