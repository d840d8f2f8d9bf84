/*
 * Report form with a content field, a name field and a grid of up to nine picked images. Tapping
 * an empty grid entry requests camera and storage permissions and opens the image selector, whose
 * result comes back through onActivityResult, which appends paths to pics and refreshes the
 * adapter. Tapping a filled entry previews the images, and a child click removes one. Submitting
 * only checks that the content is non-empty, shows a loading state and closes the screen after a
 * fixed delay.
 */
package com.lorrerex.smartmattress.main_fr.mine.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.baseui.CustomGridLayoutManager;
import com.lorrerex.gq.baselibrary.baseui.SelectPictureAdapter;
import com.lorrerex.gq.baselibrary.baseui.decoration.SpacesItemDecoration;
import com.lorrerex.gq.baselibrary.showimginfo.PictureViewDialogFragment;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.DensityUtil;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseTitleBarActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private SelectPictureAdapter selectPictureAdapter;
    private RegexEditText mRet_report_name;
    private AppCompatEditText mEt_report_content;
    private TextView mTv_report_start;
    /**
     * Ties the selector launch in startSelectorImg to the result handled in onActivityResult; any
     * other request code is ignored there.
     */
    private static final int REQUEST_LIST_CODE = 1514;
    /**
     * Paths of the chosen images in display order; created in initData and kept at no more than
     * nine entries.
     */
    private ArrayList<String> pics;

    @Override
    protected void bindViews() {
        setToobarTitle("举报");
        setToolbarShow(true, false, false);
        mRet_report_name = findViewById(R.id.ret_report_name);
        mEt_report_content = findViewById(R.id.et_report_content);
        mTv_report_start = findViewById(R.id.tv_report_start);
        RecyclerView rcv_report_images = findViewById(R.id.rcv_report_images);
        // Three columns per row, with spacing values of 5 and 10 dp converted to pixels for the
        // current density.
        rcv_report_images.setLayoutManager(new CustomGridLayoutManager(this, 3));
        rcv_report_images.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(this, 5), DensityUtil.dip2px(this, 10)));
        selectPictureAdapter = new SelectPictureAdapter();//实时图片信息
        selectPictureAdapter.bindToRecyclerView(rcv_report_images);
    }

    @Override
    protected void initListener() {
        selectPictureAdapter.setOnItemClickListener(this);
        selectPictureAdapter.setOnItemChildClickListener(this);
        mTv_report_start.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts empty; after each add or remove the adapter is given this list again.
        pics = new ArrayList<>();
        selectPictureAdapter.setNewData(pics);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_report;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (TextUtils.isEmpty(selectPictureAdapter.getData().get(position))) {
            startSelectorImg();
        } else {
           new PictureViewDialogFragment().show(pics,getSupportFragmentManager(),position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FileUtils.deleteAllInDir(pics.remove(position));
        selectPictureAdapter.setNewData(pics);
    }

    /**
     * 申请相机和存储权限后打开图片选择器，最多可选 9 张
     */
    void startSelectorImg() {

        AndPermission.with(this)
                .permission(
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // maxNum limits this pick to the free slots: with 4 paths already in pics,
                        // at most 5 more can be chosen.
                        ISListConfig config = new ISListConfig.Builder()
                                // 是否记住上次选中记录, 仅当multiSelect为true的时候显示, 默认为true
                                .rememberSelected(false)
                                // “确定”按钮背景色
                                .btnBgColor(Color.parseColor("#1cc6dd"))
                                // “确定”按钮文字颜色
                                .btnTextColor(Color.WHITE)
                                // 使用沉浸式状态栏
                                .statusBarColor(Color.parseColor("#051b33"))
                                // 返回图标ResId
                                .backResId(R.mipmap.icon_back)
                                // 标题
                                .title("图片")
                                // 标题文字颜色
                                .titleColor(Color.WHITE)
                                // TitleBar背景色
                                .titleBgColor(Color.parseColor("#051b33"))
                                // 最大选择图片数量
                                .maxNum(9 - pics.size())
                                .build();

                        // 跳转到图片选择器
                        ISNav.getInstance().toListActivity(ReportActivity.this, config, REQUEST_LIST_CODE);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // On denial a toast asks for the permission and the selector stays closed.
                        ToastUtils.show(CommonUtils.getResString(ReportActivity.this, R.string.tips_please_permission));
                    }
                }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and a missing intent.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The selector returns its chosen items under the result key as strings, which are
            // parsed as URIs and resolved to file paths.
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() != 0) {
                for (String url : pathList) {
                    String filePath = CommonUtils.getRealFilePath(Uri.parse(url), this);
                    // Caps pics at nine even if more came back: with 7 already held and 4
                    // returned, 2 are added and the loop stops.
                    if (pics.size() == 9) {
                        break;
                    } else {
                        pics.add(filePath);
                    }
                }
                // Refreshes the grid once after the whole batch instead of once per item.
                selectPictureAdapter.setNewData(pics);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the content field is required; the name field and images are not checked.
        if (TextUtils.isEmpty(CommonUtils.getEditText(mEt_report_content))) {
            ToastUtils.show("请输入举报内容");
            return;
        }
        showLoding();
        // After 1200 ms on the shared handler, the loading state is cleared, a success toast shows
        // and the activity finishes.
        CommonUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadComple();
                ToastUtils.show("提交成功,感谢您的反馈");
                finish();
            }
        }, 1200);

    }
}
