/*
 * Order-push event set up once in the constructor. GrashOrderActivity reads the id, room address
 * and amount through the three getters, while the two flags and the notification id are stored
 * without getters.
 */
package com.elsanex.elvfu.eventbus;

/**
 * 极光推送的新订单事件：通知 id、订单 id、房间地址和金额
 */
public class JpushBean {

    private boolean isGrab;
    private boolean isNew;
    private String notificationId;
    private String id;
    private String roomAddress;
    private String amount;

    public JpushBean(boolean isGrab, boolean isNew, String notificationId, String id, String roomAddress, String amount) {
        this.isGrab = isGrab;
        this.isNew = isNew;
        this.notificationId = notificationId;
        this.id = id;
        this.roomAddress = roomAddress;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public String getAmount() {
        return amount;
    }
}
