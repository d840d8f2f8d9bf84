/*
 * Integer codes carried in a push message's redirect field.
 */
package com.lorrerex.smartmattress.jpush;

public interface JPRedirectType {
    int DAYREPORT_NOTIFY = 1;//天报告
    int MONTHREPORT_NOTIFY = 2;//月报告
    int WEEKREPORT_NOTIFY = 3;//周报告
    int TIMINGREPORT_NOTIFY = 4;//定时报告
}
