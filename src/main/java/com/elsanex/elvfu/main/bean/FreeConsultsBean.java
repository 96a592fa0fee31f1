/*
 * Holds a message-board reply: a code plus a list of Leaves, each one message with its sender,
 * time, title, text, fields and two counters, all as strings. Values arrive by field name through
 * Gson; a key missing from the JSON leaves its field null.
 */
package com.elsanex.elvfu.main.bean;

import java.util.List;

/**
 * 免费咨询列表，由 Gson 从 msgBoardList 的返回解析
 */
public class FreeConsultsBean {

    private String code;
    private List<Leaves> leaves;

    public String getCode() {
        return code;
    }

    public List<Leaves> getLeaves() {
        return leaves;
    }

    /**
     * 一条留言
     */
    public static class Leaves {
        /**
         * Message id as sent by the server, kept as a string.
         */
        private String lid;
        private String custName;
        private String custUrl;
        private String leaveTime;
        private String textTitle;
        private String content;
        private String fields;
        private String browseVolume;//浏览数
        private String replayNums;//回复数

        public String getLid() {
            return lid;
        }

        public String getCustName() {
            return custName;
        }

        public String getCustUrl() {
            return custUrl;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public String getTextTitle() {
            return textTitle;
        }

        public String getContent() {
            return content;
        }

        public String getFields() {
            return fields;
        }

        public String getBrowseVolume() {
            return browseVolume;
        }

        /**
         * browseVolume and replayNums are the only fields with setters, so these two counts can be
         * changed after parsing while the rest stay as received.
         */
        public void setBrowseVolume(String browseVolume) {
            this.browseVolume = browseVolume;
        }

        public String getReplayNums() {
            return replayNums;
        }

        public void setReplayNums(String replayNums) {
            this.replayNums = replayNums;
        }
    }
}
