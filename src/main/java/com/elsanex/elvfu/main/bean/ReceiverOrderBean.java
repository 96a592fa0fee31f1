package com.elsanex.elvfu.main.bean;

/**
 * 接单列表的一行，目前没有字段
 */
public class ReceiverOrderBean {
}
