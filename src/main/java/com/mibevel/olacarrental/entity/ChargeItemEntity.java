package com.mibevel.olacarrental.entity;

/**
 * An extra charge of an order.
 */
public class ChargeItemEntity {
    private String item;
    private String price;

    public String getItem() {
        return item;
    }

    public String getPrice() {
        return price;
    }
}
