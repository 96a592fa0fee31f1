/*
 * Defines the string keys used to put and read intent extras, such as account, pass-through data,
 * chat source and notification origin.
 */
package com.elsanex.elvfu.main.model;

/**
 * 常量定义
 */
public interface Extras {

    /**
     * 帐号
     */
    String EXTRA_ACCOUNT = "account";

    /**
     * 透传字段
     */
    String EXTRA_DATA = "data";

    /**
     *聊天来源
     */
    String EXTRA_FROM="from";

    /**
     * 来自消息提醒
     */
    String EXTRA_FROM_NOTIFICATION = "from_notification";


    String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";
}
