/*
 * A plain holder for one order line under review. Quantity and value are strings, so a caller must
 * parse them before doing any arithmetic. Every field is null or false until it is set.
 */
package com.zenrira.punjabibynature.entity;

/**
 * One line of an order under review: a product or one of its mixers.
 */
public class OrderItem {
    /**
     * OrderReviewAdapter shows name, quantity and value as they are; itemcode identifies the item.
     */
    private String itemcode, orderItemName, orderQty, orderValue;
    private boolean mixer;

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getOrderItemName() {
        return orderItemName;
    }

    public void setOrderItemName(String orderItemName) {
        this.orderItemName = orderItemName;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public boolean isMixer() {
        return mixer;
    }

    public void setMixer(boolean mixer) {
        this.mixer = mixer;
    }
}
