/*
 * Stores login data in one private SharedPreferences file. putData and getData pick the typed
 * accessor from the value's class. The getters for lawyer id, mobile and name read string keys
 * with an empty default, and clear wipes the whole file.
 */
package com.elsanex.elvfu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息，保存在 SharedPreferences("userinfo") 中。
 * putData 把整数存为 int、其余存为字符串，getData 按默认值的类型读取，没有保存过时返回默认值。
 */
public class GetUserInfo {

    private static final String FILE_NAME = "userinfo";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any non-Integer value is cast to String, so a Long or a Boolean throws
            // ClassCastException. A null value stores null, which the editor treats as removing
            // the key.
            editor.putString(key, (String) value);
        }
        // apply writes to disk asynchronously but updates the in-memory values at once, so a
        // getData right after sees the new value.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Integer) {
            // Reading a key stored as the other type throws ClassCastException, so a key must be
            // read with a default of the type it was written with.
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    //律师id（登录时保存）
    public static String getLawyerId(Context context) {
        return (String) getData(context, "lawyerId", "");
    }

    //手机号（登录时保存）
    public static String getPhoneNum(Context context) {
        return (String) getData(context, "mobile", "");
    }

    //姓名（登录时保存）
    public static String getUserName(Context context) {
        return (String) getData(context, "name", "");
    }

    //退出登录时清除
    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
