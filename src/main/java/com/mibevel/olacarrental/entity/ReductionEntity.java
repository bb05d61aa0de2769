/*
 * A reduction of an order, with its remark and amount kept as text.
 */
package com.mibevel.olacarrental.entity;

/**
 * A reduction of an order.
 */
public class ReductionEntity {
    private String remark;
    private String amount;

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }
}
