/*
 * Holds one attachment of a product detail as six strings: id, name, download path, image path,
 * size and creation date. It is filled through its setters; enclosureId and enclosureSize have
 * setters but no getters, so only name, the two paths and the date can be read back.
 */
package com.elsanex.elvfu.main.bean;

/**
 * 商品详情的附件，由 attachs 逐项填入
 */
public class ProDetailBottomBean {

    /**
     * Written through setEnclosureId; there is no getter for it.
     */
    private String enclosureId;
    private String enclosureName;
    private String enclosurePath;//下载地址
    private String enclosureLog;//图片地址
    private String enclosureSize;
    private String createDate;

    public void setEnclosureId(String enclosureId) {
        this.enclosureId = enclosureId;
    }

    public String getEnclosureName() {
        return enclosureName;
    }

    public void setEnclosureName(String enclosureName) {
        this.enclosureName = enclosureName;
    }

    public String getEnclosurePath() {
        return enclosurePath;
    }

    public void setEnclosurePath(String enclosurePath) {
        this.enclosurePath = enclosurePath;
    }

    public String getEnclosureLog() {
        return enclosureLog;
    }

    public void setEnclosureLog(String enclosureLog) {
        this.enclosureLog = enclosureLog;
    }

    public void setEnclosureSize(String enclosureSize) {
        this.enclosureSize = enclosureSize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
