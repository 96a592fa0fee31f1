// Stand-in for okhttputils (com.zhy.http.okhttp), written from this app's calls:
// OkHttpUtils.get()/post() -> url(String) -> addParams(String,String) -> build() -> execute(Callback).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
