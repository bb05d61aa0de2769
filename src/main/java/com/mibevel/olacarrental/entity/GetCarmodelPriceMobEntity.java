package com.mibevel.olacarrental.entity;

import java.io.Serializable;

/**
 * Price of one car model under one package. The id, days and hours are ints and read 0 when never
 * set. The two amounts are Strings.
 */
public class GetCarmodelPriceMobEntity implements Serializable{
	
	private int packagesetId;//int(10) DEFAULT NULL COMMENT '套扠id'
	private int leaseTime;//int(10) DEFAULT NULL COMMENT '租车天数',
	private String packagesetName;//varchar(255) DEFAULT NULL COMMENT '套扠名称'
	/**
	 * rentFee is the daily unit price and rentFeeTotal the fee for the whole rental. Both are set
	 * separately, and nothing here keeps them consistent with leaseTime.
	 */
	private String rentFee;//decimal(10,2) DEFAULT NULL COMMENT '租车单价(元/天)'
	private String rentFeeTotal;//decimal(10,2) DEFAULT NULL COMMENT '租车费'
	/**
	 * The column allows NULL, but a primitive int cannot hold it, so a missing value shows as 0
	 * hours.
	 */
	private int leaseHours;//int(10) DEFAULT NULL COMMENT '租车小时',
	
	
	public int getLeaseTime() {
		return leaseTime;
	}
	public void setLeaseTime(int leaseTime) {
		this.leaseTime = leaseTime;
	}
	public String getPackagesetName() {
		return packagesetName;
	}
	public void setPackagesetName(String packagesetName) {
		this.packagesetName = packagesetName;
	}
	public String getRentFee() {
		return rentFee;
	}
	public void setRentFee(String rentFee) {
		this.rentFee = rentFee;
	}
	public String getRentFeeTotal() {
		return rentFeeTotal;
	}
	public void setRentFeeTotal(String rentFeeTotal) {
		this.rentFeeTotal = rentFeeTotal;
	}
	public int getLeaseHours() {
		return leaseHours;
	}
	public void setLeaseHours(int leaseHours) {
		this.leaseHours = leaseHours;
	}
	public int getPackagesetId() {
		return packagesetId;
	}
	public void setPackagesetId(int packagesetId) {
		this.packagesetId = packagesetId;
	}
	
	
	
	

}
