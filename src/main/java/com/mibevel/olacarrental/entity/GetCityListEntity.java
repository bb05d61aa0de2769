/*
 * A city that has stores, with its id and display name, exposed through getters.
 */
package com.mibevel.olacarrental.entity;

/**
 * A city with stores.
 */
public class GetCityListEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
