/*
 * Form for the member's emergency contact. initView wires the back and save buttons. On save,
 * widgetClick checks that both name and phone are non-empty, then saveContact posts them. The
 * screen closes only when the server answers with code 1. Otherwise the server's message is shown
 * and the form stays open for another try.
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
import com.mibevel.olacarrental.utils.TextUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 紧急联系人: the member's emergency contact, name and phone.
 */
public class Activity_ContactInfo extends BaseActivity {
    /**
     * Read both on validation and again when the request parameters are built.
     */
    private EditText mEmeName_Et;
    private EditText mEmePhone_Et;

    public static void openActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, Activity_ContactInfo.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_contactinfo;
    }

    @Override
    public void initView() {
        ImageButton headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headerback_imgbtn.setOnClickListener(this);
        ((TextView) toFindView(R.id.headertitle_tv)).setText("紧急联系人");
        mEmeName_Et = toFindView(R.id.emeName_Et);
        mEmePhone_Et = toFindView(R.id.emePhone_Et);
        Button save_Btn = toFindView(R.id.save_Btn);
        save_Btn.setOnClickListener(this);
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
            case R.id.save_Btn:
                // Only emptiness is checked, so a name of spaces passes, and the phone has no
                // format check.
                if (TextUtils.isEmpty(mEmeName_Et.getText().toString())) {
                    toastShort("请输入紧急联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEmePhone_Et.getText().toString())) {
                    toastShort("请输入紧急联系人电话");
                    return;
                }
                // Runs only after both checks pass; each failure returns with a toast.
                saveContact();
                break;
        }
    }

    private void saveContact() {
        // tag(this) marks the request with this activity so it can be cancelled by that tag.
        OkHttpUtils.post()
                .url("https://api.carrental.example/api2/updMemberAndEmeMember")
                .addParams("emeName", mEmeName_Et.getText().toString())
                .addParams("emePhone", mEmePhone_Et.getText().toString())
                .tag(this)
                .build()
                .execute(new ResponseCallback<BaseBean>(this, true) {
                    // A network failure never reaches here; ResponseCallback shows its own toast
                    // then.
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Code 1 is success; anything else leaves the form open.
                        if (response.getCode() == 1) {
                            finish();
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }
}
