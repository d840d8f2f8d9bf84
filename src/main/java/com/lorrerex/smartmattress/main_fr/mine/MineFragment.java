/*
 * Builds the profile tab: a header with avatar, name or login button and three counters, plus rows
 * that open other screens. All taps go through one onClick. Login and settings open directly;
 * every other target first needs a logged-in user, and the health and fault-feedback rows also
 * need the user to own a device. Profile data comes from the MineOperate made in initData, which
 * calls resultrUserInfo with the fetched data or with null to reset the header. A refresh runs
 * when the tab becomes visible while the login button shows, and on each resume while the tab is
 * visible.
 */
package com.lorrerex.smartmattress.main_fr.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.ResultImageBean;
import com.lorrerex.gq.baselibrary.bean.UserInfoBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.GlideUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.SettingBar;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.login.LoginActivity;
import com.lorrerex.smartmattress.main_fr.mine.attention.MineAttentionActivity;
import com.lorrerex.smartmattress.main_fr.mine.collect.MineCollectActivity;
import com.lorrerex.smartmattress.main_fr.mine.custom.CustomContentActivity;
import com.lorrerex.smartmattress.main_fr.mine.datum.MineDatumActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.MineDeviceActivity;
import com.lorrerex.smartmattress.main_fr.mine.device.ShopActivity;
import com.lorrerex.smartmattress.main_fr.mine.dynamicstate.PersonalHomepageActivity;
import com.lorrerex.smartmattress.main_fr.mine.fans.MineFansActivity;
import com.lorrerex.smartmattress.main_fr.mine.feedback.FeedBackActivity;
import com.lorrerex.smartmattress.main_fr.mine.feedback.debug.NetWorkTestActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.MineHealthActivity;
import com.lorrerex.smartmattress.main_fr.mine.msglist.MineMsgListActivity;
import com.lorrerex.smartmattress.main_fr.mine.report.ReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.setting.SettingActivity;
import com.lorrerex.smartmattress.main_fr.mine.sharepattern.MinePatternActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener, MineFrCallback {

    private TextView mTv_mine_user_name;
    private TextView mTv_mine_login;
    private RoundedImageView mCiv_mine_user_head;
    private RelativeLayout mRl_mine_fans;
    private TextView mTv_mine_huozan_number;
    private TextView mTv_mine_guanzhu_number;
    private TextView mTv_mine_fensi_number;
    private SettingBar mSb_mine_device_list;
    private SettingBar mSb_mine_setting;
    private SettingBar mSb_mine_gzsb;
    private RelativeLayout mRl_mine_attention;
    private RelativeLayout mRl_mine_dongtai;
    private RelativeLayout mRl_mine_msg;
    private RelativeLayout mRl_mine_shoucang;
    private RelativeLayout mRl_mine_shop;
    private SettingBar mSb_mine_jiankang;
    private SettingBar mSb_mine_dingzhi;
    private SettingBar mSb_mine_moshi;
    private SettingBar mSb_mine_jubao;


    @Override
    protected void initView() {
        mTv_mine_user_name = findView(R.id.tv_mine_user_name);
        mTv_mine_login = findView(R.id.tv_mine_login);
        mCiv_mine_user_head = findView(R.id.civ_mine_user_head);
        mRl_mine_fans = findView(R.id.rl_mine_fans);
        mTv_mine_huozan_number = findView(R.id.tv_mine_huozan_number);
        mTv_mine_guanzhu_number = findView(R.id.tv_mine_guanzhu_number);
        mTv_mine_fensi_number = findView(R.id.tv_mine_fensi_number);

        mSb_mine_device_list = findView(R.id.sb_mine_device_list);
        mSb_mine_setting = findView(R.id.sb_mine_setting);
        mSb_mine_jubao = findView(R.id.sb_mine_jubao);

        mSb_mine_gzsb = findView(R.id.sb_mine_gzsb);//故障提交反馈

        mRl_mine_attention = findView(R.id.rl_mine_attention);
        mRl_mine_dongtai = findView(R.id.rl_mine_dongtai);
        mRl_mine_msg = findView(R.id.rl_mine_msg);
        mRl_mine_shoucang = findView(R.id.rl_mine_shoucang);
        mRl_mine_shop = findView(R.id.rl_mine_shop);
        mSb_mine_jiankang = findView(R.id.sb_mine_jiankang);//去健康页面
        mSb_mine_dingzhi = findView(R.id.sb_mine_dingzhi);//定制内容
        mSb_mine_moshi = findView(R.id.sb_mine_moshi);

    }

    @Override
    protected void initListener() {
        mTv_mine_login.setOnClickListener(this);
        mTv_mine_user_name.setOnClickListener(this);
        mCiv_mine_user_head.setOnClickListener(this);
        mRl_mine_fans.setOnClickListener(this);
        mRl_mine_attention.setOnClickListener(this);
        mSb_mine_device_list.setOnClickListener(this);
        mSb_mine_setting.setOnClickListener(this);
        mSb_mine_dingzhi.setOnClickListener(this);
        mSb_mine_jubao.setOnClickListener(this);
        mSb_mine_gzsb.setOnClickListener(this);
        // A long press on the fault-feedback row opens a network test screen instead, behind the
        // same device check.
        mSb_mine_gzsb.setOnLongClickListener(onGzsbLongCick);
        mRl_mine_dongtai.setOnClickListener(this);
        mRl_mine_msg.setOnClickListener(this);
        mRl_mine_shoucang.setOnClickListener(this);
        mRl_mine_shop.setOnClickListener(this);
        mSb_mine_jiankang.setOnClickListener(this);
        mSb_mine_moshi.setOnClickListener(this);
    }

    /**
     * Set in initData; onSupportVisible and onResume use it without a null check.
     */
    private MineOperate mineOperate;


    @Override
    protected void initData() {
        mineOperate = new MineOperate(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetches only while the login button is visible, which resultrUserInfo sets whenever it
        // receives null; once a profile is shown, this path does not fetch again.
        if (mTv_mine_login.getVisibility() == View.VISIBLE) {
            mineOperate.refreshUserInfo();
        }
        // The health row is hidden only when the device type equals the string "3"; any other
        // value, null included, shows it.
        mSb_mine_jiankang.setVisibility("3".equals(OperateDeviceCurrentState.getDeviceType()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, but only while this tab is the visible one, and unlike
        // onSupportVisible it ignores the login button.
        if (isSupportVisible()) {
            mineOperate.refreshUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login and settings are the only targets reachable without logging in.
        if (id == R.id.tv_mine_login) {
            jump(LoginActivity.class);
        } else if (id == R.id.sb_mine_setting) {
            jump(SettingActivity.class);
        } else {
            // When not logged in, any other tap only shows the login tips dialog.
            if (!UserUtils.isLogin()) {
                UserUtils.showLoginTipsDialog(getFragmentManager());
                return;
            }
            switch (id) {
                case R.id.rl_mine_attention:
                    jump(MineAttentionActivity.class);
                    break;
                case R.id.rl_mine_fans:
                    jump(MineFansActivity.class);
                    break;
                case R.id.sb_mine_device_list:
                    jump(MineDeviceActivity.class);
                    break;
                case R.id.rl_mine_shop:
                    jump(ShopActivity.class);
                    break;
                case R.id.civ_mine_user_head:
                case R.id.tv_mine_user_name:
                    jump(MineDatumActivity.class);
                    break;
                case R.id.sb_mine_jiankang:
                    // The health screen also needs a device; without one a tips dialog is shown
                    // and nothing opens.
                    if (!UserUtils.getUserHasDevice()) {
                        UserUtils.showNoDeviceTipsDialog(getFragmentManager());
                        return;
                    }
                    jump(MineHealthActivity.class);
                    break;
                case R.id.sb_mine_dingzhi:
                    jump(CustomContentActivity.class);
                    break;
                case R.id.sb_mine_moshi:
                    jump(MinePatternActivity.class);
                    break;
                case R.id.sb_mine_jubao:
                    jump(ReportActivity.class);
                    break;
                case R.id.rl_mine_dongtai:
                    Bundle bundle = new Bundle();
                    // Passes the logged-in user's id so the homepage screen opens for this user.
                    bundle.putString("START_AC_USERID_KEY", UserUtils.getUserId());
                    jump(PersonalHomepageActivity.class, bundle, false);
                    break;
                case R.id.sb_mine_gzsb:
                    // Fault feedback needs a device, like the health row.
                    if (!UserUtils.getUserHasDevice()) {
                        UserUtils.showNoDeviceTipsDialog(getFragmentManager());
                        return;
                    }
                    jump(FeedBackActivity.class);
                    break;
                case R.id.rl_mine_msg:
                    jump(MineMsgListActivity.class);
                    break;
                case R.id.rl_mine_shoucang:
                    jump(MineCollectActivity.class);
                    break;
            }
        }
    }

    @Override
    public void resultrUserInfo(UserInfoBean.DataBean dataBean) {
        // Null comes from a logged-out state or a failed request; the header is cleared, counters
        // reset to 0, and the login button replaces the name.
        if (dataBean == null) {
            //清空所有信息,显示登录按钮
            CommonUtils.setTextViewText(mTv_mine_user_name, "");
            GlideUtils.loadHeadImg("", mCiv_mine_user_head);
            mTv_mine_user_name.setVisibility(View.GONE);
            mTv_mine_login.setVisibility(View.VISIBLE);
            CommonUtils.setTextViewText(mTv_mine_huozan_number, 0);
            CommonUtils.setTextViewText(mTv_mine_guanzhu_number, 0);
            CommonUtils.setTextViewText(mTv_mine_fensi_number, 0);
        } else {
            CommonUtils.setTextViewText(mTv_mine_user_name, dataBean.getNickName(), "未命名");
            mTv_mine_user_name.setVisibility(View.VISIBLE);
            mTv_mine_login.setVisibility(View.GONE);
            ResultImageBean photoImage = dataBean.getPhotoImage();
            // A missing photo object falls back to an empty URL instead of dereferencing null.
            String userImageUrl = photoImage != null ? photoImage.getImageUrl() : "";
            GlideUtils.loadHeadImg(userImageUrl, mCiv_mine_user_head);
            CommonUtils.setTextViewText(mTv_mine_huozan_number, dataBean.getPraiseNum());
            CommonUtils.setTextViewText(mTv_mine_guanzhu_number, dataBean.getAttentionNum());
            CommonUtils.setTextViewText(mTv_mine_fensi_number, dataBean.getFansNum());
        }
    }

    /**
     * Returns true in both branches, which consumes the long press so the normal click on release
     * does not also fire.
     */
    private View.OnLongClickListener onGzsbLongCick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (!UserUtils.getUserHasDevice()) {
                UserUtils.showNoDeviceTipsDialog(getFragmentManager());
                return true;
            }
            jump(NetWorkTestActivity.class);
            return true;
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.layout_mine_fr;
    }
}
