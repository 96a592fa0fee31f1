/*
 * Starts an activity and replaces the default transition with the platform fade-in and fade-out.
 * overridePendingTransition has to follow startActivity to apply to that launch.
 */
package com.elsanex.elvfu.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 带切换动画的界面跳转
 */
public class AnimationUtil {

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
