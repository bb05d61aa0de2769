/*
 * Plain stand-in for Baidu's location client (a location device no registry serves).
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    public LocationClient(Context context) {
    }
}
