package com.mibevel.olacarrental.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Parses the JSON body into the full generic type the anonymous subclass names, e.g.
 * ResultData&lt;GetMemberByIdEntity&gt;. With showLoading a loading dialog stays up while the
 * request runs. A failed request is told to the user with a toast.
 */
public abstract class ResponseCallback<T> extends Callback<T> {
    private Context mContext;
    private boolean showLoading;
    private ProgressDialog loadingDialog;

    public ResponseCallback(Context context, boolean showLoading) {
        this.mContext = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onBefore(Request request, int id) {
        if (showLoading) {
            loadingDialog = ProgressDialog.show(mContext, null, "加载中...");
        }
    }

    @Override
    public void onAfter(int id) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return new Gson().fromJson(response.body().string(), type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
