// Stand-in for okhttputils (com.zhy.http.okhttp), written from this app's calls:
// the result callback; parseNetworkResponse converts the body off the main thread, the
// other methods are called on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** progress is a fraction from 0 to 1; total is the body length in bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
