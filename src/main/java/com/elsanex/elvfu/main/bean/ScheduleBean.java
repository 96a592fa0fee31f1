/*
 * Mutable holder for one schedule entry, with id, customer name, place, start time and text all as
 * strings. Every field has a getter and a setter, so entries are built empty and filled one field
 * at a time.
 */
package com.elsanex.elvfu.main.bean;

/**
 * 日程（备忘录），由 memo 逐项填入
 */
public class ScheduleBean {

    /**
     * Not shown by ScheduleAdapter, which displays only the other four fields.
     */
    private String mid;
    private String custName;
    private String address;
    private String startTime;
    private String scheContent;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getScheContent() {
        return scheContent;
    }

    public void setScheContent(String scheContent) {
        this.scheContent = scheContent;
    }
}
