/*
 * Picture adapter for a post's grid of image URLs. Each cell inflates ad_community_showimg_item
 * and loads its URL into the rounded image through GlideUtils. CommunityContentView binds it to
 * its three-column grid and handles its item clicks.
 */
package com.lorrerex.smartmattress.community.community;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;

public class CommunityShowImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    public CommunityShowImgAdapter(Context context) {
        super(R.layout.ad_community_showimg_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadAsBitmap(item, helper.getView(R.id.riv_community_showimg_item));
    }
}
