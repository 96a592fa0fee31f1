/*
 * Converts a colon-separated clock string to total seconds as text: "1:02:03" gives
 * 3600+120+3=3723 and "02:03" gives 123.
 */
package com.elsanex.elvfu.utils;

public class TimeUtils {

    // 将"时:分:秒"或"分:秒"格式的时间转换为总秒数
    public static String getMiaoTime(String time) {
        int allTime = 0;
        String[] timeStr = time.split(":");
        if(timeStr.length==3){
            int hour =Integer.valueOf(timeStr[0]);
            allTime  += hour * 60 * 60;
            int minute= Integer.valueOf(timeStr[1]);
            allTime += minute * 60;
            int second =Integer.valueOf( timeStr[2]);
            allTime +=  second;
        }else if(timeStr.length==2){
            int minute= Integer.valueOf(timeStr[0]);
            allTime += minute * 60;
            int second =Integer.valueOf( timeStr[1]);
            allTime +=  second;
        }
        // Any other field count, such as "45" or "1:2:3:4", matches neither branch, so "0" is
        // returned.
        return String.valueOf(allTime);
    }
}
