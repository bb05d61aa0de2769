/*
 * Builds the test fixtures for the rental price flow: one car model, one search, and one plain
 * price. Each call makes a fresh object, so a test can change its copy without touching another
 * test's.
 */
package com.mibevel.olacarrental;

import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetCarmodelPriceMobEntity;
import com.mibevel.olacarrental.entity.GetPriceEntity;

/** The three objects the price flow hands from screen to screen, as a search would fill them. */
final class Samples {
    private Samples() {
    }

    static GetPriceEntity car() {
        GetPriceEntity car = new GetPriceEntity();
        car.setOpeCarModelId("101");
        car.setCarModelName("大众朗逸");
        car.setCarLevelId("1");
        car.setCarBrandId("1");
        car.setLease("2");
        car.setLeaseHours("0");
        car.setIfAble("1");
        car.setRentFee("199.00");
        return car;
    }

    static GetPriceBeforeBean search() {
        GetPriceBeforeBean bean = new GetPriceBeforeBean();
        bean.setCityId("1");
        bean.setPickCityName("北京");
        bean.setStoreId("11");
        bean.setPickStoreName("西站店");
        bean.setReturnCityId("1");
        bean.setReturnCityName("北京");
        bean.setRestoreId("11");
        bean.setReturnStoreName("西站店");
        // The span runs from 10:00 on 03-01 to 10:00 on 03-03, which is 48 hours, or two days,
        // matching lease "2". The display fields below repeat the same two ends, split into date,
        // weekday and time.
        bean.setStartTime("2030-03-01 10:00");
        bean.setEndTime("2030-03-03 10:00");
        bean.setStartDate("03月01日");
        bean.setStartWeek("周五");
        bean.setStartTimeD("10:00");
        bean.setEndDate("03月03日");
        bean.setEndWeek("周日");
        bean.setEndTimeD("10:00");
        bean.setChangeFlag("1");
        bean.setIfPIckCar("1");
        bean.setIfPIckCarRe("1");
        // Pick-up and return use the same city, store and point, so the search is a round trip
        // from one store.
        bean.setTakePoint("111");
        bean.setRePoint("111");
        return bean;
    }

    static GetCarmodelPriceMobEntity plainPrice() {
        GetCarmodelPriceMobEntity price = new GetCarmodelPriceMobEntity();
        price.setPackagesetId(-1);
        price.setPackagesetName("日租价");
        price.setRentFee("199.00");
        // The total is the daily rent times the two days of the search: 199.00 × 2 = 398.00.
        price.setRentFeeTotal("398.00");
        return price;
    }
}
