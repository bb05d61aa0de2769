/*
 * Logs in with a phone number and an SMS code. The code button first checks the phone and opens a
 * picture-code dialog, and its confirm asks the server to send the SMS. The login button checks
 * the phone and the SMS field, then posts both. After a successful login, resource "2" looks up
 * the member's firstCardStatus and opens either identity authentication or the order form, passing
 * on the three carried objects. Any other resource just closes.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.BaseBean;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultData;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetCarmodelPriceMobEntity;
import com.mibevel.olacarrental.entity.GetMemberByIdEntity;
import com.mibevel.olacarrental.entity.GetPriceEntity;
import com.mibevel.olacarrental.utils.TextUtils;
import com.mibevel.olacarrental.view.dialog.SmsCodeDialog;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 登录页: a phone number and its SMS code, which is sent after the picture code is typed.
 * resource "1" closes after login; "2" goes on with the order like Activity_DetailOfCarInfo.
 */
public class Activity_Login extends BaseActivity {

    private ImageButton headerback_imgbtn;
    private TextView headertitle_tv;
    private EditText mPhone_Et;
    private EditText mSmsCode_Et;
    private TextView mGetCode_Tv;
    private Button mLogin_Btn;
    private SmsCodeDialog smsCodeDialog;

    /**
     * "2" means login interrupts an order; any other value or null just closes after login.
     */
    private String resource;
    /**
     * The three order objects are only read when resource is "2" and are handed on unchanged to
     * the next screen.
     */
    private GetPriceEntity responseBean;
    private GetPriceBeforeBean requestBean;
    private GetCarmodelPriceMobEntity dialogEntity;

    /**
     * The short form carries only resource, so the three order objects read back as null.
     */
    public static void openActivity(Activity mActivity, String resource) {
        Intent intent = new Intent(mActivity, Activity_Login.class);
        intent.putExtra("resource", resource);
        mActivity.startActivity(intent);
    }

    public static void openActivity(Activity mActivity, String resource, GetPriceEntity responseBean,
                                    GetPriceBeforeBean requestBean, GetCarmodelPriceMobEntity dialogEntity) {
        Intent intent = new Intent(mActivity, Activity_Login.class);
        Bundle bundle = new Bundle();
        bundle.putString("resource", resource);
        bundle.putSerializable("initResponse", responseBean);
        bundle.putSerializable("initRequest", requestBean);
        bundle.putSerializable("dialogEntity", dialogEntity);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            resource = parms.getString("resource");
            responseBean = (GetPriceEntity) parms.getSerializable("initResponse");
            requestBean = (GetPriceBeforeBean) parms.getSerializable("initRequest");
            dialogEntity = (GetCarmodelPriceMobEntity) parms.getSerializable("dialogEntity");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headerback_imgbtn.setOnClickListener(this);
        headertitle_tv = toFindView(R.id.headertitle_tv);
        headertitle_tv.setText("登录");
        mPhone_Et = toFindView(R.id.phone_Et);
        mSmsCode_Et = toFindView(R.id.smsCode_Et);
        mGetCode_Tv = toFindView(R.id.getCode_Tv);
        mGetCode_Tv.setOnClickListener(this);
        mLogin_Btn = toFindView(R.id.login_Btn);
        mLogin_Btn.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.headerback_imgbtn:
                finish();
                break;
            case R.id.getCode_Tv:
                // The picture-code dialog opens only for a well-formed number, so no SMS request
                // goes out for a bad phone.
                if (checkPhone()) {
                    showSmsCodeDialog();
                }
                break;
            case R.id.login_Btn:
                if (!checkPhone()) {
                    return;
                }
                // Only emptiness is checked here; the server decides whether the code is right.
                if (TextUtils.isEmpty(mSmsCode_Et.getText().toString())) {
                    toastShort("请输入短信验证码");
                    return;
                }
                login();
                break;
        }
    }

    /**
     * 手机号: eleven digits starting with 1.
     */
    private boolean checkPhone() {
        String phone = mPhone_Et.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toastShort("请输入手机号");
            return false;
        }
        // matches needs the whole text to fit: eleven digits starting with 1 pass, while ten
        // digits or a leading 2 fail.
        if (!phone.matches("1\\d{10}")) {
            toastShort("手机号格式有误");
            return false;
        }
        return true;
    }

    /**
     * 图形验证码 first; its confirm sends the SMS code.
     */
    private void showSmsCodeDialog() {
        // A new dialog on each tap; the field keeps the latest one so sendSmsCode can dismiss it.
        smsCodeDialog = new SmsCodeDialog(this);
        smsCodeDialog.setOnMyClickListener(new SmsCodeDialog.MyClickListener() {
            @Override
            public void onConfirm(String code) {
                sendSmsCode(code);
            }
        });
        smsCodeDialog.show();
    }

    private void sendSmsCode(String code) {
        OkHttpUtils.post()
                .url("https://common-api.rental.example/api2/sendSmsCode")
                .addParams("phone", mPhone_Et.getText().toString())
                .addParams("code", code)
                .tag(this)
                .build()
                .execute(new ResponseCallback<BaseBean>(this, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // The dialog closes only on success, so after a failure the user can enter
                        // the picture code again.
                        if (response.getCode() == 1) {
                            smsCodeDialog.dismiss();
                        }
                        // Shown on success and failure alike, so the user sees the server's own
                        // wording.
                        toastShort(response.getMsg());
                    }
                });
    }

    private void login() {
        OkHttpUtils.post()
                .url("https://bss-h5-api.carrental.example/api2/login")
                .addParams("phone", mPhone_Et.getText().toString())
                .addParams("smsCode", mSmsCode_Et.getText().toString())
                .tag(this)
                .build()
                .execute(new ResponseCallback<BaseBean>(this, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 1) {
                            // Only resource "2" goes on to the status check; this screen then
                            // closes inside that check instead of here.
                            if ("2".equals(resource)) {
                                checkIsFirstCardStatus();
                            } else {
                                finish();
                            }
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * As in Activity_DetailOfCarInfo: firstCardStatus 0 goes to authentication, 1 or 2 to the order.
     */
    private void checkIsFirstCardStatus() {
        // Runs without a loading dialog, since the login request just closed its own.
        OkHttpUtils.post()
                .url("https://bss-h5-api.carrental.example/api2/getMemberById")
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultData<GetMemberByIdEntity>>(this, false) {
                    @Override
                    public void onResponse(ResultData<GetMemberByIdEntity> response, int id) {
                        if (response.getCode() == 1 && response.getData() != null) {
                            if (response.getData().getFirstCardStatus() == 0) {
                                // Returns without finish, so this login screen stays under the
                                // authentication screen.
                                Activity_AuthenIDCard.openActivity(Activity_Login.this, responseBean, requestBean, dialogEntity);
                                return;
                            } else if (response.getData().getFirstCardStatus() == 2 || response.getData().getFirstCardStatus() == 1) {
                                Activity_AddOrder.openActivity(Activity_Login.this, responseBean, requestBean, dialogEntity);
                            }
                        } else {
                            toastShort(response.getMsg());
                        }
                        // Reached on the order path, on an unmatched status and on a failed
                        // lookup, so in those cases the screen closes.
                        finish();
                    }
                });
    }
}
