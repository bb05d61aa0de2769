/*
 * Creates a Baidu location client bound to the given context and keeps it.
 */
package com.mibevel.olacarrental.service;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * 百度定位服务: holds the location client.
 */
public class LocationService {
    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }
}
