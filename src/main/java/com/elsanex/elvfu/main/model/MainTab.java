/*
 * Two constants in declared order, so RECENT_CONTACTS has ordinal 0 and CONTACT has ordinal 1.
 */
package com.elsanex.elvfu.main.model;

/**
 * 客户页面的两个标签：最近会话、通讯录
 */
public enum MainTab {
    RECENT_CONTACTS,
    CONTACT
}
