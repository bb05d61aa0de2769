/*
 * Another expense of an order, a name and a price kept as text.
 */
package com.mibevel.olacarrental.entity;

/**
 * Another expense of an order.
 */
public class OtherExpensEntity {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
