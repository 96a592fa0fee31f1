// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's calls in AboutOurActivity.
// The social platforms can't be had: sharing goes to Android's own share chooser.
// The outcome callbacks of a share.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
