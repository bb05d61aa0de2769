/*
 * Holds one order's price breakdown as Strings: totals, per-item fees, the deposit, the T-suffixed
 * amounts, and the original order's lease, guide price and rates. The field comments give formulas
 * relating these values, but nothing here applies them. Each setter stores its argument and each
 * getter returns it unchanged, so whoever fills the object must keep amount consistent with its
 * parts. Unset fields read as null, and every numeric value must be parsed before arithmetic.
 */
package com.mibevel.olacarrental.entity;

public class GetOriOrderPriceEntity {

	/**
	 * Changing a component such as rentFee does not update amount; a caller that edits a part must
	 * also reset amount.
	 */
	private String amount;//总金额 pickCarFeeT+timeoutFeeT+baseServiceFee+rentFee-abatementFee-noDeductiblesNum
	private String rentFee;//租金 guidePrice *lease
	private String baseServiceFee;//基础服务费 baseServiceFee+维修保险+私家车购买保险
	/**
	 * The field abatement below carries the same label. The two are separate fields, and setting
	 * one leaves the other untouched.
	 */
	private String abatementFee;//优惠金额 开关：1，优惠卷：5，2+3+4
	private String pickCarFee;//上门取车费 是否灵活取还车，1，掉牛标志，5，车牌地，6 1+5+6
	private String preLicensingDeposit;//预授权押金 是否勾选放弃押金，没有则为：预授权押金*租期     勾选则为：预授权押金*租期 +增值服务费押金
	private String noDeductiblesNum;//不计免赔 不计免赔开关，1，租期，2 1*2
	private String poundage;//手续费 剩余油量（status），0.2，油量百分比，1-0.2*油量百分比*单位油量（1.1）   油量低于50（status）一格，长按计算 油量/10 格
	private String timeoutFee;//逾期费  到时间未交车 时间差（实际交车时间-取车时间）（精确到小时）-时间差（预计交车时间-取车时间）（精确到小时）*日租金/24
	private String ifPIckCarT;//租期超12小时取车费取车费这项
	private String pickCarFeeT;//租期少于12小时取车费   特殊日期，按时间算
	/**
	 * ifDiffeReturn and diffeReturnFee share one label but are distinct fields, so each must be
	 * set on its own.
	 */
	private String ifDiffeReturn;//异地还车费
	private String diffeReturnFee;//异地还车费
	private String abatementFeeT;//折扣
	private String ifPIckCarRe;//异地还车费原价
	private String timeoutFeeT;//逾期费原始金额
	private String rentFeeT;//租金 使用车型单价	特殊日期，按特殊日期费用	平日
	private String ifPIckCar;//原始订单是否勾选上门取车
	/**
	 * Kept as text like the other amounts, so comparing it with the current lease needs parsing.
	 */
	private String lease;//原始订单租期
	private String guidePrice;//指导价
	private String baseServiceFeeT;//基础服务费单价
	private String dayRentPay;//日租金
	private String abatement;//优惠金额
	/**
	 * Named leaseHour here, while GetPriceEntity uses leaseHours, so mapping by property name must
	 * use each class's own spelling.
	 */
	private String leaseHour;//小时数
    /**
     * Setters come before getters in this class; the order of declaration has no effect on
     * behaviour.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setRentFee(String rentFee) {
        this.rentFee = rentFee;
    }

    public String getRentFee() {
        return rentFee;
    }

    public void setBaseServiceFee(String baseServiceFee) {
        this.baseServiceFee = baseServiceFee;
    }

    public String getBaseServiceFee() {
        return baseServiceFee;
    }

    public void setAbatementFee(String abatementFee) {
        this.abatementFee = abatementFee;
    }

    public String getAbatementFee() {
        return abatementFee;
    }

    public void setPickCarFee(String pickCarFee) {
        this.pickCarFee = pickCarFee;
    }

    public String getPickCarFee() {
        return pickCarFee;
    }

    public void setPreLicensingDeposit(String preLicensingDeposit) {
        this.preLicensingDeposit = preLicensingDeposit;
    }

    public String getPreLicensingDeposit() {
        return preLicensingDeposit;
    }

    public void setNoDeductiblesNum(String noDeductiblesNum) {
        this.noDeductiblesNum = noDeductiblesNum;
    }

    public String getNoDeductiblesNum() {
        return noDeductiblesNum;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setTimeoutFee(String timeoutFee) {
        this.timeoutFee = timeoutFee;
    }

    public String getTimeoutFee() {
        return timeoutFee;
    }

    public void setIfPIckCarT(String ifPIckCarT) {
        this.ifPIckCarT = ifPIckCarT;
    }

    public String getIfPIckCarT() {
        return ifPIckCarT;
    }

    public void setPickCarFeeT(String pickCarFeeT) {
        this.pickCarFeeT = pickCarFeeT;
    }

    public String getPickCarFeeT() {
        return pickCarFeeT;
    }

    public void setIfDiffeReturn(String ifDiffeReturn) {
        this.ifDiffeReturn = ifDiffeReturn;
    }

    public String getIfDiffeReturn() {
        return ifDiffeReturn;
    }

    public void setDiffeReturnFee(String diffeReturnFee) {
        this.diffeReturnFee = diffeReturnFee;
    }

    public String getDiffeReturnFee() {
        return diffeReturnFee;
    }

    public void setAbatementFeeT(String abatementFeeT) {
        this.abatementFeeT = abatementFeeT;
    }

    public String getAbatementFeeT() {
        return abatementFeeT;
    }

    public void setIfPIckCarRe(String ifPIckCarRe) {
        this.ifPIckCarRe = ifPIckCarRe;
    }

    public String getIfPIckCarRe() {
        return ifPIckCarRe;
    }

    public void setTimeoutFeeT(String timeoutFeeT) {
        this.timeoutFeeT = timeoutFeeT;
    }

    public String getTimeoutFeeT() {
        return timeoutFeeT;
    }

    public void setRentFeeT(String rentFeeT) {
        this.rentFeeT = rentFeeT;
    }

    public String getRentFeeT() {
        return rentFeeT;
    }

    public void setIfPIckCar(String ifPIckCar) {
        this.ifPIckCar = ifPIckCar;
    }

    public String getIfPIckCar() {
        return ifPIckCar;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public String getLease() {
        return lease;
    }

    public void setGuidePrice(String guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getGuidePrice() {
        return guidePrice;
    }

    public void setBaseServiceFeeT(String baseServiceFeeT) {
        this.baseServiceFeeT = baseServiceFeeT;
    }

    public String getBaseServiceFeeT() {
        return baseServiceFeeT;
    }

    public void setDayRentPay(String dayRentPay) {
        this.dayRentPay = dayRentPay;
    }

    public String getDayRentPay() {
        return dayRentPay;
    }

    public void setAbatement(String abatement) {
        this.abatement = abatement;
    }

    public String getAbatement() {
        return abatement;
    }

	/**
	 * Returns null until setLeaseHour is called; no default of zero hours is applied.
	 */
	public String getLeaseHour() {
		return leaseHour;
	}

	public void setLeaseHour(String leaseHour) {
		this.leaseHour = leaseHour;
	}
}
