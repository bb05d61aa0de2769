/*
 * Serializable holder of pick-up and return details: cities, stores, addresses, dates, weekdays,
 * times and door-to-door flags. Because it is Serializable, it can be put in an Intent or Bundle.
 * Every field is a String that stays null until its setter runs, and no method checks or converts
 * a value. Fields ending in Re are the return-side partners of the pick-up fields, as the comments
 * on isStore and isStoreRe show.
 */
package com.mibevel.olacarrental.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * renaming fields changes the serialized form.
 */
public class GetPriceBeforeBean implements Serializable {
    private String pickCityName;
    private String restoreId;
    private String returnCityName;
    private String pickStoreName;
    private String returnStoreName;
    /**
     * startDate, startWeek and startTimeD are independent of startTime and endTime. Setting one
     * does not update the others, so callers must keep them consistent.
     */
    private String startDate;
    private String startWeek;
    private String startTimeD;

    public String getRestoreId() {
        return restoreId;
    }

    public void setRestoreId(String restoreId) {
        this.restoreId = restoreId;
    }

    public String getPickCityName() {
        return pickCityName;
    }

    public void setPickCityName(String pickCityName) {
        this.pickCityName = pickCityName;
    }

    public String getReturnCityName() {
        return returnCityName;
    }

    public void setReturnCityName(String returnCityName) {
        this.returnCityName = returnCityName;
    }

    public String getPickStoreName() {
        return pickStoreName;
    }

    public void setPickStoreName(String pickStoreName) {
        this.pickStoreName = pickStoreName;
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

    public String getStartTimeD() {
        return startTimeD;
    }

    public void setStartTimeD(String startTimeD) {
        this.startTimeD = startTimeD;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public String getEndTimeD() {
        return endTimeD;
    }

    public void setEndTimeD(String endTimeD) {
        this.endTimeD = endTimeD;
    }

    public String getPickCarAddressRe() {
        return pickCarAddressRe;
    }

    public void setPickCarAddressRe(String pickCarAddressRe) {
        this.pickCarAddressRe = pickCarAddressRe;
    }

    //还车城市
    private String returnCityId;
    //取车区域
    private String cityId;
    //标识
    private String changeFlag;
    //取车门店
    private String storeId;
    //取车开始时间
    private String startTime;
    //结束时间
    private String endTime;
    //取车地点 付费/免费
    private String isStore;
    //还车地点 付费/免费
    private String isStoreRe;

    /**
     * endDate, endWeek and endTimeD mirror the start-side trio and are declared below their
     * accessors; field order has no effect on behavior.
     */
    private String endDate;
    private String endWeek;
    private String endTimeD;

    public String getPickCarAddress() {
        return pickCarAddress;
    }

    public void setPickCarAddress(String pickCarAddress) {
        this.pickCarAddress = pickCarAddress;
    }

    /**
     * pickCarAddress and pickCarAddressRe pair with isStore and isStoreRe, one for each side of
     * the trip; nothing here requires an address to be set when a flag is.
     */
    private String pickCarAddress;
    private String pickCarAddressRe;

    public String getReturnCityId() {
        return returnCityId;
    }

    public void setReturnCityId(String returnCityId) {
        this.returnCityId = returnCityId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getChangeFlag() {
        return changeFlag;
    }

    public void setChangeFlag(String changeFlag) {
        this.changeFlag = changeFlag;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsStore() {
        return isStore;
    }

    public void setIsStore(String isStore) {
        this.isStore = isStore;
    }

    public String getIsStoreRe() {
        return isStoreRe;
    }

    public void setIsStoreRe(String isStoreRe) {
        this.isStoreRe = isStoreRe;
    }


    //是否取车上门
    private String ifPIckCar;
    //是否换/还车上门
    private String ifPIckCarRe;
    //标签
    private String takePoint;
    //标签
    private String rePoint;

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

    /**
     * takePoint and rePoint are free text with no link to any other field in the class.
     */
    public String getTakePoint() {
        return takePoint;
    }

    public void setTakePoint(String takePoint) {
        this.takePoint = takePoint;
    }

    public String getRePoint() {
        return rePoint;
    }

    public void setRePoint(String rePoint) {
        this.rePoint = rePoint;
    }
}
