/*
 * Holds the three strings that MyOrderAdapter shows for a sent line. All of them are null until
 * set, and nothing here parses or checks them.
 */
package com.zenrira.punjabibynature.entity;

/**
 * One sent order line as My Orders shows it.
 */
public class OrderList {
    /**
     * The price column of the row shows totalPrice, not a unit price.
     */
    private String itemName, quantity, totalPrice;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
