/*
 * Wraps a list of MeetingMinutes records next to code, stuts and message, with plain accessors and
 * no logic. The list getter and setter hand over the same list reference, so no copy is ever made.
 * MeetingMinutes keeps 13 String fields, and all but mmtId and createDate also appear by name on
 * UserVideoBean.Minutes.
 */
package com.elsanex.elvfu.main.bean;

import java.util.List;

public class VideoOrderBean {
    private String code;
    private String stuts;
    private String message;
    /**
     * Null until setMeetingMinutes runs, so readers must handle both null and an empty list.
     */
    private List<MeetingMinutes> meetingMinutes;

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

    public List<MeetingMinutes> getMeetingMinutes() {
        return meetingMinutes;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through
     * getMeetingMinutes.
     */
    public void setMeetingMinutes(List<MeetingMinutes> meetingMinutes) {
        this.meetingMinutes = meetingMinutes;
    }

    /**
     * MeetingMinutes is a non-static inner class, so each instance belongs to an enclosing
     * VideoOrderBean and is built with outer.new MeetingMinutes(). None of its methods read the
     * outer object.
     */
    public class MeetingMinutes {
        private String mmtId;
        private String custName;
        private String custUrl;
        private String roomAddress;
        private String meetingTime;
        /**
         * createDate, like meetingTime, is plain text with no parsing or format check.
         */
        private String createDate;
        private String videoType;
        private String insetType;
        private String meeting;
        private String isShowSs;
        private String assessId;
        /**
         * amount is held as a String, so arithmetic or formatting needs the caller to parse it and
         * handle null.
         */
        private String amount;
        private String appeState;


        public String getInsetType() {
            return insetType;
        }

        public void setInsetType(String insetType) {
            this.insetType = insetType;
        }

        public String getMeeting() {
            return meeting;
        }

        public void setMeeting(String meeting) {
            this.meeting = meeting;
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

        public void setAppeState(String appeState) {
            this.appeState = appeState;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustUrl() {
            return custUrl;
        }

        public void setCustUrl(String custUrl) {
            this.custUrl = custUrl;
        }

        public String getMmtId() {
            return mmtId;
        }

        /**
         * mmtId is stored as given; nothing checks that it is non-empty or unique within the list.
         */
        public void setMmtId(String mmtId) {
            this.mmtId = mmtId;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }

        public String getMeetingTime() {
            return meetingTime;
        }

        public void setMeetingTime(String meetingTime) {
            this.meetingTime = meetingTime;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getVideoType() {
            return videoType;
        }

        /**
         * Replaces videoType with the argument, null included.
         */
        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }
    }

}
