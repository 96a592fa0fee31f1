/*
 * Holds one comment record as twelve text fields, each with a getter and a setter. It can be built
 * empty and filled through the setters, or filled in one step by the full constructor. No value is
 * checked or converted, so every field returns whatever text was stored, or null if it was never
 * set.
 */
package com.elsanex.elvfu.main.bean;

public class CommentBean {

    private String lid;
    private String custUrl;
    private String content;
    /**
     * leaveTime and leaveTimes are separate fields with separate accessors. Neither is derived
     * from the other here.
     */
    private String leaveTime;
    private String leaveTimes;
    private String custName;
    private String custId;
    private String custMobile;
    private String lawyerName;
    private String lawyerId;
    private String struts;
    /**
     * struts and replayNums are kept as strings, so any count in replayNums is not parsed or
     * checked here.
     */
    private String replayNums;

    /**
     * Leaves every field null, for code that fills the object field by field through the setters.
     */
    public CommentBean() {
    }

    /**
     * Parameters follow the field declaration order. Because all twelve are String, swapping two
     * arguments still compiles and silently stores the values in the wrong fields.
     */
    public CommentBean(String lid, String custUrl, String content, String leaveTime, String leaveTimes, String custName, String custId, String custMobile, String lawyerName, String lawyerId, String struts, String replayNums) {
        this.lid = lid;
        this.custUrl = custUrl;
        this.content = content;
        this.leaveTime = leaveTime;
        this.leaveTimes = leaveTimes;
        this.custName = custName;
        this.custId = custId;
        this.custMobile = custMobile;
        this.lawyerName = lawyerName;
        this.lawyerId = lawyerId;
        this.struts = struts;
        this.replayNums = replayNums;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getCustUrl() {
        return custUrl;
    }

    public void setCustUrl(String custUrl) {
        this.custUrl = custUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getLeaveTimes() {
        return leaveTimes;
    }

    public void setLeaveTimes(String leaveTimes) {
        this.leaveTimes = leaveTimes;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getCustMobile() {
        return custMobile;
    }

    public void setCustMobile(String custMobile) {
        this.custMobile = custMobile;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public String getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(String lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getStruts() {
        return struts;
    }

    public void setStruts(String struts) {
        this.struts = struts;
    }

    public String getReplayNums() {
        return replayNums;
    }

    public void setReplayNums(String replayNums) {
        this.replayNums = replayNums;
    }
}
