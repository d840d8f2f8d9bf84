/*
 * Wraps the network and picker actions of the user profile screen and reports each outcome to the
 * MineDatumOperateBack given to the constructor. Each request method calls HttpManager, shows a
 * toast with a success text or the server's error message, then passes a result to that receiver.
 * Head and background images take two requests: a compressed copy of the picked file is uploaded
 * first, and the returned image id is then saved with modifUserInfo. Sex, age, height, weight and
 * the flag update all report through the same resultModifUserBasicBack, so the receiver cannot
 * tell which field a result belongs to.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum;

import android.graphics.Color;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.hjq.toast.ToastUtils;
import com.lorrerex.gq.baselibrary.bean.UploadImagesResult;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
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
import java.util.List;

class MineDatumOperate {

    /**
     * Set once in the constructor. Every request path below, including its error branches, ends by
     * calling one of this receiver's methods.
     */
    private MineDatumOperateBack mineDatumOperateBack;

    MineDatumOperate(MineDatumOperateBack mineDatumOperateBack) {
        this.mineDatumOperateBack = mineDatumOperateBack;
    }

    /**
     * Passes on only the data part of the response. On error, the message is shown and the
     * receiver gets null, so resultUserInfoBean must accept a null bean.
     */
    void refreshUserInfo() {

        HttpManager.getUserInfo(new JsonCallBack<UserInfoBean>(UserInfoBean.class) {
            @Override
            public void onCallBackSuccess(UserInfoBean bean) {
                mineDatumOperateBack.resultUserInfoBean(bean.getData());

            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultUserInfoBean(null);
            }
        });
    }

    /**
     * Asks for camera and both storage permissions together. Only when all are granted does it
     * open the image picker.
     */
    void startSelectorImg(final MineDatumActivity mineDatumActivity, final int reqCode) {
        AndPermission.with(mineDatumActivity).permission("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {

                // Allows one image, forces cropping, and does not remember earlier picks, so each
                // opening starts with nothing selected.
                ISListConfig config = new ISListConfig.Builder()
                        .rememberSelected(false)
                        .btnBgColor(Color.parseColor("#1cc6dd"))
                        .btnTextColor(Color.WHITE)
                        .statusBarColor(Color.parseColor("#051b33"))
                        .backResId(R.mipmap.icon_back)
                        .title("图片")
                        .titleColor(Color.WHITE)
                        .titleBgColor(Color.parseColor("#051b33"))
                        .cropSize(1, 1, 200, 200)
                        .needCrop(true)
                        .maxNum(1)
                        .build();

                // reqCode is handed to the picker so the calling activity can match the returned
                // image to the request it made.
                ISNav.getInstance().toListActivity(mineDatumActivity, config, reqCode);
            }
        }).onDenied(new Action() {
            // On denial, only a toast appears. The picker is not opened and the receiver is not
            // called.
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.show(CommonUtils.getResString(mineDatumActivity, R.string.tips_please_permission));
            }
        }).start();
    }

    /**
     * Compresses the image at img_path, uploads it, and then stores the returned id as the user's
     * head image. A failure in either request reports false.
     */
    void startUploadUSerHead(String img_path) {
        File srcImgFile = new File(img_path);

        // Only the compressed copy is sent. The file at img_path is left untouched.
        final File compressImage = BitmapUtil.compressImage(srcImgFile);

        HttpManager.uploadImgeFile(compressImage, new JsonCallBack<UploadImagesResult>(UploadImagesResult.class) {

            @Override
            public void onFinish() {
                super.onFinish();
                FileUtils.delete(compressImage);
            }

            @Override
            public void onCallBackSuccess(UploadImagesResult uploadImagesResult) {

                // The image id goes in the third argument. The first argument gets -1 and the name
                // gets an empty string. startUploadHomeBackImg puts its id in the first argument
                // instead.
                HttpManager.modifUserInfo(-1, "", uploadImagesResult.getData().getId(), new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onCallBackSuccess(BaseResultBean baseResultBean) {
                        ToastUtils.show("头像上传成功");
                        mineDatumOperateBack.resultUploadUserHeadBack(true);
                    }

                    @Override
                    public void onCallBackError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                        mineDatumOperateBack.resultUploadUserHeadBack(false);
                    }
                });
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultUploadUserHeadBack(false);
            }
        });

    }

    /**
     * A null or empty name is rejected locally, and no request is sent. The receiver still gets
     * false, so the caller is always answered.
     */
    void startModifUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.show("请输入名称后继续");
            mineDatumOperateBack.resultModifUserNameBack(false);
            return;
        }
        // The name goes in the middle argument, and both image-id arguments get -1.
        HttpManager.modifUserInfo(-1, userName, -1, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("用户名修改成功");
                mineDatumOperateBack.resultModifUserNameBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultModifUserNameBack(false);
            }
        });

    }

    /**
     * Follows the same compress, upload, then save sequence as startUploadUSerHead. Its result
     * goes to resultUploadHomeBackImgBack.
     */
    void startUploadHomeBackImg(String img_path) {
        File srcImgFile = new File(img_path);

        final File compressImage = BitmapUtil.compressImage(srcImgFile);

        HttpManager.uploadImgeFile(compressImage, new JsonCallBack<UploadImagesResult>(UploadImagesResult.class) {

            @Override
            public void onFinish() {
                super.onFinish();
                FileUtils.delete(compressImage);
            }

            @Override
            public void onCallBackSuccess(UploadImagesResult uploadImagesResult) {

                // Here the uploaded id fills the first argument, and the third gets -1.
                HttpManager.modifUserInfo(uploadImagesResult.getData().getId(), "", -1, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
                    @Override
                    public void onCallBackSuccess(BaseResultBean baseResultBean) {
                        ToastUtils.show("修改成功");
                        mineDatumOperateBack.resultUploadHomeBackImgBack(true);
                    }

                    @Override
                    public void onCallBackError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                        mineDatumOperateBack.resultUploadHomeBackImgBack(false);
                    }
                });
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultUploadHomeBackImgBack(false);
            }
        });
    }

    /**
     * The int is sent unchanged with no range check.
     */
    void startModifUserSex(int sex) {
        HttpManager.modifUserSex(sex, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("修改成功");
                mineDatumOperateBack.resultModifUserBasicBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultModifUserBasicBack(false);
            }
        });
    }

    /**
     * Age is passed on as the raw string, with no parsing or validation. Height and weight below
     * are handled the same way.
     */
    public void startModifUserAge(String value) {
        HttpManager.modifUserAge(value, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("修改成功");
                mineDatumOperateBack.resultModifUserBasicBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultModifUserBasicBack(false);
            }
        });

    }

    public void startModifUserHeight(String value) {
        HttpManager.modifUserHeight(value, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("修改成功");
                mineDatumOperateBack.resultModifUserBasicBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultModifUserBasicBack(false);
            }
        });
    }

    public void startModifUserWeight(String value) {
        HttpManager.modifUserWeight(value, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("修改成功");
                mineDatumOperateBack.resultModifUserBasicBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultModifUserBasicBack(false);
            }
        });
    }

    /**
     * The flag value is sent as given, and the result goes to the shared basic-change callback.
     */
    public void startModifUserBagflag(int aribagFlag) {
        HttpManager.modifUserAribagFlag(aribagFlag, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean baseResultBean) {
                ToastUtils.show("修改成功");
                mineDatumOperateBack.resultModifUserBasicBack(true);
            }

            @Override
            public void onCallBackError(String errorMsg) {
                ToastUtils.show(errorMsg);
                mineDatumOperateBack.resultModifUserBasicBack(false);
            }
        });
    }
}
