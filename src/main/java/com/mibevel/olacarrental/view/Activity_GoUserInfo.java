/*
 * Shows the member's ID-card and driver verification states and sends each row to the matching
 * screen. Every onResume posts to the member endpoint. A code-1 reply is stored in memberEntity,
 * and processData turns statuses 0, 1 and 2 into text labels; other codes show the server's
 * message as a toast. widgetClick reads memberEntity, so the two status rows do nothing until a
 * reply arrives. Because the page fetches again on each resume, the labels are refreshed after
 * returning from the screens it opens.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultData;
import com.mibevel.olacarrental.entity.GetMemberByIdEntity;
import com.mibevel.olacarrental.utils.TextUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 个人资料信息
 */
public class Activity_GoUserInfo extends BaseActivity {

    private ImageButton mHeaderback_imgbtn;
    private TextView mHeadertitle_tv;
    private TextView mIdCardStatus_Tv;
    private TextView mDriverStatus_Tv;
    private RelativeLayout mContact_Rela;

    private GetMemberByIdEntity memberEntity;

    /**
     * Passes an empty bundle, since the page takes no input; initParms is empty to match.
     */
    public static void openActivity(Activity mActivity){
        Intent intent=new Intent(mActivity,Activity_GoUserInfo.class);
        Bundle bundle=new Bundle();


        intent.putExtras(bundle);

        mActivity.startActivity(intent);
    }


    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        initMemberData();
    }

    /**
     * 初始化信息
     */
    private void initMemberData(){
        OkHttpUtils
                .post()
                .url("https://rental-api.example/api2/getMemberById")
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultData<GetMemberByIdEntity>>(this, false) {
                    @Override
                    public void onResponse(ResultData<GetMemberByIdEntity> response, int id) {
                        if (response.getCode() ==1 ) {
                            // getData may be null here, and processData then leaves the labels
                            // untouched.
                            memberEntity=response.getData();
                            processData();
                           }else{
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_gouserinfo;
    }

    @Override
    public void initView() {
        mHeaderback_imgbtn = toFindView(R.id.headerback_imgbtn);
        mHeaderback_imgbtn.setOnClickListener(this);
        mHeadertitle_tv = toFindView(R.id.headertitle_tv);
        mHeadertitle_tv.setText("个人资料");

        mIdCardStatus_Tv=toFindView(R.id.idCardStatus_Tv);
        mIdCardStatus_Tv.setOnClickListener(this);

        mDriverStatus_Tv=toFindView(R.id.driverStatus_Tv);
        mDriverStatus_Tv.setOnClickListener(this);

        mContact_Rela=toFindView(R.id.contact_Rela);
        mContact_Rela.setOnClickListener(this);


    }

    private void processData(){
        if (memberEntity!=null){
            // Statuses 0, 1 and 2 map to three labels. Any other value matches no case and keeps
            // the current text.
            if (!TextUtils.isEmpty(memberEntity.getFirstCardStatus()+"")){
                switch (memberEntity.getFirstCardStatus()){
                    case 0:
                        mIdCardStatus_Tv.setText("待完成");
                        break;
                    case 1:
                        mIdCardStatus_Tv.setText("待认证");
                        break;
                    case 2:
                        mIdCardStatus_Tv.setText("已认证");
                        break;
                }

            }

            // The driver status label uses the same three-way mapping.
            if (!TextUtils.isEmpty(memberEntity.getSecondCardStatus()+"")){
                switch (memberEntity.getSecondCardStatus()){
                    case 0:
                        mDriverStatus_Tv.setText("待完成");
                        break;
                    case 1:
                        mDriverStatus_Tv.setText("待认证");
                        break;
                    case 2:
                        mDriverStatus_Tv.setText("已认证");
                        break;
                }

            }

        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.headerback_imgbtn:
                finish();
                break;
            case R.id.idCardStatus_Tv:
                //0待完成  1 待认证  2 已认证
                if (memberEntity==null){
                    break;
                }
                // Status 0 opens Activity_AuthenIDCard with "1". Statuses 1 and 2 both open
                // Activity_CheckIdInfo with the whole member record. Any other value opens
                // nothing.
                if (memberEntity.getFirstCardStatus()==0){
                    Activity_AuthenIDCard.openActivity(this,"1");
                }else if (memberEntity.getFirstCardStatus()==2||memberEntity.getFirstCardStatus()==1){
                    Activity_CheckIdInfo.openActivity(this,memberEntity);

                }
                break;
            case R.id.driverStatus_Tv:
                if (memberEntity==null){
                    break;
                }
                // Status 0 opens Activity_AuthDriverInfo with the member's driver licence id.
                // Status 1 or 2 opens Activity_CheckDriverInfo with the record.
                if (memberEntity.getSecondCardStatus()==0){
                    Activity_AuthDriverInfo.openActivity(this,memberEntity.getDriverLicenseId());

                }else if (memberEntity.getSecondCardStatus()==2||memberEntity.getSecondCardStatus()==1){
                    Activity_CheckDriverInfo.openActivity(this,memberEntity);
                }
                break;
            case R.id.contact_Rela:
                // The contact row opens whether or not member data has loaded.
                Activity_ContactInfo.openActivity(this);
                break;

        }
    }
}
