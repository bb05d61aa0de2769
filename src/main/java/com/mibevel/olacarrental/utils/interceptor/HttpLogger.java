package com.mibevel.olacarrental.utils.interceptor;

import com.mibevel.olacarrental.utils.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Hands the HTTP log lines to LogUtil.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtil.d("HttpLogger", message);
    }
}
