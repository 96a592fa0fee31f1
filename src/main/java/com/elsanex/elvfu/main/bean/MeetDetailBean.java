/*
 * Holds one record as 26 mutable String fields, each with a plain getter and setter and no other
 * logic. Nothing is checked, trimmed or converted. A getter therefore returns null until its
 * setter has run, and after that it returns exactly the last value passed in. The 23 fields after
 * code, stuts and message match, by name and order, the first 23 fields of MeetOrderBean.Appoint,
 * so moving values between the two types is done field by field.
 */
package com.elsanex.elvfu.main.bean;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null. The object
 * is filled only through its setters and can be changed again at any time, with no synchronization
 * if it is shared between threads.
 */
public class MeetDetailBean {
    /**
     * code, stuts and message sit in the same flat object as the record fields, whereas
     * MeetOrderBean keeps its records in a nested list beside these same three fields.
     */
    private String code;
    private String stuts;
    private String message;
    private String provinceDic;
    private String cityDic;
    private String districtDic;
    private String headImgUrl;
    private String appoName;
    private String custId;
    /**
     * The lawyer-prefixed location fields mirror provinceDic, cityDic and districtDic above as a
     * second, independent set; setting one set never touches the other.
     */
    private String lawyerProvinceDic;
    private String lawyerCityDic;
    private String lawyerDistrictDic;
    private String lawyerUrl;
    private String lawyerName;
    private String lawyerId;
    private String appoId;
    private String orderType;
    private String epuipType;
    private String appoNum;
    private String appoMobile;
    /**
     * appoTime, appoDates and createDate are plain text with no date parsing or format check here,
     * so any ordering or date arithmetic needs the caller to parse them first.
     */
    private String appoTime;
    private String appoDates;
    private String refuseReason;
    private String caseContent;
    private String createDate;
    /**
     * appostate is held as text, so callers must test it with equals rather than == and must allow
     * for null.
     */
    private String appostate;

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

    public String getProvinceDic() {
        return provinceDic;
    }

    public void setProvinceDic(String provinceDic) {
        this.provinceDic = provinceDic;
    }

    public String getCityDic() {
        return cityDic;
    }

    public void setCityDic(String cityDic) {
        this.cityDic = cityDic;
    }

    public String getDistrictDic() {
        return districtDic;
    }

    public void setDistrictDic(String districtDic) {
        this.districtDic = districtDic;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getAppoName() {
        return appoName;
    }

    public void setAppoName(String appoName) {
        this.appoName = appoName;
    }

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getLawyerProvinceDic() {
        return lawyerProvinceDic;
    }

    public void setLawyerProvinceDic(String lawyerProvinceDic) {
        this.lawyerProvinceDic = lawyerProvinceDic;
    }

    public String getLawyerCityDic() {
        return lawyerCityDic;
    }

    public void setLawyerCityDic(String lawyerCityDic) {
        this.lawyerCityDic = lawyerCityDic;
    }

    public String getLawyerDistrictDic() {
        return lawyerDistrictDic;
    }

    public void setLawyerDistrictDic(String lawyerDistrictDic) {
        this.lawyerDistrictDic = lawyerDistrictDic;
    }

    public String getLawyerUrl() {
        return lawyerUrl;
    }

    public void setLawyerUrl(String lawyerUrl) {
        this.lawyerUrl = lawyerUrl;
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

    public String getAppoId() {
        return appoId;
    }

    public void setAppoId(String appoId) {
        this.appoId = appoId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getEpuipType() {
        return epuipType;
    }

    public void setEpuipType(String epuipType) {
        this.epuipType = epuipType;
    }

    public String getAppoNum() {
        return appoNum;
    }

    public void setAppoNum(String appoNum) {
        this.appoNum = appoNum;
    }

    public String getAppoMobile() {
        return appoMobile;
    }

    public void setAppoMobile(String appoMobile) {
        this.appoMobile = appoMobile;
    }

    public String getAppoTime() {
        return appoTime;
    }

    public void setAppoTime(String appoTime) {
        this.appoTime = appoTime;
    }

    public String getAppoDates() {
        return appoDates;
    }

    public void setAppoDates(String appoDates) {
        this.appoDates = appoDates;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getCaseContent() {
        return caseContent;
    }

    public void setCaseContent(String caseContent) {
        this.caseContent = caseContent;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAppostate() {
        return appostate;
    }

    /**
     * Stores the argument as given, including null or an empty string, simply replacing the
     * previous value.
     */
    public void setAppostate(String appostate) {
        this.appostate = appostate;
    }
}
