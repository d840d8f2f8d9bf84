/*
 * Grid adapter for picked image paths. It appends an empty-string placeholder as an add-picture
 * cell when it holds fewer than nine paths and deletion is enabled. setNewData copies the caller's
 * list into picDatas and passes that list to the base adapter. convert draws the placeholder with
 * the add icon and every other item from its path, showing the delete icon only when deletion is
 * on. Taps on the delete icon are reported through the base adapter's child click listener.
 */
package com.lorrerex.gq.baselibrary.baseui;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.gq.baselibrary.R;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Owned list handed to the base adapter; the caller's list is only read.
     */
    private List<String> picDatas = new ArrayList<>();
    private boolean isShowDelete = true;

    public SelectPictureAdapter() {
        super(R.layout.ad_select_picitem);
    }

    @Override
    public void setNewData(List<String> data) {
        picDatas.clear();
        if (data != null) {
            picDatas.addAll(data);
        }
        // Example: 3 paths become 4 items ending in ""; 9 paths get no placeholder; with
        // isShowDelete false no placeholder is ever added.
        if (picDatas.size() < 9 && isShowDelete) {
            picDatas.add("");
        }
        super.setNewData(picDatas);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();
        // Only an empty item in the last position is drawn as the placeholder; an empty path
        // anywhere else goes to Glide as an empty string.
        if (TextUtils.isEmpty(item) && adapterPosition == picDatas.size() - 1 && isShowDelete) {
            helper.setVisible(R.id.iv_delete_pic, false);
            GlideUtils.loadAsBitmap(R.mipmap.icon_addpic, helper.getView(R.id.iv_select_pic));
        } else {
            if (isShowDelete) {
                helper.setVisible(R.id.iv_delete_pic, true);
            } else {
                helper.setVisible(R.id.iv_delete_pic, false);

            }
            GlideUtils.loadAsBitmap(item, helper.getView(R.id.iv_select_pic));
        }

        // Registered on every item, including the placeholder, where the icon is hidden.
        helper.addOnClickListener(R.id.iv_delete_pic);
    }

    /**
     * Read in setNewData and convert, so call it before setNewData for the placeholder rule to use
     * the new value.
     */
    public void setShowDelete(boolean showDelete) {
        this.isShowDelete = showDelete;
    }
}
