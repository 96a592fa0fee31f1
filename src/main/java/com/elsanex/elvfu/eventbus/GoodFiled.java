/*
 * Event with a type tag and a count, fixed at construction, with no getters.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 擅长领域保存后发出，count 为选中的领域个数
 */
public class GoodFiled {

    private String type;
    private int count;

    public GoodFiled(String type, int count) {
        this.type = type;
        this.count = count;
    }
}
