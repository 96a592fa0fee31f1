package com.elsanex.elvfu.main.bean;

/**
 * 擅长领域，由 Gson 从 getSonField 的 fields 和 sonfields 解析
 */
public class FieldBean {

    private String fid;
    private String field;

    public String getFid() {
        return fid;
    }

    public String getField() {
        return field;
    }
}
