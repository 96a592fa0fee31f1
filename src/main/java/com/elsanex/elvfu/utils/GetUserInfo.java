package com.elsanex.elvfu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息，保存在 SharedPreferences("userinfo") 中。
 * putData 按值的类型保存，getData 按默认值的类型读取，没有保存过时返回默认值。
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
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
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
