/*
 * Carries one type string, fixed at construction, as an event payload.
 */
package com.elsanex.elvfu.main.bean;

/**
 * 推送后刷新预约列表的事件：type "NEWYY" 新预约，"CANCELYY" 取消预约
 */
public class RefreshDataBean {

    private String type;

    public RefreshDataBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
