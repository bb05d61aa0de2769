/*
 * Shows a modal image captcha: a picture fetched by an HTTP POST, a field for typing its code, and
 * cancel and confirm actions. onCreate inflates the layout, wires the three clickable views to
 * onClick and loads the first image, and tapping the image loads a new one. Confirm hands the
 * typed text to the listener registered with setOnMyClickListener. Each successful image load also
 * writes the shared HTTP client's cookies to preferences under the key "user".
 */
package com.mibevel.olacarrental.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.utils.SpUtil;
import com.mibevel.olacarrental.utils.TextUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.CookieStore;

import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;

public class SmsCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * Cast to BaseActivity to show toasts, so the dialog must be built with a BaseActivity as its
     * context.
     */
    private Context mContext;
    private ImageView code_Img;
    private EditText code_Et;
    private TextView cancel_Tv, confirm_Tv;

    public SmsCodeDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_smscode);
        setCanceledOnTouchOutside(true);
        initView();
        // Runs after initView because the response callback draws into code_Img.
        refreshCodeImage();
    }

    /**
     * Needs setContentView to have run first, or every findViewById here returns null.
     */
    private void initView() {
        code_Et = findViewById(R.id.code_Et);
        cancel_Tv = findViewById(R.id.cancel_Tv);
        cancel_Tv.setOnClickListener(this);
        confirm_Tv = findViewById(R.id.confirm_Tv);
        confirm_Tv.setOnClickListener(this);
        //验证码Img
        code_Img = findViewById(R.id.code_Img);
        code_Img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.code_Img:
                refreshCodeImage();
                break;
            case R.id.cancel_Tv:
                dismiss();
                break;
            case R.id.confirm_Tv:
                // Empty input stops here with a toast. Confirm never dismisses the dialog, so
                // closing it after a valid code is up to the listener.
                if (TextUtils.isEmpty(code_Et.getText().toString())) {
                    ((BaseActivity) mContext).toastShort("请输入图形验证码");
                    return;
                }
                // setOnMyClickListener must have been called before confirm is tapped, since
                // myClickListener is used here directly.
                myClickListener.onConfirm(code_Et.getText().toString());
                break;
        }
    }

    private void refreshCodeImage() {
        OkHttpUtils.post()
                .url("https://common-api.rental.example/api2/captcha-image")
                .tag(this)
                .build()
                .execute(new BitmapCallback() {
                    // A failed request only shows a toast, and whatever image was already shown
                    // stays in place.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((BaseActivity) mContext).toastShort("网络请求失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        //拼接cookis
                        CookieJar cookieJar = OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
                        // Cookies can only be read through CookieJarImpl's store; with any other
                        // jar nothing is saved and only the image is updated.
                        if (cookieJar instanceof CookieJarImpl) {
                            //API 调用 impl 方法
                            CookieStore cookieStore = ((CookieJarImpl) cookieJar).getCookieStore();
                            List<Cookie> cookies = cookieStore.getCookies();

                            // Every non-null cookie of the shared client is joined as
                            // "name=value;" and written under the key "user".
                            StringBuilder user = new StringBuilder();
                            // For example, cookies a=1 and b=2 become "a=1;b=2;", which replaces
                            // the value stored by the previous load.
                            for (Cookie cookie : cookies) {
                                if (cookie != null) {
                                    user.append(cookie.name() + "=" + cookie.value() + ";");
                                }
                            }
                            //登录 存储 session
                            SpUtil.putString(mContext, "user", user.toString());
                        }
                        // A null bitmap falls back to the car_default drawable, so the view is not
                        // left blank.
                        if (response != null) {
                            code_Img.setImageBitmap(response);
                        } else {
                            code_Img.setImageDrawable(mContext.getResources()
                                    .getDrawable(R.drawable.car_default));
                        }
                    }
                });
    }

    /**
     * Receives the typed code on confirm and is set through setOnMyClickListener.
     */
    private MyClickListener myClickListener;

    public void setOnMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onConfirm(String code);
    }
}
