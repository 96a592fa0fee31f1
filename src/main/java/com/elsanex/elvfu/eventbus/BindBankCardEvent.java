/*
 * Event holding one string, set at construction and read back through getAchieve.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 绑定银行卡成功的事件，收款账户界面收到后刷新银行卡信息
 */
public class BindBankCardEvent {

    private String achieve;

    public BindBankCardEvent(String achieve) {
        this.achieve = achieve;
    }

    public String getAchieve() {
        return achieve;
    }
}
