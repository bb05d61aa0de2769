/*
 * Plain holder for one order's details: id, code and status, car model, seating, carriage, engine
 * and transmission text, original start and end times, lease, pick-up and return cities, stores
 * and addresses, and the door-to-door flags. Every field is a String left null until its setter
 * runs, and no method validates or combines them. Unlike the classes in the bean package, it does
 * not implement Serializable.
 */
package com.mibevel.olacarrental.entity;

/**
 * There is no equals or hashCode override, so two instances with the same orderCode are different
 * keys in a HashMap or HashSet.
 */
public class AllOrderContentEntity {
    private String pickCarAddress;

    public String getPickCarAddress() {
        return pickCarAddress;
    }

    public void setPickCarAddress(String pickCarAddress) {
        this.pickCarAddress = pickCarAddress;
    }

    public String getPickCarAddressRe() {
        return pickCarAddressRe;
    }

    public void setPickCarAddressRe(String pickCarAddressRe) {
        this.pickCarAddressRe = pickCarAddressRe;
    }

    private String pickCarAddressRe;

    /**
     * ifPIckCar and ifPIckCarRe are text flags for the pick-up and return sides, spelled like the
     * same pair in GetPriceBeforeBean.
     */
    public String getIfPIckCar() {
        return ifPIckCar;
    }

    public void setIfPIckCar(String ifPIckCar) {
        this.ifPIckCar = ifPIckCar;
    }

    public String getIfPIckCarRe() {
        return ifPIckCarRe;
    }

    public void setIfPIckCarRe(String ifPIckCarRe) {
        this.ifPIckCarRe = ifPIckCarRe;
    }

    //是否取车上门
    private String ifPIckCar;
    //是否换/还车上门
    private String ifPIckCarRe;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * id and orderCode are separate fields, and nothing here keeps them in step.
     */
    private String id;

    /**
     * 载客量
     */
    private String seatNum;
    private String orderCode;
    /**
     * 订单状态
     */
    private String orderStatus;
    private String carriageName;

    /**
     * 车型名称
     */
    private String opeCarModelName;

    private String displacement;

    public String getTransmissionName() {
        return transmissionName;
    }

    public void setTransmissionName(String transmissionName) {
        this.transmissionName = transmissionName;
    }

    private String transmissionName;
    /**
     * oriStarTime and oriEndTime hold text in whatever format the caller supplies; no parsing or
     * start-before-end check happens here.
     */
    private String oriStarTime;

    public String getOriStarTime() {
        return oriStarTime;
    }

    public void setOriStarTime(String oriStarTime) {
        this.oriStarTime = oriStarTime;
    }

    public String getOriEndTime() {
        return oriEndTime;
    }

    public void setOriEndTime(String oriEndTime) {
        this.oriEndTime = oriEndTime;
    }


    private String oriEndTime;
    /**
     * lease is a String here, while BaseFeeEntity stores lease as an int, so copying a value
     * between them needs a conversion.
     */
    private String lease;

    public String getLease() {
        return lease;
    }

    public void setLease(String lease) {
        this.lease = lease;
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

    private String pickCityName;
    private String pickStoreName;
    private String returnCityName;
    private String returnStoreName;

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOpeCarModelName() {
        return opeCarModelName;
    }

    public void setOpeCarModelName(String opeCarModelName) {
        this.opeCarModelName = opeCarModelName;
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

    /**
     * displacement is text, as in AllCarEntity.list, so its units and number format are whatever
     * the caller stored.
     */
    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }
}
