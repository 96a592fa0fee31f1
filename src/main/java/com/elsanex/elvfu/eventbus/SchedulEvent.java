/*
 * Event with a type tag and a message string, set at construction, with no getters.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 新建日程成功后发出，日程列表收到后重新加载
 */
public class SchedulEvent {

    private String type;
    private String message;

    public SchedulEvent(String type, String message) {
        this.type = type;
        this.message = message;
    }
}
