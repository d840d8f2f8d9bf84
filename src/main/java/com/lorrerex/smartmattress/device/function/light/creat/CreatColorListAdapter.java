/*
 * Draws each color choice as a swatch tinted with the item's color and shows the select icon only
 * on selected items.
 */
package com.lorrerex.smartmattress.device.function.light.creat;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.bean.CreatColorListItem;
import com.lorrerex.smartmattress.R;

public class CreatColorListAdapter extends BaseQuickAdapter<CreatColorListItem, BaseViewHolder> {
    /**
     * Package-private: only classes in this package can create the adapter.
     */
    CreatColorListAdapter() {
        super(R.layout.ad_creat_color_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreatColorListItem item) {
        View view = helper.getView(R.id.view_color_list_item);
        // The swatch's background must be a GradientDrawable or the cast throws; mutate gives this
        // view its own drawable state, so recoloring it does not tint other rows sharing the same
        // resource.
        GradientDrawable background = (GradientDrawable) view.getBackground().mutate();
        // setColor takes a color int, so getColorARGB must return a resolved color value.
        background.setColor(item.getColorARGB());
        helper.setVisible(R.id.iv_color_select,item.isSelected());
    }
}
