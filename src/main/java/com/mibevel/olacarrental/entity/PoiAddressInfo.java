package com.mibevel.olacarrental.entity;

/**
 * An address found by a search.
 */
public class PoiAddressInfo {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
