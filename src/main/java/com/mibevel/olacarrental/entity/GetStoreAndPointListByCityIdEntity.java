/*
 * A store in a city, with its pick-up point id, name, address and opening start and end times, all
 * held as strings and exposed through getters.
 */
package com.mibevel.olacarrental.entity;

/**
 * A store of a city, with its pick-up point and opening hours.
 */
public class GetStoreAndPointListByCityIdEntity {
    private String id;
    private String pointId;
    private String storeName;
    private String address;
    /**
     * Kept as raw text; nothing here parses or checks the time format.
     */
    private String starTime;
    private String endTime;

    public String getId() {
        return id;
    }

    public String getPointId() {
        return pointId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getStarTime() {
        return starTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
