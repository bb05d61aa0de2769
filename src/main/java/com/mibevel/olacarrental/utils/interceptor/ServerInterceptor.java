package com.mibevel.olacarrental.utils.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request to the rental server given by the setting (e.g. http://127.0.0.1:8080),
 * keeping its path, body and headers. Without a setting the URLs stay as written.
 */
public class ServerInterceptor implements Interceptor {
    private HttpUrl server;

    public ServerInterceptor(String server) {
        this.server = server == null ? null : HttpUrl.parse(server);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (server == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
