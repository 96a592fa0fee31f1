/*
 * Holds a balance-detail reply: a code plus a list of Orders, each one record with all values as
 * strings. There are only getters, so the private fields are filled by name through Gson
 * reflection.
 */
package com.elsanex.elvfu.main.bean;

import java.util.List;

/**
 * 收支明细，由 Gson 从 findBalancePays 的返回解析
 */
public class AccountDetailBean {

    private String code;
    /**
     * Null when the reply has no orders key, so callers must check before iterating.
     */
    private List<Orders> orders;

    public String getCode() {
        return code;
    }

    public List<Orders> getOrders() {
        return orders;
    }

    /**
     * 一条收支记录
     */
    public static class Orders {
        private String orderType;
        private String time;
        private String amount;
        private String payMode;//支付方式
        private String payTime;
        private String orderNo;
        private String payMobile;
        private String holdCarName;//收款人
        private String bankCardNum;

        public String getOrderType() {
            return orderType;
        }

        public String getTime() {
            return time;
        }

        public String getAmount() {
            return amount;
        }

        public String getPayMode() {
            return payMode;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayMobile() {
            return payMobile;
        }

        public String getHoldCarName() {
            return holdCarName;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }
    }
}
