/*
 * Shows the refund rules, opened through openActivity. Its only listener is the header back
 * button, and a tap there closes the screen.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.base.BaseActivity;

/**
 * 退款说明: the refund rules, as text.
 */
public class Activity_RefundExplanation extends BaseActivity {

    public static void openActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, Activity_RefundExplanation.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_refundexplanation;
    }

    @Override
    public void initView() {
        ImageButton headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headerback_imgbtn.setOnClickListener(this);
        ((TextView) toFindView(R.id.headertitle_tv)).setText("退款说明");
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        // Any click finishes, since the back button is the only view given a listener in initView.
        finish();
    }
}
