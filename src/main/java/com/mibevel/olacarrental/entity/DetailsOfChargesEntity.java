/*
 * Groups the parts of one charge breakdown in a single object: three lists of entries of other
 * entity types, plus an order snapshot and a base fee object. Nothing is built or copied here.
 * Each setter stores the reference it is given, so a list changed after it is set shows through
 * its getter. Any field never set reads as null.
 */
package com.mibevel.olacarrental.entity;

import java.util.List;

public class DetailsOfChargesEntity {
	private List<OtherExpensEntity> OtherExpens;
	private List<ChargeItemEntity> ChargeItem;
	private List<ReductionEntity> Reduction;
	private OrderSnapEntity OrderSnap;
	private BaseFeeEntity baseFee;
	
	
	public List<OtherExpensEntity> getOtherExpens() {
		return OtherExpens;
	}
	public void setOtherExpens(List<OtherExpensEntity> otherExpens) {
		OtherExpens = otherExpens;
	}
	public List<ChargeItemEntity> getChargeItem() {
		return ChargeItem;
	}
	public void setChargeItem(List<ChargeItemEntity> chargeItem) {
		ChargeItem = chargeItem;
	}
	public List<ReductionEntity> getReduction() {
		return Reduction;
	}
	public void setReduction(List<ReductionEntity> reduction) {
		Reduction = reduction;
	}
	public OrderSnapEntity getOrderSnap() {
		return OrderSnap;
	}
	public void setOrderSnap(OrderSnapEntity orderSnap) {
		OrderSnap = orderSnap;
	}
	public BaseFeeEntity getBaseFee() {
		return baseFee;
	}
	public void setBaseFee(BaseFeeEntity baseFee) {
		this.baseFee = baseFee;
	}
	
	
	

}
