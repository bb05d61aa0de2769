/*
 * Stand-in for okhttputils' RequestCall (com.zhy:okhttputils, which no registry serves): sends the
 * POST through OkHttp off the main thread, as a form or, with files, as multipart, and hands the
 * result to the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(String url, Object tag, Map<String, String> params, List<PostFormBuilder.FileInput> files) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (PostFormBuilder.FileInput file : files) {
                String type = URLConnection.guessContentTypeFromName(file.filename);
                multipart.addFormDataPart(file.key, file.filename, RequestBody.create(
                        MediaType.parse(type != null ? type : "application/octet-stream"), file.file));
            }
            body = multipart.build();
        }
        request = new Request.Builder().url(url).tag(tag).post(body).build();
    }

    /**
     * A null callback throws here, where okhttputils falls back to its default callback; the id
     * handed to every callback is always 0, and file parts report no upload progress.
     */
    public <T> void execute(final Callback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onBefore(request, 0);
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliverError(mainHandler, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try (Response closing = response) {
                    // Unlike okhttputils, a cancelled call is not reported as an error first, and
                    // success is judged by isSuccessful alone, with no hook on the callback.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + call.request().url());
                    }
                    final T result = callback.parseNetworkResponse(response, 0);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                            callback.onAfter(0);
                        }
                    });
                } catch (Exception e) {
                    deliverError(mainHandler, callback, call, e);
                }
            }
        });
    }

    private static void deliverError(Handler mainHandler, final Callback<?> callback, final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }
}
