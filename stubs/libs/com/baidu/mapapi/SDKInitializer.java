/*
 * Plain stand-in for Baidu's map SDK (a map renderer no registry serves): nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
