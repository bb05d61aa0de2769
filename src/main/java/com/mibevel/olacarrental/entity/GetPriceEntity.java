/*
 * Holds one car model's priced listing: rental length, price package, brand and level, model
 * features, and the fee, deposit and availability values for that rental. Every value is a String
 * except fuel, an int that reads 0 until set. Nothing is parsed or checked, so fields that look
 * numeric, such as lease or rentFee, may hold any text. Fields are declared in two blocks with
 * getOpeCarModelId between them, which has no effect on behaviour. The class implements
 * Serializable, and every field type is String or int.
 */
package com.mibevel.olacarrental.entity;

import java.io.Serializable;

/**
 * 获取指导价
 * 实体类
 *
 */
public class GetPriceEntity implements Serializable{
	
	
	/**
	 * Kept as a String although its column comment gives int(10), so the day count crosses here as
	 * text and must be parsed before counting. The same applies to leaseHours, pricePackageId,
	 * carBrandId and carLevelId.
	 */
	private String lease;//int(10) DEFAULT NULL COMMENT '租车天数'
	private String leaseHours;//int(10) DEFAULT NULL COMMENT '租车小时'
	private String pricePackageId;//int(10) DEFAULT NULL COMMENT '使用套扠id'
	private String carModelName;//varchar(255) DEFAULT NULL COMMENT '车型名称'
	private String carBrandId;//int(10) DEFAULT NULL COMMENT '品牌id'
	private String carBrandName;//varchar(255) DEFAULT NULL COMMENT '品牌名称'
	private String carLevelId;//int(10) DEFAULT NULL COMMENT '车型级别id'
	private String carLevel;//varchar(255) DEFAULT NULL COMMENT '车型级别名称'
	private String pricePackage;//varchar(255) DEFAULT NULL COMMENT '使用套餐'
	private String pricePackageName;//varchar(255) DEFAULT NULL COMMENT '套扠名称'
	private String carmodelimage;//varchar(255) DEFAULT NULL COMMENT '车型图片'
	/**
	 * opeCarModelId is separate from id, which carries the same label. Each has its own accessors,
	 * so setting one leaves the other null.
	 */
	private String opeCarModelId;//车型id 	
	private String carriage;//车厢 	
	private String displacement;//排量 	
	private String seating;//座位 	
	private String seatMaterialo;//座椅材质 					
	private String id;//车型id 	
	private String airBago;//安全气囊 					
	/**
	 * rentFee and rentFeeTotal are independent Strings; nothing here derives the total from the
	 * unit price and the lease.
	 */
	private String rentFee;//租车单价
	private String baseServiceFee;//基础服务费  	
	private String extensionMileage;//限制公里数
	/**
	 * This availability flag is a String with no defined values here, so callers compare its text
	 * and must handle null.
	 */
	private String ifAble;//是否有货
	private String rentFeeTotal;//租车费用
	private String preLicensingDeposit;//预授权押金
	
	
	public String getOpeCarModelId() {
		return opeCarModelId;
	}

	public void setOpeCarModelId(String opeCarModelId) {
		this.opeCarModelId = opeCarModelId;
	}

	
	   /**
	    * This is the only int field, so unlike its String neighbours it can never be null and
	    * reads 0 when unset.
	    */
	   private int fuel;//int(10) DEFAULT NULL COMMENT '是否自动'
	private String rozo;//varchar(255) DEFAULT NULL COMMENT '燃油方式'
	private String transmissiono;//varchar(255) DEFAULT NULL COMMENT '变速箱'
	private String tankCapacityo;//varchar(255) DEFAULT NULL COMMENT '油箱容量'


	private String reverRadaro;//varchar(255) DEFAULT NULL COMMENT '倒车雷达'
	private String reverImageo;//varchar(255) DEFAULT NULL COMMENT '倒车影像'
	private String navigatoro;//varchar(255) DEFAULT NULL COMMENT '导航'

	
	public String getIfAble() {
		return ifAble;
	}

	public void setIfAble(String ifAble) {
		this.ifAble = ifAble;
	}



	/**
	 * Returns id, not opeCarModelId; the two are filled independently.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCarmodelimage() {
		return carmodelimage;
	}

	public void setCarmodelimage(String carmodelimage) {
		this.carmodelimage = carmodelimage;
	}

	public String getCarLevelId() {
		return carLevelId;
	}

	public void setCarLevelId(String carLevelId) {
		this.carLevelId = carLevelId;
	}

	public String getCarLevel() {
		return carLevel;
	}

	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}

	
	public String getCarModelName() {
		return carModelName;
	}

	public void setCarModelName(String carModelName) {
		this.carModelName = carModelName;
	}

	public String getCarBrandName() {
		return carBrandName;
	}

	public void setCarBrandName(String carBrandName) {
		this.carBrandName = carBrandName;
	}

	public String getCarBrandId() {
		return carBrandId;
	}

	public void setCarBrandId(String carBrandId) {
		this.carBrandId = carBrandId;
	}

	public String getRentFee() {
		return rentFee;
	}

	public void setRentFee(String rentFee) {
		this.rentFee = rentFee;
	}

	public String getPricePackageId() {
		return pricePackageId;
	}

	public void setPricePackageId(String pricePackageId) {
		this.pricePackageId = pricePackageId;
	}

	public String getPricePackageName() {
		return pricePackageName;
	}

	public void setPricePackageName(String pricePackageName) {
		this.pricePackageName = pricePackageName;
	}

	public String getPricePackage() {
		return pricePackage;
	}

	public void setPricePackage(String pricePackage) {
		this.pricePackage = pricePackage;
	}

	public String getLease() {
		return lease;
	}

	public void setLease(String lease) {
		this.lease = lease;
	}

	public String getLeaseHours() {
		return leaseHours;
	}

	public void setLeaseHours(String leaseHours) {
		this.leaseHours = leaseHours;
	}

	/**
	 * Returns 0 for a fresh instance, since fuel is a primitive int.
	 */
	public int getFuel() {
		return fuel;
	}

	public void setFuel(int fuel) {
		this.fuel = fuel;
	}

	public String getRozo() {
		return rozo;
	}

	public void setRozo(String rozo) {
		this.rozo = rozo;
	}

	public String getTransmissiono() {
		return transmissiono;
	}

	public void setTransmissiono(String transmissiono) {
		this.transmissiono = transmissiono;
	}

	public String getTankCapacityo() {
		return tankCapacityo;
	}

	public void setTankCapacityo(String tankCapacityo) {
		this.tankCapacityo = tankCapacityo;
	}

	public String getReverRadaro() {
		return reverRadaro;
	}

	public void setReverRadaro(String reverRadaro) {
		this.reverRadaro = reverRadaro;
	}

	public String getReverImageo() {
		return reverImageo;
	}

	public void setReverImageo(String reverImageo) {
		this.reverImageo = reverImageo;
	}

	public String getNavigatoro() {
		return navigatoro;
	}

	public void setNavigatoro(String navigatoro) {
		this.navigatoro = navigatoro;
	}

	public String getSeatMaterialo() {
		return seatMaterialo;
	}

	public void setSeatMaterialo(String seatMaterialo) {
		this.seatMaterialo = seatMaterialo;
	}

	public String getAirBago() {
		return airBago;
	}

	public void setAirBago(String airBago) {
		this.airBago = airBago;
	}

	public String getBaseServiceFee() {
		return baseServiceFee;
	}

	public void setBaseServiceFee(String baseServiceFee) {
		this.baseServiceFee = baseServiceFee;
	}

	public String getPreLicensingDeposit() {
		return preLicensingDeposit;
	}

	public void setPreLicensingDeposit(String preLicensingDeposit) {
		this.preLicensingDeposit = preLicensingDeposit;
	}

	public String getCarriage() {
		return carriage;
	}

	public void setCarriage(String carriage) {
		this.carriage = carriage;
	}

	public String getDisplacement() {
		return displacement;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public String getSeating() {
		return seating;
	}

	public void setSeating(String seating) {
		this.seating = seating;
	}

	public String getExtensionMileage() {
		return extensionMileage;
	}

	public void setExtensionMileage(String extensionMileage) {
		this.extensionMileage = extensionMileage;
	}

	/**
	 * Returns whatever text was stored, or null; no total is computed on read.
	 */
	public String getRentFeeTotal() {
		return rentFeeTotal;
	}

	public void setRentFeeTotal(String rentFeeTotal) {
		this.rentFeeTotal = rentFeeTotal;
	}



	
	

}
