/*
 * Shows the login page: a phone field filled from stored user data, a password field, a
 * forgot-password link, and QQ and WeChat buttons. Each click hides the keyboard. The login and
 * platform clicks show loading and hand off to LoginFragmentOperate, which reports back through
 * the LoginFragmentBack methods. loginBack ends loading and closes the activity on success.
 * otherUserIdBack either ends loading or starts the server login with the platform's user id. In
 * the shown code, every path that shows loading ends in loadComple through one of these callbacks.
 */
package com.lorrerex.smartmattress.login.fragment.login;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrerex.gq.baselibrary.baseui.BaseFragment;
import com.lorrerex.gq.baselibrary.bean.LoginBean;
import com.lorrerex.gq.baselibrary.utils.CommonUtils;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.gq.baselibrary.view.RegexEditText;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.forget.ForgetActivity;

public class LoginFragment extends BaseFragment implements View.OnClickListener, LoginFragmentBack {

    private EditText mEt_login_pwd;
    private RegexEditText mRet_login_phone;
    private TextView mTv_login_forget_pwd;
    private Button mBtn_login;
    private LoginFragmentOperate loginFragmentOperate;
    private ImageView mIv_qqlogin;
    private ImageView iv_wxlogin;

    @Override
    protected int getContentView() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        // Touches on the fragment's root are passed to the activity's onTouchEvent. Returning
        // false leaves the event unconsumed, so the root still handles it normally.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getActivity().onTouchEvent(event);
                return false;
            }
        });
        mRet_login_phone = findView(R.id.ret_login_phone);
        mEt_login_pwd = findView(R.id.et_login_pwd);
        mTv_login_forget_pwd = findView(R.id.tv_login_forget_pwd);
        mBtn_login = findView(R.id.btn_login);
        mIv_qqlogin = findView(R.id.iv_qqlogin);
        iv_wxlogin = findView(R.id.iv_wxlogin);
    }

    @Override
    protected void initListener() {
        mTv_login_forget_pwd.setOnClickListener(this);
        mBtn_login.setOnClickListener(this);
        mIv_qqlogin.setOnClickListener(this);
        iv_wxlogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Created here with this fragment as its callback target. The login and platform branches
        // of onClick depend on it already being set.
        loginFragmentOperate = new LoginFragmentOperate(this);
        // Fills the phone field from UserUtils. Account login saves the entered phone number
        // there, while third-party login saves an empty string.
        CommonUtils.setTextViewText(mRet_login_phone, UserUtils.getUserName());
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, before the branch, so the keyboard is gone even when only
        // navigating to ForgetActivity.
        KeyboardUtils.hideSoftInput(getActivity());
        switch (v.getId()) {
            case R.id.tv_login_forget_pwd:
                jump(ForgetActivity.class);
                break;
            case R.id.btn_login:
                // The loading started here is ended in loginBack, which LoginFragmentOperate calls
                // on every outcome, including an empty phone or password.
                showLoding();
                loginFragmentOperate.login(CommonUtils.getEditText(mRet_login_phone), CommonUtils.getEditText(mEt_login_pwd));
                break;
            case R.id.iv_qqlogin:
                showLoding();
                // The platform name picks the ShareSDK platform and, later, the openid type sent
                // to the server.
                loginFragmentOperate.otherLogin(QQ.NAME);
                break;
            case R.id.iv_wxlogin:
                showLoding();
                loginFragmentOperate.otherLogin(Wechat.NAME);
                break;
        }
    }

    @Override
    public void loginBack(LoginBean loginBean) {
        loadComple();
        // Null means a validation failure, a server error or a canceled third-party login. A
        // non-null bean closes the hosting activity, ending the whole login screen.
        if (loginBean != null) getActivity().finish();
    }

    /**
     * 第三方登录获取用户唯一标识
     */
    @Override
    public void otherUserIdBack(String userId, String type) {
        // An empty id comes from a platform error or cancel, which has already shown a toast, so
        // only loading is stopped. A non-empty id continues to the server, which later calls
        // loginBack.
        if (TextUtils.isEmpty(userId)) {
            loadComple();
        } else {
            loginFragmentOperate.startLoginByotherUserId(userId, type);
        }
    }
}
