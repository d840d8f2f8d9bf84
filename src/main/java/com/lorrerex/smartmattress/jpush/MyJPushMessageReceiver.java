/*
 * Handles JPush notification callbacks. Each one parses the notification's extras JSON into
 * JPushMsgBean with Gson and acts on its redirect code. When a notification arrives, the
 * timing-report code sets a flag in shared preferences under
 * OperateDeviceCurrentState.SP_TIMINGREPORT_KEY. When a notification is opened, the code chooses
 * which report screen or the main screen to launch. The other overrides only call the superclass.
 */
package com.lorrerex.smartmattress.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.lorrerex.gq.baselibrary.utils.SPUtils;
import com.lorrerex.smartmattress.device.operate_ac.OperateDeviceCurrentState;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.dayreport.HealthDayReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.monthreport.HealthMonthReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.weekreport.HealthWeekReportActivity;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Gson gson = new Gson();
        // Gson returns null for null or empty extras, and the check below skips that case.
        JPushMsgBean jPushMsgBean = gson.fromJson(notificationMessage.notificationExtras, JPushMsgBean.class);
        if (jPushMsgBean != null) {
            //定时报告类型的提示消息，保存一个定时报告标识
            if (jPushMsgBean.getRedirect() == JPRedirectType.TIMINGREPORT_NOTIFY) {
                // The flag is stored when the notification arrives, before any tap, so it is set
                // even if the user never opens it.
                SPUtils.put(context, OperateDeviceCurrentState.SP_TIMINGREPORT_KEY, true);
            }
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Gson gson = new Gson();
        JPushMsgBean jPushMsgBean = gson.fromJson(message.notificationExtras, JPushMsgBean.class);

        if (jPushMsgBean != null) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // For example, redirect 3 opens the week report and 2 opens the month report. Any code
            // outside 1 to 4, including 0 when the field is missing, returns without starting
            // anything.
            switch (jPushMsgBean.getRedirect()) {
                case JPRedirectType.DAYREPORT_NOTIFY:
                    intent.setClass(context, HealthDayReportActivity.class);
                    break;
                case JPRedirectType.WEEKREPORT_NOTIFY:
                    intent.setClass(context, HealthWeekReportActivity.class);
                    break;
                case JPRedirectType.MONTHREPORT_NOTIFY:
                    intent.setClass(context, HealthMonthReportActivity.class);
                    break;
                case JPRedirectType.TIMINGREPORT_NOTIFY:
                    intent.putExtras(bundle);
                    intent.setClass(context, MainActivity.class);
                    break;
                default:
                    return;

            }
            //意图里的类即Class参数不能为空
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The tag, alias and mobile-number result callbacks only defer to JPushMessageReceiver.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
