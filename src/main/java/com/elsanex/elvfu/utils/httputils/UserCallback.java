/*
 * Base OkHttp string callback for requests: subclasses implement only the response handling, and
 * failures are logged with the request URL and the exception.
 */
package com.elsanex.elvfu.utils.httputils;

import android.util.Log;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 网络请求回调：子类只需实现 onResponse，请求失败默认只记录日志
 */
public abstract class UserCallback extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("UserCallback", "请求失败: " + call.request().url(), e);
    }
}
