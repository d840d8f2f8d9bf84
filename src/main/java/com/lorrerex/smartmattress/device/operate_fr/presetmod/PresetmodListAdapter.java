/*
 * Binds each preset mode to a grid cell. The cell gets a background chosen by its adapter
 * position, an icon loaded through GlideUtils with one shared set of request options, and the mode
 * name as its label.
 */
package com.lorrerex.smartmattress.device.operate_fr.presetmod;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;

public class PresetmodListAdapter extends BaseQuickAdapter<ModListBean.DataBean, BaseViewHolder> {
    /**
     * Built once in the constructor and reused for every row. A failed icon load falls back to the
     * icon_mod_sleep drawable, scaled with fitCenter.
     */
    private final RequestOptions requestOptions;

    public PresetmodListAdapter(Context mContext) {
        super(R.layout.ad_presermod_item);

        requestOptions = new RequestOptions()
                .error(CommonUtils.getResDeawable(mContext, R.mipmap.icon_mod_sleep))
                .fitCenter();
    }

    @Override
    protected void convert(BaseViewHolder helper, ModListBean.DataBean item) {
        // Marks the holder as not recyclable, so its bound views are not reused for another
        // position.
        helper.setIsRecyclable(false);
        int position = helper.getAdapterPosition();
        // Positions 0 to 3 each get their own background selector, and position 4 and later all
        // share the fourth variant. For example, position 7 uses selector_mod_icon_bg_four.
        switch (position) {
            case 0:
                helper.setBackgroundRes(R.id.rl_presermod_item_bg, R.drawable.selector_mod_icon_bg);
                break;
            case 1:
                helper.setBackgroundRes(R.id.rl_presermod_item_bg, R.drawable.selector_mod_icon_bg_one);
                break;
            case 2:
                helper.setBackgroundRes(R.id.rl_presermod_item_bg, R.drawable.selector_mod_icon_bg_two);
                break;
            case 3:
                helper.setBackgroundRes(R.id.rl_presermod_item_bg, R.drawable.selector_mod_icon_bg_three);
                break;
            default:
                helper.setBackgroundRes(R.id.rl_presermod_item_bg, R.drawable.selector_mod_icon_bg_four);
                break;
        }
        // A mode without an image object passes an empty URL instead of dereferencing null.
        GlideUtils.load(item.getImage() == null ? "" : item.getImage().getImageUrl(), helper.getView(R.id.iv_presermod_item_icon), requestOptions);
        helper.setText(R.id.tv_presermod_item_name, item.getCustomModeName());
    }
}
