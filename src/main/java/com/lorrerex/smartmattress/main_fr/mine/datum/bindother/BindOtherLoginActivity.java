/*
 * Shows two switches that reflect whether the user's QQ and WeChat accounts are bound. State is
 * loaded from the server when the screen opens. Turning a switch on starts third-party
 * authorization and then a bind request. Turning it off sends an unbind request with the stored
 * openid. Every bind, unbind or failure path ends in initData, which reloads the state, so the
 * switches always settle on what the server reports. The loading indicator is closed only in
 * backUserOtherBindInfo.
 */
package com.lorrerex.smartmattress.main_fr.mine.datum.bindother;

import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.gq.baselibrary.bean.OtherAccountBindStateBean;
import com.lorrerex.smartmattress.R;

public class BindOtherLoginActivity extends BaseTitleBarActivity implements View.OnClickListener, BindOtherLoginCallback {

    private Switch mSwitch_goto_control_qqaccount;
    private Switch mSwitch_goto_control_wechataccount;
    private BindOtherLoginOperate bindOtherLoginOperate;
    /**
     * Holds the last loaded bind state. It is null before the first load or after a failed load,
     * and it supplies the openids that unbind requests send.
     */
    private OtherAccountBindStateBean.DataBean dataBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_other_login;
    }

    @Override
    protected void bindViews() {
        setToobarTitle("社交账号绑定");
        setToolbarShow(true, false, false);
        bindOtherLoginOperate = new BindOtherLoginOperate(this);
        mSwitch_goto_control_qqaccount = findViewById(R.id.switch_goto_control_qqaccount);
        mSwitch_goto_control_wechataccount = findViewById(R.id.switch_goto_control_wechataccount);
    }

    @Override
    protected void initListener() {
        mSwitch_goto_control_qqaccount.setOnClickListener(this);
        mSwitch_goto_control_wechataccount.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        showLoding();
        bindOtherLoginOperate.getUserOtherBindInfo();

    }

    @Override
    public void backUserOtherBindInfo(OtherAccountBindStateBean.DataBean dataBean) {
        loadComple();
        // A switch is on only when its openid is non-empty. A null bean, from a failed load, turns
        // both switches off.
        mSwitch_goto_control_qqaccount.setChecked(dataBean != null && !TextUtils.isEmpty(dataBean.getQqOpenid()));

        mSwitch_goto_control_wechataccount.setChecked(dataBean != null && !TextUtils.isEmpty(dataBean.getWxOpenid()));
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View view) {

        // A Switch flips its checked state before its click listener runs, so isChecked here
        // already reads the state the user just chose.
        switch (view.getId()) {
            case R.id.switch_goto_control_qqaccount:
                showLoding();
                // switch turned on: bind, switch turned off: unbind
                if (mSwitch_goto_control_qqaccount.isChecked()) {
                    bindOtherLoginOperate.otherLogin(QQ.NAME);
                } else {
                    // Without loaded state there is no openid to send, so the state is reloaded
                    // instead. The reload resets the switch to the server's value.
                    if (dataBean != null) {
                        showLoding();
                        bindOtherLoginOperate.unBindOtherAccount(dataBean.getQqOpenid(), "qqopenid");
                    } else {
                        initData();
                    }

                }
                break;
            case R.id.switch_goto_control_wechataccount:
                showLoding();
                if (mSwitch_goto_control_wechataccount.isChecked()) {
                    bindOtherLoginOperate.otherLogin(Wechat.NAME);
                } else {
                    if (dataBean != null) {
                        showLoding();
                        bindOtherLoginOperate.unBindOtherAccount(dataBean.getWxOpenid(), "weixinopenid");
                    } else {
                        initData();
                    }
                }
                break;
        }
    }

    @Override
    public void otherUserIdBack(String otherId, String otherKey) {

        // An empty id means authorization failed or was cancelled. No bind request is sent, and
        // the state is reloaded so the switches show what the server reports.
        if (TextUtils.isEmpty(otherId)) {
            initData();
        } else {
            bindOtherLoginOperate.startBindOtherId(otherId, otherKey);
        }

    }

    @Override
    public void bindOtherIdBack(boolean isSuccess) {
        // The success flag is ignored and the state is reloaded either way. For example, a failed
        // bind turns the switch back off.
        initData();
    }

    @Override
    public void unBindOtherIdBack(boolean isSuccess) {
        initData();

    }

}
