/*
 * Binds each massage program to a grid cell: its image is loaded through GlideUtils with a
 * fallback icon, its mode name is shown, and the cell is marked selected when its id matches the
 * running massage stored in OperateDeviceCurrentState. The activity calls notifyDataSetChanged
 * after state changes so that this highlight is recomputed.
 */
package com.lorrerex.smartmattress.device.function.massage;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.MassageListBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;

public class MassageListAdapter extends BaseQuickAdapter<MassageListBean.DataBean, BaseViewHolder> {

    private final RequestOptions requestOptions;

    public MassageListAdapter(Context context) {
        super(R.layout.ad_massage_list_item);
        // Built once and shared by all cells: an icon drawable is set as the error image, and
        // images are scaled with fitCenter.
        requestOptions = new RequestOptions()
                .error(CommonUtils.getResDeawable(context, R.mipmap.icon_massage_leisurely))
                .fitCenter();
    }

    @Override
    protected void convert(BaseViewHolder helper, MassageListBean.DataBean item) {
        helper.setIsRecyclable(false);
        // An item without an image object passes an empty URL instead of dereferencing null.
        String imageUrl = "";
        if (item.getImage() != null) {
            imageUrl = item.getImage().getImageUrl();
        }
        GlideUtils.load(imageUrl,helper.getView(R.id.icon_massage_list_item),requestOptions);

        helper.setText(R.id.name_massage_list_item, item.getModeName());
        MassageListBean.DataBean massageRunBean = OperateDeviceCurrentState.getMassageRunBean();
        // Selected only when a massage is running and its id equals this item's id; with no
        // running massage, every cell is unselected.
        helper.getView(R.id.rl_massage_list_item).setSelected(massageRunBean != null && massageRunBean.getId() == item.getId());


    }
}
