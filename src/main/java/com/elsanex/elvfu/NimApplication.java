package com.elsanex.elvfu;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口
 */
public class NimApplication extends Application {
    /**
     * 抢单推送计数：JPushReceiver 只在计数变为 1 时打开抢单页，抢单页关闭时清零
     */
    public static int grabPushCount = 0;
    /**
     * 登录流程中打开的页面，登录成功后全部关闭
     */
    public List<Activity> activityList = new ArrayList<>();
}
