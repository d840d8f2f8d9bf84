/*
 * Shows the user's profile rows and lets each one be edited. bindViews finds the rows and
 * initListener routes their clicks to onClick. initData creates MineDatumOperate with this
 * activity as its MineDatumOperateBack, and onResume relies on that object when it shows loading
 * and asks for fresh user info. resultUserInfoBean then fills the rows and stores raw values in
 * some row tags. Each edit shows loading and hands the value to MineDatumOperate, whose callbacks
 * either clear loading or re-run onResume to reload. Picked images return through onActivityResult
 * and are uploaded.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.ResultImageBean;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main_fr.mine.datum.bindother.BindOtherLoginActivity;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifage.ModifUserAgeDialog;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifage.OnModifUserAgeClickListener;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifheight.ModifUserHeightDialog;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifheight.OnModifUserHeightClickListener;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifname.ModifUserNameDialog;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifname.OnModifUserNameClickListener;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifphone.ModifPhoneNumberActivity;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifpwd.ModifPwdActivity;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifsex.DeviceUserSexDialog;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifweight.ModifUserweightDialog;
import com.lorrerex.smartmattress.main_fr.mine.datum.modifweight.OnModifUserweightClickListener;
import com.lorrerex.smartmattress.main_fr.mine.device.details.DeviceDetailsOperateBack;
import com.lorrerex.smartmattress.main_fr.mine.device.details.DeviceSetDefultDialog;

import java.util.List;

/**
 * 我的资料
 */
public class MineDatumActivity extends BaseTitleBarActivity implements View.OnClickListener, MineDatumOperateBack {

    /**
     * Distinct request codes, matched in onActivityResult, tell apart the head-image pick, the
     * background pick and the password screen. The result handling relies only on them differing,
     * not on their values.
     */
    final int START_SELECTOR_HEADIMG_CODE = 1251;
    final int START_SELECTOR_HOMEBACKIMG_CODE = 1341;
    final int START_MODIFPWD_CODE = 1151;

    private SettingBar mSb_datum_modif_user_head;
    private RoundedImageView mRiv_datum_modif_user_head;
    private SettingBar mSb_datum_modif_phone;
    private SettingBar mSb_datum_modif_user_sex;
    private SettingBar mSb_datum_modif_user_age;
    private SettingBar mSb_datum_modif_user_heigh;
    private SettingBar mSb_datum_modif_user_weight;
    private SettingBar mSb_datum_modif_user_name;
    private SettingBar mSb_datum_modif_user_preferencearibagflag;
    private SettingBar mSb_datum_modif_pwd;
    private SettingBar mSb_datum_bind_other;

    /**
     * Each dialog is created on its first click and then reused, so its confirm listener is
     * attached only once.
     */
    private ModifUserAgeDialog modifUserAgeDialog;
    private ModifUserHeightDialog modifUserHeightDialog;
    private ModifUserweightDialog modifUserweightDialog;
    private DeviceUserSexDialog deviceUserSexDialog;
    private DeviceSetDefultDialog deviceSetDefultDialog;
    private ModifUserNameDialog modifUserNameDialog;

    /**
     * Created in initData and used by onResume and by every edit. Its results come back through
     * the MineDatumOperateBack methods below.
     */
    private  MineDatumOperate mineDatumOperate;
    private SettingBar mSb_datum_homebackground;

    @Override
    protected void bindViews() {
        setToobarTitle("我的资料");

        setToolbarShow(true,false,false);

        mSb_datum_modif_user_head = findViewById(R.id.sb_datum_modif_user_head);
        mRiv_datum_modif_user_head = findViewById(R.id.riv_datum_modif_user_head);
        mSb_datum_modif_phone = findViewById(R.id.sb_datum_modif_phone);
        mSb_datum_modif_user_sex = findViewById(R.id.sb_datum_modif_user_sex);
        mSb_datum_modif_user_age = findViewById(R.id.sb_datum_modif_user_age);
        mSb_datum_modif_user_heigh = findViewById(R.id.sb_datum_modif_user_heigh);
        mSb_datum_modif_user_weight = findViewById(R.id.sb_datum_modif_user_weight);
        mSb_datum_modif_user_preferencearibagflag = findViewById(R.id.sb_datum_modif_user_preferencearibagflag);
        mSb_datum_homebackground = findViewById(R.id.sb_datum_homebackground);
        mSb_datum_modif_pwd = findViewById(R.id.sb_datum_modif_pwd);
        mSb_datum_bind_other = findViewById(R.id.sb_datum_bind_other);
        mSb_datum_modif_user_name = findViewById(R.id.sb_datum_modif_user_name);
    }

    @Override
    protected void initListener() {
        mSb_datum_modif_user_head.setOnClickListener(this);
        mSb_datum_modif_phone.setOnClickListener(this);
        mSb_datum_homebackground.setOnClickListener(this);
        mSb_datum_modif_user_sex.setOnClickListener(this);
        mSb_datum_modif_user_age.setOnClickListener(this);
        mSb_datum_modif_user_heigh.setOnClickListener(this);
        mSb_datum_modif_user_weight.setOnClickListener(this);
        mSb_datum_modif_user_preferencearibagflag.setOnClickListener(this);
        mSb_datum_modif_pwd.setOnClickListener(this);
        mSb_datum_bind_other.setOnClickListener(this);
        mSb_datum_modif_user_name.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mineDatumOperate=new MineDatumOperate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading shown here is cleared by loadComple in resultUserInfoBean. The success
        // callbacks call onResume again so that an edit is followed by a fresh load.
        showLoding();
        mineDatumOperate.refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sb_datum_modif_user_head:
                // The head image and the home background both use startSelectorImg and differ only
                // in request code. The picked file is handled in onActivityResult.
                mineDatumOperate.startSelectorImg(this,START_SELECTOR_HEADIMG_CODE);
                break;
            case R.id.sb_datum_modif_phone:
                Bundle bundle=new Bundle();
                // Passes the phone number currently shown in the row, as set by
                // resultUserInfoBean.
                bundle.putString("START_MODIF_PHONE_AC_KEY",mSb_datum_modif_phone.getRightText().toString());
                jump(ModifPhoneNumberActivity.class,bundle,false);
                break;
            case R.id.sb_datum_bind_other:
                jump(BindOtherLoginActivity.class);
                break;

            case R.id.sb_datum_modif_user_sex:
                if(deviceUserSexDialog==null){
                    deviceUserSexDialog = new DeviceUserSexDialog();
                    deviceUserSexDialog.setDeviceSetsexListener(new DeviceUserSexDialog.DeviceSetsexListener() {
                        @Override
                        public void onConfim(int sex) {
                            showLoding();
                            mineDatumOperate.startModifUserSex(sex);
                        }
                    });
                }
                // The tag carries the raw sex string stored by resultUserInfoBean, not the
                // displayed 男/女/未填写 text.
                deviceUserSexDialog.show(getSupportFragmentManager(),"DeviceUserSexDialog", (String) mSb_datum_modif_user_sex.getTag());
                break;
            case R.id.sb_datum_modif_user_age:
                if(modifUserAgeDialog==null){
                    modifUserAgeDialog = ModifUserAgeDialog.newInstance();
                    modifUserAgeDialog.setOnModifUserAgeClickListener(new OnModifUserAgeClickListener() {
                        @Override
                        public void onConfirm(String content) {
                            showLoding();
                            mineDatumOperate.startModifUserAge(content);
                        }
                    });
                }
                // Age has no tag, so the dialog gets the displayed text. That is the raw age, or
                // "未填写" when the server gave none.
                modifUserAgeDialog.showDialog(getSupportFragmentManager(),mSb_datum_modif_user_age.getRightText().toString());
                break;

            case R.id.sb_datum_modif_user_heigh:
                if(modifUserHeightDialog==null){
                    modifUserHeightDialog = ModifUserHeightDialog.newInstance();
                    modifUserHeightDialog.setOnModifUserheightClickListener(new OnModifUserHeightClickListener() {
                        @Override
                        public void onConfirm(String content) {
                            showLoding();
                            mineDatumOperate.startModifUserHeight(content);
                        }
                    });
                }
                // The tag gives the dialog the bare height, for example "170" rather than the
                // displayed "170cm".
                modifUserHeightDialog.showDialog(getSupportFragmentManager(),(String)mSb_datum_modif_user_heigh.getTag());

                break;
            case R.id.sb_datum_modif_user_weight:
                if(modifUserweightDialog==null){
                    modifUserweightDialog = ModifUserweightDialog.newInstance();
                    modifUserweightDialog.setOnModifUserweightClickListener(new OnModifUserweightClickListener() {
                        @Override
                        public void onConfirm(String content) {
                            showLoding();
                            mineDatumOperate.startModifUserWeight(content);
                        }
                    });
                }
                // As with height, the tag holds the bare weight without the "kg" suffix.
                modifUserweightDialog.showDialog(getSupportFragmentManager(),(String)mSb_datum_modif_user_weight.getTag());
                break;
            case R.id.sb_datum_modif_user_preferencearibagflag:
                if(deviceSetDefultDialog==null){
                    deviceSetDefultDialog=new DeviceSetDefultDialog();
                    deviceSetDefultDialog.setDeviceSetDefultChoiceConfimListener(new DeviceSetDefultDialog.DeviceSetDefultChoiceConfimListener() {
                        @Override
                        public void onConfim(int position) {
                            showLoding();
                            mineDatumOperate.startModifUserBagflag(position);
                        }
                    });
                }
                // The tag holds the int sleep-side flag stored by resultUserInfoBean, which is
                // unboxed here as the dialog's current choice.
                deviceSetDefultDialog.show(getSupportFragmentManager(),"DeviceSetDefultDialog", (Integer) mSb_datum_modif_user_preferencearibagflag.getTag(),"偏好睡眠位置");
                break;
            case R.id.sb_datum_modif_pwd:
                Bundle pwdBundle=new Bundle();
                // The extra is filled from the phone row's text, so the password screen receives
                // the displayed phone number.
                pwdBundle.putString("START_MODIF_PWD_AC_KEY",mSb_datum_modif_phone.getRightText().toString());
                // Started for a result. onActivityResult finishes this screen when it returns
                // RESULT_OK.
                jump(ModifPwdActivity.class,pwdBundle,START_MODIFPWD_CODE);
                break;
            case R.id.sb_datum_modif_user_name:
                if(modifUserNameDialog==null){
                    modifUserNameDialog=ModifUserNameDialog.newInstance();
                    modifUserNameDialog.setOnModifUserNameClickListener(new OnModifUserNameClickListener() {
                        @Override
                        public void onConfirm(String content) {
                            showLoding();
                            mineDatumOperate.startModifUserName(content);
                        }
                    });
                }
                // The name dialog starts from the nickname currently shown in the row.
                modifUserNameDialog.showDialog(getSupportFragmentManager(),mSb_datum_modif_user_name.getRightText().toString());
                break;
            case R.id.sb_datum_homebackground:
                mineDatumOperate.startSelectorImg(this,START_SELECTOR_HOMEBACKIMG_CODE);
                break;
        }
    }

    @Override
    public void resultUserInfoBean(UserInfoBean.DataBean bean) {
        loadComple();
        if (bean != null) {
            ResultImageBean photoImage = bean.getPhotoImage();
            // Defaults to an empty URL when the profile has no photo image, so GlideUtils is still
            // called with a non-null string.
            String headImg = "";
            if (photoImage != null) {
                headImg = photoImage.getImageUrl();
            }
            GlideUtils.loadHeadImg(headImg, mRiv_datum_modif_user_head);
            mSb_datum_modif_user_name.setRightText(bean.getNickName());
            mSb_datum_modif_phone.setRightText(bean.getPhone());
            String sex = bean.getSex();
            if (TextUtils.isEmpty(sex)) {
                mSb_datum_modif_user_sex.setRightText("未填写");
            } else {
                // Only "1" shows 男; any other non-empty value shows 女.
                mSb_datum_modif_user_sex.setRightText(sex.equals("1") ? "男" : "女");
            }
            mSb_datum_modif_user_sex.setTag(sex);

            String age = bean.getAge();
            mSb_datum_modif_user_age.setRightText(TextUtils.isEmpty(age) ? "未填写":age);

            String height = bean.getHeight();
            // For example, a height of "170" displays as "170cm" while the tag keeps "170".
            mSb_datum_modif_user_heigh.setRightText(TextUtils.isEmpty(height) ? "未填写" : height + "cm");
            mSb_datum_modif_user_heigh.setTag(height);

            String weight = bean.getWeight();
            mSb_datum_modif_user_weight.setRightText(TextUtils.isEmpty(weight) ? "未填写" : weight + "kg");
            mSb_datum_modif_user_weight.setTag(weight);

            int preferenceAribagFlag = bean.getPreferenceAribagFlag();
            // Any flag other than DeviceDetailsOperateBack.AIR_FLAG_LEFT is shown as 右.
            mSb_datum_modif_user_preferencearibagflag.setRightText(preferenceAribagFlag == DeviceDetailsOperateBack.AIR_FLAG_LEFT ? "左" : "右");
            mSb_datum_modif_user_preferencearibagflag.setTag(preferenceAribagFlag);

            String qqopenid = bean.getQqopenid();
            String weixinopenid = bean.getWeixinopenid();
            if (TextUtils.isEmpty(qqopenid) && TextUtils.isEmpty(weixinopenid)) {
                mSb_datum_bind_other.setRightText("未绑定");
            }else{
                // For example, QQ set and WeChat empty gives "已绑定QQ账号 ", and both set gives
                // "已绑定QQ账号 微信账号".
                mSb_datum_bind_other.setRightText("已绑定"+(TextUtils.isEmpty(qqopenid)?"":"QQ账号 ")+(TextUtils.isEmpty(weixinopenid)?"":"微信账号"));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both image branches return early on a null intent or an empty "result" list, before
        // loading is shown, and upload only the first picked entry.
        if (requestCode == START_SELECTOR_HEADIMG_CODE&&resultCode==RESULT_OK) {
            if(data == null){
                return;
            }

            List<String> path = data.getStringArrayListExtra("result");
            if(path == null || path.size() == 0){
                return;
            }
            // The picker returns URI strings, which are converted to a file path before the
            // upload.
            String realPath = CommonUtils.getRealFilePath(Uri.parse(path.get(0)), this);
            showLoding();
            mineDatumOperate.startUploadUSerHead(realPath);
        }else if(requestCode == START_SELECTOR_HOMEBACKIMG_CODE&&resultCode==RESULT_OK){
            if(data == null){
                return;
            }
            List<String> path = data.getStringArrayListExtra("result");
            if(path == null || path.size() == 0){
                return;
            }
            String realPath = CommonUtils.getRealFilePath(Uri.parse(path.get(0)), this);
            showLoding();
            mineDatumOperate.startUploadHomeBackImg(realPath);
        }else if(requestCode == START_MODIFPWD_CODE&&resultCode==RESULT_OK){
            // A successful password change also closes this profile screen.
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_datum;
    }

    @Override
    public void resultUploadUserHeadBack(boolean isSuccess) {
        // On success, re-running onResume shows loading and fetches the new head image. On
        // failure, only the loading state is cleared.
        if(isSuccess){
            onResume();
        }else {
            loadComple();
        }
    }

    @Override
    public void resultModifUserNameBack(boolean isSuccess) {
        // Success reloads the profile so the name row shows the new nickname.
        if(isSuccess){
            onResume();
        }else {
            loadComple();
        }
    }

    @Override
    public void resultUploadHomeBackImgBack(boolean isSuccess) {
        // No profile row displays the home background, so loading is cleared without reloading the
        // profile.
        loadComple();
    }

    @Override
    public void resultModifUserBasicBack(boolean isSuccess) {
        // Success reloads the profile so the edited row and its tag hold the new value.
        if(isSuccess){
            onResume();
        }else {
            loadComple();
        }
    }
}
