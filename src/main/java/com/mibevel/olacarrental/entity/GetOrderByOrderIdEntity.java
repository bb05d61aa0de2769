/*
 * Holds the data for one order's detail view: status, car model facts, pick-up and return places
 * and times, lease, amounts and a list of image entries. Every value except orderStatus is a
 * String passed through as given. Dates, weekdays, times and amounts therefore arrive already
 * formatted, and nothing here parses or checks them. orderStatus defaults to 0, which lies outside
 * the 1 to 6 codes listed above it, so 0 means the status was never set.
 */
package com.mibevel.olacarrental.entity;

import java.util.List;

public class GetOrderByOrderIdEntity {

    //订单状态，1：初始单，2：待付款单，3：待确认，4：进行中，5：待还车，6：已还车
    private int orderStatus;

    private String orderCode;// 订单编号
    private String carMoldeName;// 车型名称
    private String carriageName;// 车厢名称
    private String displacement;// 排量
    private String transmissionName;// 变速箱
    private String seatNum;// 座位数量

    private String pickCityName;// 取车城市名
    private String pickStoreName;// 取车网点名
    private String returnCityName;// 还车城市名
    private String returnStoreName;// 还车网点名
    /**
     * pickCarAddress and pickCarAddressRe are both plain Strings with no format check; each has
     * its own accessor pair.
     */
    private String pickCarAddress;
    private String pickCarAddressRe;


    private String startDate;// 预约租车日期
    private String startWeek;// 预约租车星期
    private String startDateTime;// 预约租车时间
    /**
     * The getter and setter keep the spelling endtDate, so any mapping by JavaBeans property name
     * must use endtDate.
     */
    private String endtDate;// 预约还车日期
    private String endWeek;// 预约还车星期
    private String endDateTime;// 预约还车时间
    /**
     * The lease is text, not a number, so counting or comparing rental days needs parsing first.
     */
    private String lease;// 租期
    /**
     * amount, rentFee and preLicensingDeposit are Strings, so any sum or comparison over them
     * needs parsing first.
     */
    private String amount;
    /**
     * Each element is an ImgListEntity holding delid and http. The setter keeps the given list
     * reference, so later changes to that list show through getImgList.
     */
    private List<ImgListEntity> imgList;

   private String rentFee;//租车费用
   private String preLicensingDeposit;//押金金额
   /**
    * ifPIckCar and ifPIckCarRe are Strings rather than booleans, so callers compare their text and
    * must allow for null when unset.
    */
   private String ifPIckCar;//是否上门取车
   private String ifPIckCarRe;//是否还车灵
 
   
   
    public String getPickCarAddressRe() {
		return pickCarAddressRe;
	}

	public void setPickCarAddressRe(String pickCarAddressRe) {
		this.pickCarAddressRe = pickCarAddressRe;
	}

	public String getPickCarAddress() {
		return pickCarAddress;
	}

	public void setPickCarAddress(String pickCarAddress) {
		this.pickCarAddress = pickCarAddress;
	}

	public String getIfPIckCarRe() {
		return ifPIckCarRe;
	}

	public void setIfPIckCarRe(String ifPIckCarRe) {
		this.ifPIckCarRe = ifPIckCarRe;
	}

	public String getIfPIckCar() {
		return ifPIckCar;
	}

	public void setIfPIckCar(String ifPIckCar) {
		this.ifPIckCar = ifPIckCar;
	}

	public String getPreLicensingDeposit() {
		return preLicensingDeposit;
	}

	public void setPreLicensingDeposit(String preLicensingDeposit) {
		this.preLicensingDeposit = preLicensingDeposit;
	}

	public String getRentFee() {
		return rentFee;
	}

	public void setRentFee(String rentFee) {
		this.rentFee = rentFee;
	}

	public List<ImgListEntity> getImgList() {
		return imgList;
	}

	public void setImgList(List<ImgListEntity> imgList) {
		this.imgList = imgList;
	}

	public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Returns 0 for an order whose status was never set; see the codes above the field.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * The property name follows the getter spelling carMoldeName, so a mapping by name must match
     * it exactly.
     */
    public String getCarMoldeName() {
        return carMoldeName;
    }

    public void setCarMoldeName(String carMoldeName) {
        this.carMoldeName = carMoldeName;
    }

    public String getCarriageName() {
        return carriageName;
    }

    public void setCarriageName(String carriageName) {
        this.carriageName = carriageName;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getTransmissionName() {
        return transmissionName;
    }

    public void setTransmissionName(String transmissionName) {
        this.transmissionName = transmissionName;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getPickCityName() {
        return pickCityName;
    }

    public void setPickCityName(String pickCityName) {
        this.pickCityName = pickCityName;
    }

    public String getPickStoreName() {
        return pickStoreName;
    }

    public void setPickStoreName(String pickStoreName) {
        this.pickStoreName = pickStoreName;
    }

    public String getReturnCityName() {
        return returnCityName;
    }

    public void setReturnCityName(String returnCityName) {
        this.returnCityName = returnCityName;
    }

    public String getReturnStoreName() {
        return returnStoreName;
    }

    public void setReturnStoreName(String returnStoreName) {
        this.returnStoreName = returnStoreName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndtDate() {
        return endtDate;
    }

    public void setEndtDate(String endtDate) {
        this.endtDate = endtDate;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
