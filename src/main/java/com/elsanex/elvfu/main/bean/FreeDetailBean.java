/*
 * Holds one detail record: a flat set of text fields plus a list of Replays entries, each with its
 * own text fields. Every value is a String, including replayNums and browseVolume, so nothing is
 * parsed here. The accessors only read and write fields. Nothing is derived, validated or copied,
 * and getReplays hands out the stored list itself.
 */
package com.elsanex.elvfu.main.bean;

import java.util.List;

public class FreeDetailBean {

    /**
     * message, code and stuts sit beside the record's own fields in one flat object. Their values
     * are not checked against anything here.
     */
    private String message;
    private String code;
    private String stuts;
    private String lid;
    private String custUrl;
    private String content;
    private String textTitle;
    /**
     * leaveTime and leaveTimes are separate fields; neither is computed from the other.
     */
    private String leaveTime;
    private String leaveTimes;
    private String custName;
    private String custId;
    private String custMobile;
    /**
     * struts is a field distinct from stuts above. Both are kept, and neither is set from the
     * other.
     */
    private String struts;
    private String replayNums;
    private String fields;
    private String browseVolume;
    /**
     * Has no initializer, unlike the list in FreeConsulBean, so getReplays returns null until
     * setReplays is called. Callers must check for null before iterating.
     */
    private List<Replays> replays;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getTextTitle() {
        return textTitle;
    }

    public void setTextTitle(String textTitle) {
        this.textTitle = textTitle;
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

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getBrowseVolume() {
        return browseVolume;
    }

    public void setBrowseVolume(String browseVolume) {
        this.browseVolume = browseVolume;
    }

    public List<Replays> getReplays() {
        return replays;
    }

    public void setReplays(List<Replays> replays) {
        this.replays = replays;
    }

    /**
     * Replays is an inner, non-static class, so every instance belongs to a FreeDetailBean and
     * must be created as outer.new Replays().
     */
    public class Replays {

        private String rid;
        private String message;
        /**
         * rid and parent_id are plain strings. No link between replies is built or checked here,
         * so any nesting must be worked out by the code that reads them.
         */
        private String parent_id;
        private String lawyerId;
        private String replayType;
        /**
         * replayTime and replayTimes are independent fields, like leaveTime and leaveTimes on the
         * outer record.
         */
        private String replayTime;
        private String replayTimes;
        private String lawyerUrl;
        private String lawyerName;
        /**
         * provinceDic, cityDic and districtDic are stored separately, and no combined location
         * string is built from them here.
         */
        private String provinceDic;
        private String cityDic;
        private String districtDic;
        private String lawyerMobile;

        public String getLawyerMobile() {
            return lawyerMobile;
        }

        public void setLawyerMobile(String lawyerMobile) {
            this.lawyerMobile = lawyerMobile;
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

        public String getReplayTime() {
            return replayTime;
        }

        public void setReplayTime(String replayTime) {
            this.replayTime = replayTime;
        }

        public String getReplayTimes() {
            return replayTimes;
        }

        public void setReplayTimes(String replayTimes) {
            this.replayTimes = replayTimes;
        }

        public String getLawyerUrl() {
            return lawyerUrl;
        }

        public void setLawyerUrl(String lawyerUrl) {
            this.lawyerUrl = lawyerUrl;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(String lawyerId) {
            this.lawyerId = lawyerId;
        }

        public String getReplayType() {
            return replayType;
        }

        public void setReplayType(String replayType) {
            this.replayType = replayType;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }
    }
}
