/*
 * Reads and writes single values in the private SharedPreferences file named config, which every
 * method here opens anew.
 */
package com.lorrerex.gq.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only String, Integer and Boolean values are stored; any other type, or null, falls
        // through and the apply call writes nothing.
        if(object instanceof String){
            editor.putString(key,(String)object);
        }else if(object instanceof Integer){
            editor.putInt(key,(Integer)object);
        }else if(object instanceof Boolean){
            editor.putBoolean(key,(Boolean)object);
        }
        // apply writes to disk in the background, but the in-memory preferences are updated at
        // once, so an immediate read sees the value.
        editor.apply();
    }



    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static int getInt(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Returns -1 when the key is absent.
        return sp.getInt(key, -1);
    }
    public static int getInt(Context context, String key,int def) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getInt(key, def);
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public static boolean getMengBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Same lookup as getBoolean, but defaults to true when the key was never saved.
        return sp.getBoolean(key, true);
    }
}
