package com.elsanex.elvfu.eventbus;

/**
 * 客户页面的事件：type 为 "add" 添加好友，"message" 切到会话页，"secret" 切到通讯录页
 */
public class CusEvent {

    private String type;

    public CusEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
