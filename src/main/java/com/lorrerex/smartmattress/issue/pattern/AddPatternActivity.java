/*
 * Loads the user's custom modes into a list and returns the mode chosen by tapping a row's control
 * view to the calling screen as an activity result. The list loads once from initData, with no
 * paging or refresh. The request's start callback shows the loading view and its finish callback
 * takes it down. The cancel icon returns the same result code with empty values.
 */
package com.lorrerex.smartmattress.issue.pattern;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.request.base.Request;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarClickListener;
import com.lorrerex.gq.baselibrary.bean.ModListBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.customcontent.modfr.CustomModListAdapter;
import com.lorrerex.smartmattress.issue.IssueDynamicOperate;

public class AddPatternActivity extends BaseTitleBarActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseTitleBarClickListener {


    private CustomModListAdapter customModListAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_pattern;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("添加模式");
        setToolbarShow(true, true, false);
        setToolbarRightIv(getResources().getDrawable(R.mipmap.icon_addmod_cancle, null));
        RecyclerView patternListRcv = findViewById(R.id.rcv_pattern_list);
        customModListAdapter = new CustomModListAdapter();
        customModListAdapter.bindToRecyclerView(patternListRcv);
        customModListAdapter.dontShowDelete();
    }


    @Override
    protected void initListener() {
        customModListAdapter.setOnItemChildClickListener(this);
        setBaseTitleBarClickListener(this);
    }

    @Override
    protected void initData() {
        getCustomModList();
    }


    private void getCustomModList() {
        HttpManager.getCustomModList(new JsonCallBack<ModListBean>(ModListBean.class) {
            @Override
            public void onStart(Request<ModListBean, ? extends Request> request) {
                super.onStart(request);
                showLoding();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs on finish, after either success or error, so the loading view comes
                // down after both. An error leaves only a toast over whatever list was already
                // shown.
                loadComple();
            }

            @Override
            public void onCallBackSuccess(ModListBean modListBean) {
                // Replaces the whole list in one step, since this screen has no paging.
                customModListAdapter.setNewData(modListBean.getData());
            }

            @Override
            public void onCallBackError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ModListBean.DataBean modBean = customModListAdapter.getData().get(position);
        // Only a click on the control view picks a mode. Clicks on other child views are ignored.
        if (view.getId() == R.id.tv_custom_mod_item_contrl) {
            Intent resultintent = new Intent();
            resultintent.putExtra("RESULT_ADDPATTERN_IDKEY", modBean.getId());//设置返回数据
            resultintent.putExtra("RESULT_ADDPATTERN_NAMEKEY", modBean.getCustomModeName());
            setResult(IssueDynamicOperate.RESULT_ADDPATTERN_CODE, resultintent);
            finish();
        }
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // Cancelling sends RESULT_ADDPATTERN_CODE with empty-string id and name, in place of a
        // picked mode's values.
        Intent intent = new Intent();
        intent.putExtra("RESULT_ADDPATTERN_IDKEY", "");//设置返回数据
        intent.putExtra("RESULT_ADDPATTERN_NAMEKEY", "");//设置返回数据
        setResult(IssueDynamicOperate.RESULT_ADDPATTERN_CODE, intent);
        finish();
    }
}
