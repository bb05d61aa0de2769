/*
 * Shows a customer service screen whose header reads 客服. In this class the header back button is
 * the only view given this activity as its click listener, so widgetClick just finishes the
 * activity. openActivity starts it from any Activity without extras, which is why initParms has
 * nothing to read.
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
 * 客服
 */
public class Activity_CustomService extends BaseActivity {

    private TextView headertitle_tv;
    private ImageButton headerback_imgbtn;

    public static void openActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, Activity_CustomService.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_customservice;
    }

    @Override
    public void initView() {
        headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headerback_imgbtn.setOnClickListener(this);
        headertitle_tv = toFindView(R.id.headertitle_tv);
        headertitle_tv.setText("客服");
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        // Every click routed here closes the screen, because the back button is the only view
        // registered in this class.
        finish();
    }
}
