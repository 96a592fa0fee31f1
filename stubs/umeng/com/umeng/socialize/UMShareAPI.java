// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's calls in AboutOurActivity.
// The social platforms can't be had: sharing goes to Android's own share chooser.
// UMShareAPI.get(context).onActivityResult(...): the chooser returns no result to finish, so
// there is nothing to do with it.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
