/*
 * Event with a type tag and a list position; only the position has a getter, so subscribers act on
 * the position alone.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 回复免费咨询成功后发出，列表第 position 条的回复数加一
 */
public class FreeConsulEvent {

    private String type;
    private int position;

    public FreeConsulEvent(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
