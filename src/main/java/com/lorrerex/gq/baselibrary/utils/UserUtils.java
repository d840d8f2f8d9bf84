/*
 * Keeps the logged-in user's name, token and id in a properties file under the app's files
 * directory, and keeps device and privacy flags in shared preferences through SPUtils. Every
 * getter re-reads the file, so a saveUserInfo call is seen by the next read, and login state is
 * simply whether the stored token is non-empty. Two dialog helpers open other activities by class
 * name through reflection when their buttons are pressed.
 */
package com.lorrerex.gq.baselibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.lorrerex.gq.baselibrary.BaseApplication;
import com.lorrerex.gq.baselibrary.constant.UserConstant;
import com.lorrerex.gq.baselibrary.view.HintDialog;
import com.lorrerex.gq.baselibrary.view.UnLoginDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class UserUtils implements UserConstant {
    /**
     * Set only through saveNeedInputUserAllInfo and kept in memory, so it resets to false when the
     * process restarts.
     */
    public static boolean needInput;

    /**
     * Rewrites the whole file each time; nulls become empty strings because Properties rejects
     * null values.
     */
    public static void saveUserInfo(Context context, String username, String token, String userid){
        try{
            File out = new File(context.getFilesDir(),"info.properties");
            FileOutputStream fos = new FileOutputStream(out);

            Properties pps = new Properties();
            token = token == null ? "" : token;
            username = username == null ? "" : username;
            userid = userid == null ? "" : userid;

            pps.setProperty("token", token);
            pps.setProperty("username",username);
            pps.setProperty("userId",userid);
            pps.store(fos,"info.properties");
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Keeps the stored username but blanks the token and id, which makes isLogin return false.
     */
    public static void clearuserInfo(){
        saveUserInfo(BaseApplication.getApplication(),getUserName(),"","");
    }

    public static String getUserName(){
        Properties pps = getProObject();
        // Returns an empty string when the file can't be read; if the file loads but lacks the
        // key, getProperty returns null instead.
        return pps == null ? "" : pps.getProperty("username");
    }

    public static String getUserId(){
        Properties pps = getProObject();
        return pps == null ? "" : pps.getProperty("userId");
    }

    public static String getUserToken(){
        Properties pps = getProObject();
        return pps == null ? "" : pps.getProperty("token");
    }

    public static void saveUserHasDevice(boolean hasDevice){
        SPUtils.put(BaseApplication.getApplication(),"USER_HASDEVICE",hasDevice);
    }



    /**
     * False until saveUserHasDevice has stored a value.
     */
    public static boolean getUserHasDevice(){
        return SPUtils.getBoolean(BaseApplication.getApplication(),"USER_HASDEVICE");
    }





    public static boolean isLogin(){
        // TextUtils.isEmpty treats both null and the empty string as not logged in.
        return !TextUtils.isEmpty(getUserToken());
    }

    /**
     * Any failure, including the file not existing before the first save, yields null, which the
     * getters turn into an empty string.
     */
    private static Properties getProObject(){
        try{
            File input = new File(BaseApplication.getApplication().getFilesDir(),"info.properties");
            FileInputStream fis = new FileInputStream(input);
            Properties pps = new Properties();
            pps.load(fis);
            fis.close();
            return  pps;
        }catch (Exception e){
            return null;
        }
    }

    public static void showLoginTipsDialog(FragmentManager fragmentManager) {
        UnLoginDialog unLoginDialog = UnLoginDialog.getInstance();
        unLoginDialog.setOnUnLoginClickListener(new UnLoginDialog.OnUnLoginClickListener() {
            @Override
            public void onConfirm() {
                try {
                    // The login activity is resolved by name at runtime; if the class isn't
                    // present, the trace is printed and nothing opens.
                    Class clazz = Class.forName("com.lorrerex.smartmattress.login.LoginActivity");
                    Intent intent = new Intent();
                    intent.setClass(BaseApplication.getApplication(), clazz);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getApplication().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        unLoginDialog.show(fragmentManager,"UnLoginDialog");
    }

    /**
     * Shows a hint dialog whose cancel callback opens the device activity and whose confirm
     * callback opens the shop activity, both resolved by name.
     */
    public static void showNoDeviceTipsDialog(FragmentManager fragmentManager) {
        HintDialog hintDialog = new HintDialog("暂未绑定硬件，请前往绑定或购买！","前往绑定","立即购买");
        hintDialog.setOnDialogClickListener(new HintDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                try {
                    Class clazz = Class.forName("com.lorrerex.smartmattress.main_fr.mine.device.MineDeviceActivity");
                    Intent intent = new Intent();
                    intent.setClass(BaseApplication.getApplication(), clazz);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getApplication().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfirm() {
                try {
                    Class clazz = Class.forName("com.lorrerex.smartmattress.main_fr.mine.device.ShopActivity");
                    Intent intent = new Intent();
                    intent.setClass(BaseApplication.getApplication(), clazz);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getApplication().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        hintDialog.show(fragmentManager,"showNoDeviceTipsDialog");
    }

    public static void setAgreePrivacy(){
        SPUtils.put(BaseApplication.getApplication(),"IS_AGREE_PRIVACY",true);
    }

    /**
     * False until setAgreePrivacy has run, since getBoolean defaults to false.
     */
    public static boolean isAgreePrivacy(){
        return SPUtils.getBoolean(BaseApplication.getApplication(),"IS_AGREE_PRIVACY");
    }

    public static void saveNeedInputUserAllInfo(boolean need){
        needInput = need;
    }
}
