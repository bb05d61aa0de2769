package com.mibevel.olacarrental.utils;

public class TextUtils {
    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
