/*
 * Renders the horizontal category row. Each item shows its category name and loads its image
 * through GlideUtils from the URL produced by the bean's image object. A category with no image
 * object gets an empty URL instead.
 */
package com.lorrerex.smartmattress.music.fragmentmusic;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.DefultMusicCategoryBean;
import com.lorrerex.gq.baselibrary.bean.ResultImageBean;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;

public class EnjoyMusicListClassifyAdapter extends BaseQuickAdapter<DefultMusicCategoryBean.DataBean, BaseViewHolder> {


    private final Context context;

    public EnjoyMusicListClassifyAdapter(Context context) {
        super(R.layout.rcv_enjoy_music_list_classify_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DefultMusicCategoryBean.DataBean item) {
        ResultImageBean resultImageBeanClassify = item.getImage();
        // A null image object yields an empty string rather than a call on null; otherwise the
        // fixed base address is passed to getImageUrl.
        String imageUrl = resultImageBeanClassify == null ? "" : resultImageBeanClassify.getImageUrl("http://203.0.113.10:8088/ih");
        GlideUtils.loadAsBitmap(imageUrl, helper.getView(R.id.iv_music_img));
        helper.setText(R.id.tv_music_name, item.getCategoryName());
    }
}
