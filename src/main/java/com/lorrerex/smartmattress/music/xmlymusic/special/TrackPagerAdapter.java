/*
 * Lists page-range labels and marks as selected the row whose adapter position equals currentPage.
 * setcurrentPage stores a new index and rebinds every row so the selection moves.
 */
package com.lorrerex.smartmattress.music.xmlymusic.special;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrerex.smartmattress.R;

public class TrackPagerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Zero-based row index that defaults to 0, so the first range starts selected.
     */
    private int currentPage;

    public TrackPagerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.getView(R.id.tv_page).setSelected(helper.getAdapterPosition()==currentPage);
        helper.setText(R.id.tv_page,item);
    }

    public void setcurrentPage(int currentPage) {
        this.currentPage = currentPage;
        this.notifyDataSetChanged();
    }
}
