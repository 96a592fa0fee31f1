package com.elsanex.elvfu.main.model;

/**
 * 设置项类型（默认，下拉开关，头部，分割线）
 */
public interface SettingType {

    /** 默认 */
    int TYPE_DEFAULE = 1;

    /** 下拉开关 */
    int TYPE_TOGGLE = 2;

    /** 头部 */
    int TYPE_HEAD = 3;

    /** 分割线*/
    int TYPE_SEPERATOR = 4;

    /** 分割线*/
    int TYPE_LINE = 5;
}
