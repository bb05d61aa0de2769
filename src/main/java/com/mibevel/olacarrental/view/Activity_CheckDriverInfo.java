/*
 * Shows a member's driving licence fields without editing. openActivity puts the member entity
 * into the intent under "memberEntity", initParms reads it back from the same key, and initView
 * writes its fields into text views. With no entity only the header is filled. The back button is
 * the only click listener, and any click finishes the screen.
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
import com.mibevel.olacarrental.entity.GetMemberByIdEntity;

/**
 * 查看驾驶认证: the stored driving licence, read only.
 */
public class Activity_CheckDriverInfo extends BaseActivity {
    /* driverLicenseType 1 A, 2 B, 3 C1, 4 C2, as Activity_AuthDriverInfo sends it */
    private static final String[] LICENCE_TYPES = {"", "A", "B", "C1", "C2"};

    /**
     * Null when the screen opens without the "memberEntity" extra; initView then leaves the fields
     * empty.
     */
    private GetMemberByIdEntity memberEntity;

    public static void openActivity(Activity mActivity, GetMemberByIdEntity memberEntity) {
        Intent intent = new Intent(mActivity, Activity_CheckDriverInfo.class);
        // The entity travels as a Serializable extra, so it must implement Serializable.
        intent.putExtra("memberEntity", memberEntity);
        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            memberEntity = (GetMemberByIdEntity) parms.getSerializable("memberEntity");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_checkdriverinfo;
    }

    @Override
    public void initView() {
        ImageButton headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headerback_imgbtn.setOnClickListener(this);
        ((TextView) toFindView(R.id.headertitle_tv)).setText("驾驶认证");
        if (memberEntity != null) {
            // Codes outside 1 to 4 show an empty type: 3 gives "C1", while 0 or 5 gives "".
            int type = memberEntity.getDriverLicenseType();
            ((TextView) toFindView(R.id.cardType_Tv)).setText(type > 0 && type < LICENCE_TYPES.length ? LICENCE_TYPES[type] : "");
            ((TextView) toFindView(R.id.cardNo_Tv)).setText(memberEntity.getDriverLicenseId());
            ((TextView) toFindView(R.id.cardName_Tv)).setText(memberEntity.getDriverLicenseNumber());
            ((TextView) toFindView(R.id.validity_Tv)).setText(memberEntity.getValidityofdriverlicenseE());
            ((TextView) toFindView(R.id.status_Tv)).setText(memberEntity.getSecondCardStatus() == 2 ? "已认证" : "待认证");
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        // No switch: the back button is the only view that calls this.
        finish();
    }
}
