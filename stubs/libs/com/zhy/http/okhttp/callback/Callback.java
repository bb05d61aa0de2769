/*
 * Stand-in for okhttputils' Callback (com.zhy:okhttputils, which no registry serves): parses the
 * response off the main thread, then reports it on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** On the main thread, before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** On the main thread, after onResponse or onError. */
    public void onAfter(int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
