/*
 * Carries an account's response status together with its balance and income figures, each kept as
 * a String and passed in and out through a matching getter and setter with no parsing, checks or
 * defaults.
 */
package com.elsanex.elvfu.main.bean.zhifu;

/**
 * Every field starts as null and stays null until its setter is called, so callers must handle
 * null for any figure that was not set.
 */
public class AccountInfoBean {
    private String code;
    private String stuts;
    private String message;
    /**
     * Held as text rather than a boolean, so callers compare its string value; the class itself
     * gives it no meaning.
     */
    private String isPostalCash;
    /**
     * Money values, including all the income fields below, are Strings, so any sum or comparison
     * needs parsing by the caller, and a value that isn't a number is kept as it is.
     */
    private String balanceValue;
    private String totalIncome;
    private String appoIncome;
    private String videoIncome;//视频收入
    private String commodityDocIncome;//专业商品收益
    private String commoditySpeIncome;//专项商品收益
    private String fastVideoIncome;
    private String monthIncome;//本月收益
    public String getMonthIncome() {
        return monthIncome;
    }
    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }
    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getStuts() {
        return stuts;
    }
    public void setStuts(String stuts) {
        this.stuts = stuts;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getIsPostalCash() {
        return isPostalCash;
    }
    public void setIsPostalCash(String isPostalCash) {
        this.isPostalCash = isPostalCash;
    }
    public String getBalanceValue() {
        return balanceValue;
    }
    public void setBalanceValue(String balanceValue) {
        this.balanceValue = balanceValue;
    }
    public String getTotalIncome() {
        return totalIncome;
    }
    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
    public String getAppoIncome() {
        return appoIncome;
    }
    public void setAppoIncome(String appoIncome) {
        this.appoIncome = appoIncome;
    }
    public String getVideoIncome() {
        return videoIncome;
    }
    public void setVideoIncome(String videoIncome) {
        this.videoIncome = videoIncome;
    }
    public String getCommodityDocIncome() {
        return commodityDocIncome;
    }
    public void setCommodityDocIncome(String commodityDocIncome) {
        this.commodityDocIncome = commodityDocIncome;
    }
    public String getCommoditySpeIncome() {
        return commoditySpeIncome;
    }
    public void setCommoditySpeIncome(String commoditySpeIncome) {
        this.commoditySpeIncome = commoditySpeIncome;
    }
    public String getFastVideoIncome() {
        return fastVideoIncome;
    }
    public void setFastVideoIncome(String fastVideoIncome) {
        this.fastVideoIncome = fastVideoIncome;
    }

}
