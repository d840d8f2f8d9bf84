/*
 * Reads a text file from the app's assets into one string, as used for bundled JSON.
 */
package com.lorrerex.gq.baselibrary.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonResolutionUtils {

    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            try {
                String line;
                while ((line = bf.readLine()) != null) {

                    // Lines are joined with no separator, so every line break is dropped from the
                    // result.
                    stringBuilder.append(line);
                }
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            // On a missing file or read error the trace is printed, and whatever was read so far,
            // possibly an empty string, is returned.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
