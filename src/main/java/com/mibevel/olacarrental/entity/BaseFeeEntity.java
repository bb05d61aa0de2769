/*
 * Holds fee figures and counts: int fields that default to 0, String fields that default to null,
 * and a list of BaseServiceFeeEntity items. Because an int cannot be null, an unset count reads
 * the same as a real zero. No method computes a total or checks that the totals agree with the
 * per-item values.
 */
package com.mibevel.olacarrental.entity;

import java.util.List;

public class BaseFeeEntity {
    private int abatementNum;
    private int pickNum;

    public int getAbatementNum() {
        return abatementNum;
    }

    public void setAbatementNum(int abatementNum) {
        this.abatementNum = abatementNum;
    }

    public int getPickNum() {
        return pickNum;
    }

    public void setPickNum(int pickNum) {
        this.pickNum = pickNum;
    }

    public int getLeaseHour() {
        return leaseHour;
    }

    public void setLeaseHour(int leaseHour) {
        this.leaseHour = leaseHour;
    }

    public int getLease() {
        return lease;
    }

    public void setLease(int lease) {
        this.lease = lease;
    }

    private int leaseHour;
    private int lease;
    /**
     * abatementFee and allAbatementFee are strings while allpickFee is an int, so combining them
     * needs parsing first.
     */
    private String abatementFee;
    private String diffeReturnFee;
    /**
     * ifDiffeReturn is a text flag; nothing here ties it to whether diffeReturnFee is set.
     */
    private String ifDiffeReturn;
    /**
     * timeOutFeeT is an int, unlike the fee amounts above, which are strings.
     */
    private int timeOutFeeT;

    public String getAbatementFee() {
        return abatementFee;
    }

    public void setAbatementFee(String abatementFee) {
        this.abatementFee = abatementFee;
    }

    public String getDiffeReturnFee() {
        return diffeReturnFee;
    }

    public void setDiffeReturnFee(String diffeReturnFee) {
        this.diffeReturnFee = diffeReturnFee;
    }

    public String getIfDiffeReturn() {
        return ifDiffeReturn;
    }

    public void setIfDiffeReturn(String ifDiffeReturn) {
        this.ifDiffeReturn = ifDiffeReturn;
    }

    public int getTimeOutFeeT() {
        return timeOutFeeT;
    }

    public void setTimeOutFeeT(int timeOutFeeT) {
        this.timeOutFeeT = timeOutFeeT;
    }

    //金额
    private String amount;
    //手续费
    private String poundage;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getAllAbatementFee() {
        return allAbatementFee;
    }

    public void setAllAbatementFee(String allAbatementFee) {
        this.allAbatementFee = allAbatementFee;
    }

    public int getAllpickFee() {
        return allpickFee;
    }

    public void setAllpickFee(int allpickFee) {
        this.allpickFee = allpickFee;
    }

    /**
     * Returns the stored list itself, null until set. Edits made through it change this object,
     * and setBaseServiceFee keeps the caller's reference without copying it.
     */
    public List<BaseServiceFeeEntity> getBaseServiceFee() {
        return baseServiceFee;
    }

    public void setBaseServiceFee(List<BaseServiceFeeEntity> baseServiceFee) {
        this.baseServiceFee = baseServiceFee;
    }

    private String allAbatementFee;
    private int allpickFee;
    private List<BaseServiceFeeEntity> baseServiceFee;
}
