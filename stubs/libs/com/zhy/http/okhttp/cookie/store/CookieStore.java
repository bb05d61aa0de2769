/*
 * Stand-in for okhttputils' CookieStore (com.zhy:okhttputils, which no registry serves).
 */
package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void add(HttpUrl url, List<Cookie> cookies);

    List<Cookie> get(HttpUrl url);

    /** Every stored cookie, of all hosts. */
    List<Cookie> getCookies();
}
