/*
 * Pairs a code and a stuts string with a list of Leave entries, each holding seven text fields
 * with accessors. getLeave returns the stored list itself, so changes made through it show in the
 * bean. No value is parsed or validated here.
 */
package com.elsanex.elvfu.main.bean;

import java.util.ArrayList;
import java.util.List;

public class FreeConsulBean {

    private String code;
    private String stuts;
    /**
     * Starts as an empty list, so getLeave returns null only after setLeave has been given null.
     */
    private List<Leave> leave = new ArrayList<>();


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

    public List<Leave> getLeave() {
        return leave;
    }

    public void setLeave(List<Leave> leave) {
        this.leave = leave;
    }

    /**
     * Leave is an inner, non-static class, so each instance is tied to a FreeConsulBean. Code
     * outside the class must create one as outer.new Leave().
     */
    public class Leave {

        private String message;
        private String replyTime;
        private String lawyerName;
        private String address;
        private String lawyerId;
        private String lawyerHead;
        private String lawyermob;

        public String getLawyermob() {
            return lawyermob;
        }

        public void setLawyermob(String lawyermob) {
            this.lawyermob = lawyermob;
        }

        public String getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(String lawyerId) {
            this.lawyerId = lawyerId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLawyerHead() {
            return lawyerHead;
        }

        public void setLawyerHead(String lawyerHead) {
            this.lawyerHead = lawyerHead;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }
    }
}
