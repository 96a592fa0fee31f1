/*
 * Shows Toast messages, and every method first checks the shared isShowToast flag, so clearing it
 * silences them all. The custom showMyToast builds a new Toast from the toast_view layout on each
 * call and stores it and its views in static fields, so those fields hold only the latest one. The
 * other methods use stock makeText Toasts.
 */
package com.elsanex.elvfu.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanex.elvfu.R;

/**
 * 用于来显示 Toast
 */
public class T {

    /**
     * Public and mutable, so any caller can switch every toast in this class off or back on at
     * runtime.
     */
    public static  boolean isShowToast = true;

    private T() {
        /*避免外部实例化构造方法 */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Replaced, together with the two fields below, on each call of the custom showMyToast.
     */
    private static Toast toast;//自定义Toast
    private static View toast_view;//自定义Toast的view
    private static TextView toast_tv;//自定义Toast上显示文字的TextView

    public static void showMyToast(Context context, String content, int duration) {

        if(isShowToast){

            toast = new Toast(context);//获取Toast实例

            toast_view = View.inflate(context,R.layout.toast_view,null);//添加自定义布局文件

            toast_tv = toast_view.findViewById(R.id.toast_tv);//获取该布局文件上的TextView组件

            toast_tv.setText(content);//修改显示的内容。

            toast.setView(toast_view);//将自定义布局显示在Toast上。

            // Only LENGTH_SHORT and LENGTH_LONG are mapped; any other value leaves the Toast's own duration untouched.
            if (duration == Toast.LENGTH_SHORT) {
                toast.setDuration(Toast.LENGTH_SHORT);
            } else if (duration == Toast.LENGTH_LONG) {
                toast.setDuration(Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }
    // 默认的showToast 对于显示，或隐藏的判断
    public static void showMyToast(Context context, CharSequence msg) {

        if(isShowToast){

            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

        }
    }

    // 对于时间长点的showToast 对于显示，或隐藏的判断
    public static void showLong(Context context, CharSequence msg) {

        if(isShowToast){

            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

        }
    }

    // 对于用户自定义的时长 对于显示，或隐藏的判断
    public static void show(Context context, CharSequence msg, int duration) {

        if(isShowToast){
            // The duration goes straight to makeText, unlike the custom showMyToast, which maps
            // only the two standard constants.
            Toast.makeText(context, msg, duration).show();
        }
    }
}
