/*
 * Event pairing a type tag with a balance string; neither field has a getter here.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 账户余额事件，AccountInfoActivity 拿到余额后发出
 */
public class AmountEvent {

    private String type;
    private String balance;

    public AmountEvent(String type, String balance) {
        this.type = type;
        this.balance = balance;
    }
}
