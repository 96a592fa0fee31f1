/*
 * Caps the unread message count shown to the user at MAX_UNREAD_SHOW_NUMBER.
 */
package com.elsanex.elvfu.main.reminder;

/**
 * 提醒参数设置
 */
public class ReminderSettings {

    /**
     * 最大未读消息数
     */
    public static final int MAX_UNREAD_SHOW_NUMBER = 99;

    /**
     * For example, 150 gives 99 and 5 stays 5.
     */
    public static int unreadMessageShowRule(int unreadNumber) {
        return Math.min(MAX_UNREAD_SHOW_NUMBER, unreadNumber);
    }
}
