/*
 * Empty type with only a no-argument constructor; it carries no data.
 */
package com.elsanex.elvfu.main.bean;

/**
 * 我的订单的一行，目前没有字段
 */
public class MySelfOrderBean {

    public MySelfOrderBean() {
    }
}
