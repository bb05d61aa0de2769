package com.mibevel.olacarrental.entity;

/**
 * 订单快照: the rent of an order as priced when it was placed.
 */
public class OrderSnapEntity {
    private String averageRentFee;
    private String lease;
    private String rentFee;

    public String getAverageRentFee() {
        return averageRentFee;
    }

    public String getLease() {
        return lease;
    }

    public String getRentFee() {
        return rentFee;
    }
}
