/*
 * Carries one String value, required by the only constructor and replaceable later through its
 * setter.
 */
package com.elsanex.elvfu.main.bean;

public class SortEventBus {

    private String sortEvent;

    public SortEventBus(String sortEvent) {
        this.sortEvent = sortEvent;
    }

    public String getSortEvent() {
        return sortEvent;
    }

    public void setSortEvent(String sortEvent) {
        this.sortEvent = sortEvent;
    }
}
