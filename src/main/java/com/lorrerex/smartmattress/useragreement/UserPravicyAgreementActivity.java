/*
 * Shows one of three web documents chosen by an int extra: it reads START_PRAVICY_TYPE_KEY, sets
 * the toolbar title, embeds an AgentWeb view in fr_view and loads the address that matches the
 * type.
 */
package com.lorrerex.smartmattress.useragreement;

import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.lorrerex.gq.baselibrary.baseui.BaseTitleBarActivity;
import com.lorrerex.smartmattress.R;

public class UserPravicyAgreementActivity extends BaseTitleBarActivity {
    @Override
    protected void bindViews() {
        setToolbarShow(true,false,false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_pravicy_agreement;
    }

    @Override
    protected void initData() {
      // Callers must start this screen with extras containing the type, since getExtras() is
      // dereferenced directly.
      int startType = getIntent().getExtras().getInt(UserPravicyAgreementConstant.START_PRAVICY_TYPE_KEY);

      // Type 0 gives the user privacy title, 1 the third-party terms title, and any other value,
      // including 2, the FAQ title.
      String titleStr = startType==UserPravicyAgreementConstant.userPravicyType?"用户隐私协议":(UserPravicyAgreementConstant.otherPravicyType==startType?"第三方服务和隐私条款":"常见问题");
      setToobarTitle(titleStr);

      AgentWeb.PreAgentWeb preAgentWeb =  AgentWeb.with(this)//传入Activity
                .setAgentWebParent(findViewById(R.id.fr_view), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready();

        // A type other than 0, 1 or 2 still gets the FAQ title but loads no page.
        if (UserPravicyAgreementConstant.otherPravicyType == startType){
            preAgentWeb.go("https://www.mob.com/about/policy");//加载地址
        }else if (UserPravicyAgreementConstant.userPravicyType == startType) {
            preAgentWeb.go("http://203.0.113.10:8088/ih/imageFileData/user_agreement.htm");//加载地址
        }else if (UserPravicyAgreementConstant.qAType == startType) {
            preAgentWeb.go("http://203.0.113.10:7788");//加载地址
        }


    }
}
