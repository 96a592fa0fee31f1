// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's calls in AboutOurActivity.
// The social platforms can't be had: sharing goes to Android's own share chooser.
// An image from a drawable resource (a plain-text share carries no image, so nothing is kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int drawableRes) {
    }
}
