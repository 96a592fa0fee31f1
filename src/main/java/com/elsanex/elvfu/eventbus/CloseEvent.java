/*
 * Event-bus value with a type tag and a list position, both fixed at construction and read through
 * getters.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 免费咨询详情的访问量修改成功后发出，type 为 "SEECOUNT" 时列表第 position 条的浏览数加一
 */
public class CloseEvent {

    private String type;
    private int position;

    public CloseEvent(String type, int position) {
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
