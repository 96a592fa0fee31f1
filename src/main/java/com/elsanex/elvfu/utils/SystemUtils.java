/*
 * Checks whether a process named exactly like the given package appears in ActivityManager's list
 * of running processes.
 */
package com.elsanex.elvfu.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 判断应用进程是否在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Newer Android versions list only the caller's own processes here, so other packages may
        // not be found. A null list counts as not running.
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                // Compares processName for equality, so a process with a suffixed name such as
                // pkg:remote does not match.
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
