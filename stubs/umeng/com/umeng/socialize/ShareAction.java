// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's calls in AboutOurActivity.
// The social platforms can't be had: sharing goes to Android's own share chooser.
// new ShareAction(activity).setDisplayList(...).withMedia(UMWeb).setCallback(listener).open(): open() hands the
// page's title, description and link to the chooser as plain text. The chooser tells no outcome, so the listener
// only hears that the share started.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The chooser lists the apps that take text, so the platform list is not used. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (listener != null) listener.onStart(null);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.getUrl());
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
