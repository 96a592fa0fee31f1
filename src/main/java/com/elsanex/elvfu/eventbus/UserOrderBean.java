/*
 * Event with a string type code and a list position, both read through getters so a subscriber can
 * update that row.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 预约处理后发出：type "1" 接受，"2" 拒绝，"3" 完成；position 为列表下标
 */
public class UserOrderBean {

    private String type;
    private int position;

    public UserOrderBean(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
