/*
 * Shows a member's identity document fields without editing. openActivity passes the member entity
 * as the "memberEntity" extra, initParms reads it back, and initView maps the card type code to a
 * label and fills the rest. Status 2 reads as verified (已认证) and any other value as pending (待认证).
 * Any click finishes the screen.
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
 * 查看身份认证: the stored identity document, read only.
 */
public class Activity_CheckIdInfo extends BaseActivity {
    /**
     * Indexed by the card type code: 1 ID card, 2 Taiwan residents' permit, 3 Hong Kong and Macau
     * residents' permit, 4 foreign passport; index 0 is a placeholder.
     */
    private static final String[] CARD_TYPES = {"", "身份证", "台湾居民来往大陆通行证", "港澳居民来往大陆通行证", "外籍护照"};

    /**
     * Null when the extra is absent; initView then shows only the header.
     */
    private GetMemberByIdEntity memberEntity;

    public static void openActivity(Activity mActivity, GetMemberByIdEntity memberEntity) {
        Intent intent = new Intent(mActivity, Activity_CheckIdInfo.class);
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
        return R.layout.activity_checkidinfo;
    }

    @Override
    public void initView() {
        ImageButton headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headerback_imgbtn.setOnClickListener(this);
        ((TextView) toFindView(R.id.headertitle_tv)).setText("身份认证");
        if (memberEntity != null) {
            // The range check keeps a bad code from indexing outside the array: 2 gives the Taiwan
            // permit label, 0 or 7 gives "".
            int cardType = memberEntity.getCardType();
            ((TextView) toFindView(R.id.cardType_Tv)).setText(cardType > 0 && cardType < CARD_TYPES.length ? CARD_TYPES[cardType] : "");
            ((TextView) toFindView(R.id.cardName_Tv)).setText(memberEntity.getName());
            ((TextView) toFindView(R.id.cardNo_Tv)).setText(memberEntity.getIdCard());
            ((TextView) toFindView(R.id.validity_Tv)).setText(memberEntity.getValidityE());
            ((TextView) toFindView(R.id.status_Tv)).setText(memberEntity.getFirstCardStatus() == 2 ? "已认证" : "待认证");
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        finish();
    }
}
