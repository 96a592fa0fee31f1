package com.elsanex.elvfu.main.reminder;

/**
 * 提醒ID声明
 */
public class ReminderId {
    /**
     * 无效
     */
    public static final int INVALID = -1;

    /**
     * 会话消息
     */
    public static final int SESSION = 0;

    /**
     * 通讯录消息
     */
    public static final int CONTACT = 1;
}
