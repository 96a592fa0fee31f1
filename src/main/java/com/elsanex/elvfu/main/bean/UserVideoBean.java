/*
 * Wraps a list of Minutes records next to code, stuts and message, each kept as a mutable field
 * with a plain getter and setter. The list accessors pass the reference through without copying,
 * so the caller and the bean share one list. Minutes holds 19 String fields, 11 of which also
 * appear by the same names on VideoOrderBean.MeetingMinutes. The others, such as mid and the
 * lawyer fields, exist only here.
 */
package com.elsanex.elvfu.main.bean;

import java.util.List;

public class UserVideoBean {
    private String code;
    private String stuts;
    private String message;
    /**
     * Stays null until setMinutes runs, so a caller that iterates it must check for null as well
     * as for an empty list.
     */
    private List<Minutes> minutes;

    /**
     * Returns the held list itself, so changes made through the result change this bean's
     * contents.
     */
    public List<Minutes> getMinutes() {
        return minutes;
    }

    public void setMinutes(List<Minutes> minutes) {
        this.minutes = minutes;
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

    /**
     * Minutes is a non-static inner class, so each instance needs an enclosing UserVideoBean and
     * is created as outer.new Minutes(). None of its methods use that outer instance.
     */
    public class Minutes {
        private String custName;
        private String videoType;
        private String insetType;
        /**
         * VideoOrderBean.MeetingMinutes has no mid field, so mid is lost when a Minutes record is
         * copied into that type by shared field names.
         */
        private String mid;
        private String meeting;
        private String lawyerId;
        private String lawyerName;
        private String lawyerAddress;
        private String roomAddress;
        /**
         * insertDate and meetingTime are stored as text with no parsing, so sorting or comparing
         * them as times needs the caller to convert them.
         */
        private String insertDate;
        private String meetingTime;
        private String lawyerUrl;
        private String custUrl;
        /**
         * isAccept, meetingStruts, isShowSs and appeState are Strings, not booleans or enums, so
         * any check against a value must use equals and allow for null.
         */
        private String isAccept;
        private String meetingStruts;
        private String isShowSs;
        private String appeState;
        private String assessId;
        /**
         * amount is text as well; nothing here turns it into a number.
         */
        private String amount;

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getInsetType() {
            return insetType;
        }

        public void setInsetType(String insetType) {
            this.insetType = insetType;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMeeting() {
            return meeting;
        }

        public void setMeeting(String meeting) {
            this.meeting = meeting;
        }

        public String getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(String lawyerId) {
            this.lawyerId = lawyerId;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getLawyerAddress() {
            return lawyerAddress;
        }

        public void setLawyerAddress(String lawyerAddress) {
            this.lawyerAddress = lawyerAddress;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public String getMeetingTime() {
            return meetingTime;
        }

        public void setMeetingTime(String meetingTime) {
            this.meetingTime = meetingTime;
        }

        public String getLawyerUrl() {
            return lawyerUrl;
        }

        public void setLawyerUrl(String lawyerUrl) {
            this.lawyerUrl = lawyerUrl;
        }

        public String getCustUrl() {
            return custUrl;
        }

        public void setCustUrl(String custUrl) {
            this.custUrl = custUrl;
        }

        public String getMeetingStruts() {
            return meetingStruts;
        }

        public void setMeetingStruts(String meetingStruts) {
            this.meetingStruts = meetingStruts;
        }

        public String getIsAccept() {
            return isAccept;
        }

        public void setIsAccept(String isAccept) {
            this.isAccept = isAccept;
        }

        public String getVideoType() {
            return videoType;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getIsShowSs() {
            return isShowSs;
        }

        public void setIsShowSs(String isShowSs) {
            this.isShowSs = isShowSs;
        }

        public String getAssessId() {
            return assessId;
        }

        public void setAssessId(String assessId) {
            this.assessId = assessId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAppeState() {
            return appeState;
        }

        /**
         * Stores any value, null included, replacing the previous one.
         */
        public void setAppeState(String appeState) {
            this.appeState = appeState;
        }
    }

}
