/*
 * Fixes one instant in a Calendar for the device's default time zone and reads back its year and
 * month. The month is shifted from Calendar's 0-based value, so January gives 1.
 */
package com.elsanex.elvfu.utils;

import java.util.Calendar;

/**
 * 取某一时刻的年、月（月份为 1-12）
 */
public class DateFormatUtils {

    private final Calendar calendar = Calendar.getInstance();

    public DateFormatUtils(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public int getYearInt() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonthInt() {
        return calendar.get(Calendar.MONTH) + 1;
    }
}
