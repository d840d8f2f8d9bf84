/*
 * Builds a zipped mode package. foundModZip clears a fixed directory, writes the optional vib and
 * LED data files, and writes a config.ini generated by getConfigStr that lists only the sections
 * whose data was written. It then zips those files together. The config text and the data files
 * use the same names and paths from MattressModeConfigStr, so each config entry matches a file
 * packed beside it. The hex helpers turn a string of two characters per byte into a byte array.
 */
package com.lorrerex.gq.baselibrary.utils.file;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ModeConfigUtils implements MattressModeConfigStr {

    /**
     *
     * @param name 模式名字
     * @param vibData vib模式数据
     * @param ledData led模式数据
     * @param hasMassage 是否有按摩数据
     * @param musicUrl 模式音乐为url地址的url
     * @return 压缩包路径，失败时返回空串
     */
    public static String foundModZip(String name,byte[] vibData,byte[] ledData,boolean hasMassage,String musicUrl) throws IOException {

        // Emptying the directory first keeps files left by an earlier call out of this package,
        // because every call writes to the same fixed paths.
        FileUtils.deleteAllInDir(MattressModeConfigStr.CONFIG_FILE_TEMFLOCATION);
        if (!FileUtils.createOrExistsDir(MattressModeConfigStr.CONFIG_FILE_TEMFLOCATION)) return "";
        boolean hasVib=false;
        boolean hasLed=false;
        String targetFilePath ="";
        // A null or empty array skips that file. If the write fails, hasVib stays false, so the
        // section is left out of both the config and the zip rather than ending the call.
        if(vibData!=null&&vibData.length!=0)
             hasVib= FileIOUtils.writeFileFromBytesByChannel(MattressModeConfigStr.VIB_FILE_LOCATION,vibData,true);
        if(ledData!=null&&ledData.length!=0)
          hasLed= FileIOUtils.writeFileFromBytesByChannel(MattressModeConfigStr.LED_FILE_LOCATION,ledData,true);
        String configStr=getConfigStr(name,hasVib,hasLed,hasMassage,musicUrl);
        boolean writeConifgFileSuccess=FileIOUtils.writeFileFromString(MattressModeConfigStr.CONFIG_FILE_LOCATION,configStr);
        // Failures from here on, and at the zip step, are reported as an empty string.
        if(!writeConifgFileSuccess) return "";
        List<String> list=new ArrayList<>();
        if(hasVib) list.add(MattressModeConfigStr.VIB_FILE_LOCATION);
        if(hasLed) list.add(MattressModeConfigStr.LED_FILE_LOCATION);
        // config.ini is always added last, after whichever data files were written.
        list.add(MattressModeConfigStr.CONFIG_FILE_LOCATION);
        // The zip is written inside the same directory it packs. For example, the name "sleep"
        // gives .../mattressConTem/sleep.zip.
        targetFilePath = CONFIG_FILE_TEMFLOCATION + "/" + name+".zip";
        boolean zipSuccess = ZipUtils.zipFiles(list,targetFilePath);
        if(!zipSuccess)return "";
        return targetFilePath;

    }

    /**
     * Produces INI-style text. For the name "sleep" with vib data only and no music URL, the lines
     * are: [common], name="sleep", the comment line, a blank line, [vib], max=1, 0="vib_2000.df",
     * [music], mode=NONE.
     */
    private static String getConfigStr(String name,boolean hasVib,boolean hasLed,boolean hasMassage,String musicUrl) {
        StringBuilder config=new StringBuilder();
        config.append(COMMON);
        config.append(NEWLINT);
        config.append(COMMON_NAME);
        config.append(QUATION_MARK).append(name).append(QUATION_MARK);
        config.append(NEWLINT);
        config.append(COMMON_COMMENT);
        config.append(NEWLINT);
        config.append(NEWLINT);
        if(hasVib){
            config.append(VIB);
            config.append(NEWLINT);
            config.append(MAX_TITLE);
            config.append(NEWLINT);
            config.append(POINT_TITLE);
            config.append(QUATION_MARK).append(VIB_DFNAME).append(QUATION_MARK);
            config.append(NEWLINT);
        }
        if(hasLed){
            config.append(LED);
            config.append(NEWLINT);
            config.append(MAX_TITLE);
            config.append(NEWLINT);
            config.append(POINT_TITLE);
            config.append(QUATION_MARK).append(LED_DFNAME).append(QUATION_MARK);
            config.append(NEWLINT);
        }
        if(hasMassage){
            config.append(MASSAGE);
            config.append(NEWLINT);
            config.append(MAX_TITLE);
            config.append(NEWLINT);
            config.append(MASSAGE_POINT);
            config.append(NEWLINT);
        }
        config.append(MUSSIC);
        config.append(NEWLINT);
        // A null or empty value gives NONE. Any text containing "http", which includes https, is
        // written as a quoted url entry. Other text gives BT without storing the value.
        if(TextUtils.isEmpty(musicUrl)){
            config.append(MUSSIC_NONE);
        }else if(musicUrl.contains("http")){
            config.append(MUSSIC_URL);
            config.append(NEWLINT);
            config.append(MUSSIC_URL_PONIT_TITLE);
            config.append(QUATION_MARK).append(musicUrl).append(QUATION_MARK);
        }else{
            config.append(MUSSIC_BT);
        }
        return config.toString();
    }
    /**
     * Uses radix 16, so each pair of hex digits becomes one byte.
     */
    public static byte[] hexString2Bytes(String hexString) {
        return strToByteArray(hexString,16);

    }
    public static byte[] strToByteArray(String str, int radix) {
        if (str == null) return null;
        if (str.length() == 0) return new byte[0];
        // Reads two characters per byte, and an odd last character is ignored. For example, "0aff"
        // with radix 16 gives {0x0a, (byte) 0xff}. Characters that are not valid in that radix
        // throw NumberFormatException.
        byte[] byteArray = new byte[str.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            String subStr = str.substring(2 * i, 2 * i + 2);
            byteArray[i] = ((byte) Integer.parseInt(subStr, radix));
        }
        return byteArray;
    }
}
