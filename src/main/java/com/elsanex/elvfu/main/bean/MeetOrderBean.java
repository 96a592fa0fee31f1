/*
 * Wraps a list of Appoint records next to code, message and stuts, all held as mutable fields with
 * plain accessors. The outer getter and setter pass the list reference through unchanged, so the
 * caller and this object share one list and edits on either side show on the other. Appoint holds
 * 27 String fields. Its first 23 match, by name and order, the fields MeetDetailBean has after its
 * first three, and it adds procesResult, assessState, epuipTypeId and amount. No method here
 * validates, converts or copies any value.
 */
package com.elsanex.elvfu.main.bean;

import java.util.List;

public class MeetOrderBean {
    private String code;
    private String message;
    private String stuts;
    /**
     * Stays null until setAppoint runs; both a null and an empty list are possible, so callers
     * that iterate it must check for null first.
     */
    private List<Appoint> appoint;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStuts() {
        return stuts;
    }

    public void setStuts(String stuts) {
        this.stuts = stuts;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this bean.
     */
    public List<Appoint> getAppoint() {
        return appoint;
    }

    /**
     * Keeps the given reference, so later changes the caller makes to that list are seen here too.
     */
    public void setAppoint(List<Appoint> appoint) {
        this.appoint = appoint;
    }

    /**
     * Appoint is a non-static inner class, so every instance is tied to an enclosing MeetOrderBean
     * and must be created as outer.new Appoint(). None of its methods read the outer fields, so
     * that link carries no data between the two.
     */
    public class Appoint {
        private String provinceDic;
        private String cityDic;
        private String districtDic;
        private String headImgUrl;
        private String appoName;
        private String custId;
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
        private String appoTime;
        private String appoDates;
        private String refuseReason;
        private String caseContent;
        private String createDate;
        private String appostate;
        /**
         * procesResult, assessState, epuipTypeId and amount exist only on Appoint, not on
         * MeetDetailBean. Mapping an Appoint to a MeetDetailBean drops them, and mapping the other
         * way leaves them null.
         */
        private String procesResult;
        private String assessState;
        private String epuipTypeId;
        /**
         * amount is kept as text. A caller that needs a number must parse it and handle null or
         * non-numeric content, since nothing here does.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getProcesResult() {
            return procesResult;
        }

        public void setProcesResult(String procesResult) {
            this.procesResult = procesResult;
        }

        public String getAssessState() {
            return assessState;
        }

        public void setAssessState(String assessState) {
            this.assessState = assessState;
        }

        /**
         * epuipTypeId and epuipType are separate fields set independently; changing one never
         * updates the other.
         */
        public String getEpuipTypeId() {
            return epuipTypeId;
        }

        public void setEpuipTypeId(String epuipTypeId) {
            this.epuipTypeId = epuipTypeId;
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

        /**
         * Stores the text exactly as given with no format or length check, so an empty or
         * malformed value passes through to every reader.
         */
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

        /**
         * appostate is plain text like the rest, so testing it against a given state needs equals
         * and a null check.
         */
        public String getAppostate() {
            return appostate;
        }

        /**
         * Replaces the value with whatever is passed, null included.
         */
        public void setAppostate(String appostate) {
            this.appostate = appostate;
        }
    }
}
