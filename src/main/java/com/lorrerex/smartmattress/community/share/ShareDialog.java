/*
 * Shows a share sheet as a dialog pinned to the bottom of the screen, drawn over a transparent
 * window background. It spans the full screen width and is 245 dp tall. It closes on back press,
 * on a touch outside it, or when an adapter item is clicked.
 */
package com.lorrerex.smartmattress.community.share;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrerex.gq.baselibrary.baseui.CommonHeathyDialogFragment;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.smartmattress.R;

public class ShareDialog extends CommonHeathyDialogFragment implements BaseQuickAdapter.OnItemClickListener{

    public static ShareDialog newInstance() {
        return new ShareDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is hosted as a plain view, so the window
        // background is only cleared when a dialog window actually exists.
        if(getDialog()!=null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.dialog_share, container);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // The attributes are written back with setAttributes, because changing the fetched
        // LayoutParams alone does not update the window. The width is the raw screen width in
        // pixels, and the height is 245 dp converted to pixels for the current density.
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ScreenUtils.getScreenWidth();
        wlp.height = DensityUtil.dip2px(getContext(),245);
        getDialog().getWindow().setAttributes(wlp);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    private void initListener() {

    }


    private void initView(View view) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
    }

}
