/*
 * Runs the screen for composing and publishing a post. A post has a topic category and a mode,
 * each picked on another screen and kept as a string id in a view's tag, plus free text and up to
 * nine images shown in a three-column grid. The image paths live in the list owned by
 * IssueDynamicOperate, and each change to that list is followed by setNewData so the grid redraws.
 * Publishing asks for confirmation, shows the loading view and hands the tags, text and image list
 * to IssueDynamicOperate.startPushDynamic. The outcome comes back through IssueDynamicCallback,
 * where the loading view is hidden and, on success, the screen closes.
 */
package com.lorrerex.smartmattress.issue;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseActivity;
import com.lorrerex.gq.baselibrary.baseui.CustomGridLayoutManager;
import com.lorrerex.gq.baselibrary.baseui.SelectPictureAdapter;
import com.lorrerex.gq.baselibrary.baseui.decoration.SpacesItemDecoration;
import com.lorrerex.gq.baselibrary.showimginfo.PictureViewDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.gq.baselibrary.view.LoadingView;
import com.lorrerex.gq.baselibrary.view.MyAskDailog;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.issue.category.AddCategoryActivity;
import com.lorrerex.smartmattress.issue.pattern.AddPatternActivity;

import java.util.List;

public class IssueDynamicActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, IssueDynamicCallback {

    private TextView mTv_issue_fabu;
    /**
     * Clicking it opens the category picker. Its tag holds the chosen category id as a string and
     * stays null until a category comes back.
     */
    private EditText mEt_issue_huati;
    private EditText mEt_issue_content;
    private LoadingView mLoad_issue_dynamic;
    /**
     * Owns the selected image paths and the upload-and-submit sequence, and reports the result
     * back to this activity as its IssueDynamicCallback.
     */
    private IssueDynamicOperate issueDynamicOperate;
    private SelectPictureAdapter selectPictureAdapter;
    /**
     * Its tag holds the chosen mode id as a string and is null until a mode comes back. Its left
     * text shows the mode name.
     */
    private SettingBar mSb_issue_add_moshi;

    @Override
    protected void bindViews() {
        issueDynamicOperate = new IssueDynamicOperate(IssueDynamicActivity.this);
        findViewById(R.id.iv_issue_back).setOnClickListener(view -> finish());
        mTv_issue_fabu = findViewById(R.id.tv_issue_fabu);
        mEt_issue_huati = findViewById(R.id.et_issue_huati);
        mEt_issue_content = findViewById(R.id.et_issue_content);
        mLoad_issue_dynamic = findViewById(R.id.load_issue_dynamic);
        RecyclerView mRcv_issue_dynamicimgs = findViewById(R.id.rcv_issue_images);
        // Three images per row. The two spacings are given in dp and converted to pixels for the
        // decoration.
        mRcv_issue_dynamicimgs.setLayoutManager(new CustomGridLayoutManager(this, 3));
        mRcv_issue_dynamicimgs.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 10)));
        selectPictureAdapter = new SelectPictureAdapter();
        selectPictureAdapter.bindToRecyclerView(mRcv_issue_dynamicimgs);
        mSb_issue_add_moshi = findViewById(R.id.sb_issue_add_moshi);
    }

    @Override
    protected void initListener() {
        mEt_issue_huati.setOnClickListener(this);
        mTv_issue_fabu.setOnClickListener(this);
        mSb_issue_add_moshi.setOnClickListener(this);
        selectPictureAdapter.setOnItemClickListener(this);
        selectPictureAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Binds the grid to the operate object's path list. Later edits to that list are each
        // followed by another setNewData call.
        selectPictureAdapter.setNewData(issueDynamicOperate.getPics());
    }

    @Override
    public LoadingView getLodingView() {
        return mLoad_issue_dynamic;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_issue_dynamic;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_issue_huati://选择话题分类
                jump(AddCategoryActivity.class, IssueDynamicOperate.REQUEST_ADDCATEGORY_CODE);
                break;
            // The chosen mode comes back in onActivityResult under REQUEST_ADDPATTERN_CODE.
            case R.id.sb_issue_add_moshi:
                jump(AddPatternActivity.class,IssueDynamicOperate.REQUEST_ADDPATTERN_CODE);
                break;
            case R.id.tv_issue_fabu:
                MyAskDailog myAskDailog = MyAskDailog.newInstance("确定发布动态吗");
                myAskDailog.setOnMyAskDialogClick(new MyAskDailog.OnMyAskDialogClick() {
                    @Override
                    public void onCancle(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onConfim(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        // The loading view stays up until pushDynamicFail or pushDynamicSuccess
                        // calls loadComple.
                        showLoding();
                        // The tags are still null if no category or mode was picked. getData
                        // supplies every grid entry, and startPushDynamic skips the empty ones.
                        issueDynamicOperate.startPushDynamic((String) mEt_issue_huati.getTag(), CommonUtils.getEditText(mEt_issue_content), (String) mSb_issue_add_moshi.getTag(), selectPictureAdapter.getData());
                    }
                });
                myAskDailog.show(getSupportFragmentManager(), "startPushDynamic");
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty path at the tapped position opens the picker. Any other entry opens the preview
        // at that index, which matches getPics because the adapter was given that list.
        if (TextUtils.isEmpty(selectPictureAdapter.getData().get(position))) {
            issueDynamicOperate.startSelectorImg(IssueDynamicActivity.this);
        } else {
            PictureViewDialogFragment pictureViewDialogFragment = new PictureViewDialogFragment();
            pictureViewDialogFragment.show(issueDynamicOperate.getPics(), getSupportFragmentManager(), position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position is used directly as an index into getPics, so the grid order must
        // match that list.
        String removedPath = issueDynamicOperate.getPics().remove(position);
        FileUtils.deleteAllInDir(removedPath);
        selectPictureAdapter.setNewData(issueDynamicOperate.getPics());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the extra "result" holds URI strings, and each one is turned into a file
        // path before it is added.
        if (requestCode == IssueDynamicOperate.REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> mSelectImagePath = data.getStringArrayListExtra("result");
            if (mSelectImagePath == null || mSelectImagePath.size() == 0) {
                return;
            }
            for (String uriStr : mSelectImagePath) {
                String realFilePath = CommonUtils.getRealFilePath(Uri.parse(uriStr), this);
                // Stops at nine images. With seven already chosen and three returned, only the
                // first two are added. The path is resolved before this check, so the entry that
                // triggers the break is converted too.
                if (issueDynamicOperate.getPics().size() == 9) break;
                issueDynamicOperate.getPics().add(realFilePath);
            }
            selectPictureAdapter.setNewData(issueDynamicOperate.getPics());
        }else if(requestCode==IssueDynamicOperate.REQUEST_ADDPATTERN_CODE && data!=null){
            // A missing id extra gives 0, which is stored in the tag as "0".
            int modeid = data.getIntExtra(IssueDynamicOperate.RESULT_ADDPATTERN_IDKEY, 0);
            String modename = data.getStringExtra(IssueDynamicOperate.RESULT_ADDPATTERN_NAMEKEY);
            // An empty or missing name puts the default label "添加模式" back.
            mSb_issue_add_moshi.setLeftText(TextUtils.isEmpty(modename)?"添加模式":modename);
            mSb_issue_add_moshi.setTag(String.valueOf(modeid));
        }else if(requestCode==IssueDynamicOperate.REQUEST_ADDCATEGORY_CODE && data!=null){
            int categoryid = data.getIntExtra(IssueDynamicOperate.RESULT_ADDCATEGORY_IDKEY, 0);
            String categoryname = data.getStringExtra(IssueDynamicOperate.RESULT_ADDCATEGORY_NAMEKEY);
            // The id goes to the tag for publishing and the name to the visible text. A missing id
            // extra gives "0".
            mEt_issue_huati.setTag(String.valueOf(categoryid));
            mEt_issue_huati.setText(categoryname);
        }
    }

    @Override
    public void pushDynamicFail(String message) {
        // Hides the loading view but keeps the screen and its entries, so publishing can be tried
        // again.
        ToastUtils.show(message);
        loadComple();
    }

    @Override
    public void pushDynamicSuccess() {
        ToastUtils.show("发布成功");
        loadComple();
        // Closes the screen only after the post has been accepted.
        finish();
    }
}
