/*
 * Plain holder for one base service fee line: a name, a per-day price, a lease length and a second
 * per-day price. All four are Strings with no parsing, checks or arithmetic, and each setter
 * stores its argument as given.
 */
package com.mibevel.olacarrental.entity;

public class BaseServiceFeeEntity {
	//基础服务费名称
	private String name;
	//每日基础服务费单价(元/天)
	private String baseServiceFee;
	//租期(天)
	private String lease;
	//每日基础服务费原价(元/天);
	private String AbaseServiceFee;
	
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBaseServiceFee() {
		return baseServiceFee;
	}
	public void setBaseServiceFee(String baseServiceFee) {
		this.baseServiceFee = baseServiceFee;
	}
	public String getLease() {
		return lease;
	}
	public void setLease(String lease) {
		this.lease = lease;
	}
	public String getAbaseServiceFee() {
		return AbaseServiceFee;
	}
	public void setAbaseServiceFee(String abaseServiceFee) {
		AbaseServiceFee = abaseServiceFee;
	}
	
	
	
}
