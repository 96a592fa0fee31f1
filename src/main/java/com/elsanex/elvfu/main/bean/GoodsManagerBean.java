/*
 * Holds one goods record as fourteen text fields, each with a getter and a setter. There is no
 * explicit constructor, so an object starts with every field null and is filled only through the
 * setters. price, salesVolume and commodNum are kept as text, so any arithmetic or formatting is
 * left to the code that reads them.
 */
package com.elsanex.elvfu.main.bean;

public class GoodsManagerBean {

    private String commodId;
    private String commodCode;
    private String name;
    private String commodNum;
    private String commodLog;
    /**
     * price is a String, so comparing or summing prices needs parsing first. An unset price is
     * null rather than zero.
     */
    private String price;
    /**
     * type and typeDic are separate fields, as are state and stateDic below. Setting one field of
     * a pair does not touch the other.
     */
    private String type;
    private String typeDic;
    private String salesVolume;
    private String createDate;
    private String stateDic;
    private String state;
    private String comment;
    private String remarks;

    public String getCommodId() {
        return commodId;
    }

    public void setCommodId(String commodId) {
        this.commodId = commodId;
    }

    public String getCommodCode() {
        return commodCode;
    }

    public void setCommodCode(String commodCode) {
        this.commodCode = commodCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommodNum() {
        return commodNum;
    }

    public void setCommodNum(String commodNum) {
        this.commodNum = commodNum;
    }

    public String getCommodLog() {
        return commodLog;
    }

    public void setCommodLog(String commodLog) {
        this.commodLog = commodLog;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTypeDic() {
        return typeDic;
    }

    public void setTypeDic(String typeDic) {
        this.typeDic = typeDic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStateDic() {
        return stateDic;
    }

    public void setStateDic(String stateDic) {
        this.stateDic = stateDic;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
