/*
 * Adds two headers to each request that passes through this OkHttp interceptor: a Cookie read by
 * SpUtil.getString under the key "user" (default ""), and a fixed Origin.
 */
package com.mibevel.olacarrental.utils.interceptor;

import android.content.Context;

import com.mibevel.olacarrental.utils.SpUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通用的HeadInterceptor
 */
public class CommonHeaderInterceptor implements Interceptor {
    private Context mContext;

    public CommonHeaderInterceptor(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The Cookie value is read again on every request, so a newly stored "user" value is used
        // from the next call on.
        Request request = chain.request().newBuilder()
                .addHeader("Cookie",SpUtil.getString(mContext,"user",""))
                .addHeader("Origin","https://rental-api.example/")
                .build();
        return chain.proceed(request);
    }
}
