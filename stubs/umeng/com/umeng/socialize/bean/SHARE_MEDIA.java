// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's calls in AboutOurActivity.
// The social platforms can't be had: sharing goes to Android's own share chooser.
// The platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
