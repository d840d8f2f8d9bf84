/*
 * Holds the chosen image paths and carries out publishing. It checks the input, uploads each image
 * one at a time, gathers the returned ids into a comma-separated string, then submits the post
 * with that string. The uploads chain through uploadRunnable, which is posted to the handler from
 * CommonUtils again after each upload finishes, so only one upload runs at a time. The fields set
 * by startPushDynamic carry the post's data across these steps, and results go to the
 * IssueDynamicCallback given to the constructor. It also opens an image picker, after a permission
 * request, limited to the slots still free out of nine.
 */
package com.lorrerex.smartmattress.issue;

import android.Manifest;
import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.UploadImagesResult;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.BitmapUtil;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.smartmattress.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IssueDynamicOperate {
    /**
     * Selected image paths, created on the first getPics call. The activity binds its grid to this
     * same list.
     */
    private ArrayList<String> pics;
    private IssueDynamicCallback issueDynamicCallback;
    /**
     * Files still waiting to upload. uploadRunnable takes them from the front, and an upload error
     * empties the list.
     */
    private List<File> uploadImages;
    /**
     * Collects the uploaded image ids, each followed by a comma.
     */
    private StringBuilder images = new StringBuilder();

    IssueDynamicOperate(IssueDynamicCallback issueDynamicCallback) {
        this.issueDynamicCallback = issueDynamicCallback;
    }

    ArrayList<String> getPics() {
        if (pics == null) {
            pics = new ArrayList<>();
        }
        return pics;
    }

    /**
     * Request codes the activity uses to open the picker, pattern and category screens, and
     * matches in onActivityResult.
     */
    static final int REQUEST_LIST_CODE = 1534;
    static final int REQUEST_ADDPATTERN_CODE=1245;
    static final int REQUEST_ADDCATEGORY_CODE=3344;

    public static final int RESULT_ADDPATTERN_CODE=1275;
    /**
     * Extra keys under which the activity reads back the chosen mode id (int) and name (string).
     */
    public static final String RESULT_ADDPATTERN_IDKEY="RESULT_ADDPATTERN_IDKEY";
    public static final String RESULT_ADDPATTERN_NAMEKEY="RESULT_ADDPATTERN_NAMEKEY";

    public static final int RESULT_ADDCATEGORY_CODE=4455;
    /**
     * Extra keys under which the activity reads back the chosen category id (int) and name
     * (string).
     */
    public static final String RESULT_ADDCATEGORY_IDKEY="RESULT_ADDCATEGORY_IDKEY";
    public static final String RESULT_ADDCATEGORY_NAMEKEY="RESULT_ADDCATEGORY_NAMEKEY";

    /**
     * 开始获取图片
     */
    public void startSelectorImg(IssueDynamicActivity issueDynamicActivity) {
        // The picker opens only if camera and both storage permissions are granted. A denial shows
        // a toast instead.
        AndPermission.with(issueDynamicActivity)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // maxNum asks only for the free slots: with four images chosen, up to five
                        // more can be picked.
                        ISListConfig config = new ISListConfig.Builder()
                                // 是否记忆上次选中记录
                                .rememberSelected(false)
                                // 按钮背景色
                                .btnBgColor(Color.parseColor("#1cc6dd"))
                                // 按钮文字颜色
                                .btnTextColor(Color.WHITE)
                                // 设置状态栏颜色
                                .statusBarColor(Color.parseColor("#051b33"))
                                .backResId(R.mipmap.icon_back)
                                .title("图片")
                                .titleColor(Color.WHITE)
                                .titleBgColor(Color.parseColor("#051b33"))
                                .maxNum(9 - pics.size())
                                .build();
                        // The selection returns to the activity under REQUEST_LIST_CODE.
                        ISNav.getInstance().toListActivity(issueDynamicActivity, config, REQUEST_LIST_CODE);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.show(CommonUtils.getResString(issueDynamicActivity, R.string.tips_please_permission));
                    }
                })
                .start();
    }

    /**
     * Copies of the post data, kept so uploadRunnable can pass them to startSubmit after the last
     * upload.
     */
    private String categoryId, content, modId;
    /**
     * Set by an upload error so the final onFinish skips submitting.
     */
    private boolean uploadFailed;

    void startPushDynamic(String categoryId, String content, String modId, List<String> images) {
        this.categoryId = categoryId;
        this.content = content;
        this.modId = modId;
        // drop image ids collected by an earlier attempt
        this.images.setLength(0);
        // Cleared so an error from an earlier attempt does not block this one.
        uploadFailed = false;
        uploadImages = new ArrayList<>();
        for (String s : images) {
            // Empty paths are skipped, so empty grid entries are never uploaded.
            if (!TextUtils.isEmpty(s)) uploadImages.add(new File(s));
        }
        // Refused only when both text and images are missing. A text-only or image-only post goes
        // ahead.
        if (TextUtils.isEmpty(content) && uploadImages.size() == 0) {
            issueDynamicCallback.pushDynamicFail("请输入您要发布的动态内容或图片");
        } else {
            if (uploadImages.size() == 0) {
                // No images: submit at once with an empty id string.
                startSubmit(categoryId, content, modId, "");
            } else {
                // Starts the upload chain. The runnable posts itself again until the queue is
                // empty.
                CommonUtils.getHandler().post(uploadRunnable);
            }
        }
    }

    private Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            // Takes the first queued file and uploads the file returned by compressImage.
            File file = BitmapUtil.compressImage(uploadImages.remove(0));
            HttpManager.uploadImgeFile(file, new JsonCallBack<UploadImagesResult>(UploadImagesResult.class) {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Deletes the compressed file once its upload is done, whatever the outcome.
                    FileUtils.delete(file);
                    // This step reads the id appended in onCallBackSuccess or the flag set in
                    // onCallBackError, so it relies on onFinish running after those callbacks.
                    if (uploadImages.size() == 0) {
                        if (images.length() > 0) {
                            // Strips the trailing comma: ids 11 and 12 give "11,12,", which is
                            // submitted as "11,12".
                            images.deleteCharAt(images.length() - 1);
                        }
                        if (!uploadFailed) startSubmit(categoryId, content, modId, images.toString());
                        // Drops any pending repost of this runnable.
                        CommonUtils.getHandler().removeCallbacks(uploadRunnable);
                    } else
                        CommonUtils.getHandler().post(uploadRunnable);
                }

                @Override
                public void onCallBackSuccess(UploadImagesResult baseBean) {
                    // Only successful uploads add an id, in upload order.
                    images.append(baseBean.getData().getId()).append(",");
                }

                // A failed upload adds no id. The remaining uploads are dropped, the post is not
                // submitted and the failure is reported.
                @Override
                public void onCallBackError(String erro) {
                    uploadFailed = true;
                    uploadImages.clear();
                    issueDynamicCallback.pushDynamicFail(erro);
                }
            });
        }
    };

    private void startSubmit(String categoryId, String content, String modId, String images) {
        // The service takes the image id string before the mode id. Each result is passed straight
        // to the callback.
        HttpManager.addNewDynmicService(categoryId, content, images, modId, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                issueDynamicCallback.pushDynamicSuccess();
            }

            @Override
            public void onCallBackError(String erro) {
                issueDynamicCallback.pushDynamicFail(erro);
            }
        });
    }
}
