/*
 * Event holding a type tag and the new text, both set once in the constructor, with no getters.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 律师简介修改后发出，content 为新的简介
 */
public class LayerInfoEvent {

    private String type;
    private String content;

    public LayerInfoEvent(String type, String content) {
        this.type = type;
        this.content = content;
    }
}
