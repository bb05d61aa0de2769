/*
 * Shows the order-confirmation screen for a car rental and submits the order. openActivity packs
 * three serializable beans into the intent, and initParms unpacks them into fields that every
 * later method reads, so they must be set before initView or doBusiness runs. initView binds
 * views, fills the car, pickup and return details, and starts a member lookup; doBusiness asks for
 * the first price quote. initOrderData rebuilds the shared paramsMap, posts it, and
 * ProcessResponse renders the fee breakdown; toggling the checkbox repeats that quote. submitOrder
 * posts its own parameter map, and on success mCountHandler runs a three-step countdown, then
 * broadcasts "goHome" and finishes.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.BaseBean;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultData;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetCarmodelPriceMobEntity;
import com.mibevel.olacarrental.entity.GetMemberByIdEntity;
import com.mibevel.olacarrental.entity.GetOriOrderPriceEntity;
import com.mibevel.olacarrental.entity.GetPriceEntity;
import com.mibevel.olacarrental.utils.TextUtils;
import com.mibevel.olacarrental.view.dialog.AddOrderSuccessDialog;
import com.mibevel.olacarrental.view.dialog.ModifyOrderDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 提交订单页
 */

public class Activity_AddOrder extends BaseActivity {

    /**
     * Supplies the trip choices: dates and times, pickup and return types ("1" or "2"), city,
     * store and point ids, and delivery addresses.
     */
    private GetPriceBeforeBean requestBean;
    /**
     * Supplies the car model name, image, level, brand and model ids, and the lease length in days
     * and hours.
     */
    private GetPriceEntity responseBean;

    private ImageView mCar_Img;
    private TextView mCarName_Tv;
    private TextView mPickType_Tv;
    private TextView mPickDate_Tv;
    private TextView mPickTime_Tv;
    private TextView mPickAddress_Tv;
    private TextView mReturnType_Tv;
    private TextView mReturnDate_Tv;
    private TextView mReturnTime_Tv;
    private TextView mReturnAddress_Tv;
    private TextView mDayRentPay_Tv;

    private TextView mUserName_Tv;
    private TextView mIdCardNo_Tv;
    private TextView mPhone_Tv;
    private TextView mRentCashT_Tv;
    private TextView mRentCash_Tv;
    private TextView mBaseServiceT_Tv;
    private TextView mBaseService_Tv;
    private TextView mReparationFeeT_Tv;
    private TextView mNoDeductiblesFeeT_Tv;
    private TextView mNoDeductiblesFee_Tv;
    private TextView mPreLicensingDeposit_Tv;
    private TextView mCashT_Tv;
    private TextView mTimeOut_Tv;
    private TextView mTimeOutFee_Tv;
    private TextView mTimeOutFeeT_Tv;
    private TextView mPickCarFee_Tv;
    private TextView mPickCarFeeT_Tv;

    private TextView mPackagesetName_Tv;

    private CheckBox mCheckbox;
    private ImageButton headerback_imgbtn;
    private TextView headertitle_tv;
    private Button mAddOrder_Btn;
    private TextView mBaseService;
    private TextView mNoDeductiblesFee;
    private ConstraintLayout mDiffReturn_constraintLayout;
    private TextView mDiffeReturnFeeT_Tv;
    /**
     * "1" while the checkbox is checked and "0" otherwise; sent as noDeductiblesFeeA in the quote
     * and as abatement in the order.
     */
    private String noDeductiblesFeeA = "0";
    /**
     * Both info dialogs are built on the first tap and then reused, so each text is set only once.
     */
    private ModifyOrderDialog NoDeductiblesFeeDialog;
    private ModifyOrderDialog BaseServiceDialog;
    /**
     * Shared between initRequestParams and initOrderData; every key is put again on each rebuild,
     * so a quote never carries a stale flag.
     */
    private HashMap<String,String> paramsMap = new HashMap<>();
    private AddOrderSuccessDialog successDialog;
    /**
     * Decremented by mCountHandler once per message; reaching 0 closes the dialog and the screen.
     */
    private int countSeconds = 3;//倒计时3秒一次
    /**
     * Set only when initMemberData succeeds; until then submitOrder sends an empty memberId.
     */
    private String memberId;
    /**
     * Supplies the rent fee, the rent total and the package name and id; a package id of -1
     * selects changeFlag "2" in both requests.
     */
    private GetCarmodelPriceMobEntity dialogEntity;
    /**
     * Keys used here must match the ones initParms reads: "dialogEntity", "initResponse" and
     * "initRequest".
     */
    public static void openActivity(Activity mActivity, GetPriceEntity responseBean, GetPriceBeforeBean requestBean,
                                    GetCarmodelPriceMobEntity dialogEntity) {
        Intent intent = new Intent(mActivity, Activity_AddOrder.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dialogEntity",dialogEntity);
        bundle.putSerializable("initResponse", responseBean);
        bundle.putSerializable("initRequest", requestBean);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    /**
     * Casts each extra back to its bean type; when parms is null, all three fields keep their null
     * defaults.
     */
    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            dialogEntity = (GetCarmodelPriceMobEntity) parms.getSerializable("dialogEntity");
            responseBean = (GetPriceEntity) parms.getSerializable("initResponse");
            requestBean = (GetPriceBeforeBean) parms.getSerializable("initRequest");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_addorder;
    }

    /**
     * Clicks on the back button, the two info labels and the submit button are routed through this
     * activity as the listener and handled in widgetClick.
     */
    @Override
    public void initView() {

        mDayRentPay_Tv = toFindView(R.id.dayRentPay_Tv);
        mPickCarFee_Tv = toFindView(R.id.pickCarFee_Tv);
        mPickCarFeeT_Tv = toFindView(R.id.pickCarFeeT_Tv);
        mDiffReturn_constraintLayout = toFindView(R.id.diffReturn_constraintLayout);
        mDiffeReturnFeeT_Tv = toFindView(R.id.diffeReturnFeeT_Tv);

        headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headerback_imgbtn.setOnClickListener(this);
        headertitle_tv = toFindView(R.id.headertitle_tv);
        headertitle_tv.setText(getResources().getString(R.string.submitOrder));

        mUserName_Tv = toFindView(R.id.userName_Tv);
        mIdCardNo_Tv = toFindView(R.id.idCardNo_Tv);
        mPhone_Tv = toFindView(R.id.phone_Tv);
        mCar_Img = toFindView(R.id.car_Img);
        mCarName_Tv = toFindView(R.id.carName_Tv);
        mPickType_Tv = toFindView(R.id.pickType_Tv);
        mPickDate_Tv = toFindView(R.id.pickDate_Tv);
        mPickTime_Tv = toFindView(R.id.pickTime_Tv);
        mPickAddress_Tv = toFindView(R.id.pickAddress_Tv);
        mReturnType_Tv = toFindView(R.id.returnType_Tv);
        mReturnDate_Tv = toFindView(R.id.returnDate_Tv);
        mReturnTime_Tv = toFindView(R.id.returnTime_Tv);
        mReturnAddress_Tv = toFindView(R.id.returnAddress_Tv);
        mRentCashT_Tv = toFindView(R.id.rentCashT_Tv);
        mRentCash_Tv = toFindView(R.id.rentCash_Tv);
        mBaseServiceT_Tv = toFindView(R.id.baseServiceT_Tv);
        mBaseService_Tv = toFindView(R.id.baseService_Tv);
        mBaseService = toFindView(R.id.baseService);
        mBaseService.setOnClickListener(this);
        mNoDeductiblesFee = toFindView(R.id.noDeductiblesFee);
        mNoDeductiblesFee.setOnClickListener(this);
        mReparationFeeT_Tv = toFindView(R.id.reparationFeeT_Tv);
        mCheckbox = toFindView(R.id.checkbox);
        mNoDeductiblesFeeT_Tv = toFindView(R.id.noDeductiblesFeeT_Tv);
        mNoDeductiblesFee_Tv = toFindView(R.id.noDeductiblesFee_Tv);
        mCashT_Tv = toFindView(R.id.cashT_Tv);
        mPreLicensingDeposit_Tv = toFindView(R.id.preLicensingDeposit_Tv);

        mTimeOut_Tv = toFindView(R.id.timeOut_Tv);
        mTimeOutFeeT_Tv = toFindView(R.id.timeOutFeeT_Tv);
        mTimeOutFee_Tv = toFindView(R.id.timeOutFee_Tv);

        mPackagesetName_Tv = toFindView(R.id.packagesetName_Tv);

        mAddOrder_Btn = toFindView(R.id.addOrder_Btn);
        mAddOrder_Btn.setOnClickListener(this);
        // Either branch ends in initOrderData, which rebuilds paramsMap itself, so each toggle
        // sends a fresh quote with the new flag.
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    noDeductiblesFeeA = "1";
                    initOrderData();
                } else {
                    noDeductiblesFeeA = "0";
                    initRequestParams();
                    initOrderData();
                }
            }
        });
        // Only the static details and the member lookup start here; the first price quote comes
        // from doBusiness.
        initCarData();
        initMemberData();
    }

    /**
     * Fills the car and trip labels from the beans alone, with no network call.
     */
    private void initCarData() {
        if (!TextUtils.isEmpty(responseBean.getCarmodelimage())) {
            // Expects a value with a comma-separated prefix, such as a data URI header; index 1 is
            // the Base64 text after the first comma and before any second comma.
            byte[] decodedString = Base64.decode(responseBean.getCarmodelimage().split(",")[1], Base64.DEFAULT);
            // Only an exception thrown by the Glide call itself falls back to the default car
            // image.
            try {
                Glide.with(mContext).load(decodedString).thumbnail(0.1f).priority(Priority.HIGH).into(mCar_Img);
            } catch (Exception e) {
                mCar_Img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_default));
            }
        } else {
            mCar_Img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_default));
        }
        mCarName_Tv.setText(responseBean.getCarModelName());
        //取还类型
        if (!TextUtils.isEmpty(requestBean.getIfPIckCar())) {
            if (requestBean.getIfPIckCar().equals("1")) {
                mPickType_Tv.setText("到店取车");
            } else if (requestBean.getIfPIckCar().equals("2")) {
                mPickType_Tv.setText("上门取车");
            }
        }
        mPickDate_Tv.setText(requestBean.getStartDate());
        mPickTime_Tv.setText(requestBean.getStartWeek() + " " + requestBean.getStartTimeD());
        // The address follows the same type: the store name for "1" and the delivery address for
        // "2", each prefixed with the city name and "-".
        if (requestBean.getIfPIckCar().equals("1")) {
            mPickAddress_Tv.setText(requestBean.getPickCityName() + "-" + requestBean.getPickStoreName());
        } else if (requestBean.getIfPIckCar().equals("2")) {
            mPickAddress_Tv.setText(requestBean.getPickCityName() + "-" + requestBean.getPickCarAddress());
        }

        // Return type uses the same codes as pickup: "1" for the store and "2" for home return.
        if (!TextUtils.isEmpty(requestBean.getIfPIckCarRe())) {
            if (requestBean.getIfPIckCarRe().equals("1")) {
                mReturnType_Tv.setText("到店还车");
            } else if (requestBean.getIfPIckCarRe().equals("2")) {
                mReturnType_Tv.setText("上门还车");
            }
        }
        mReturnDate_Tv.setText(requestBean.getEndDate());
        mReturnTime_Tv.setText(requestBean.getEndWeek() + " " + requestBean.getEndTimeD());
        if (requestBean.getIfPIckCarRe().equals("1")) {
            mReturnAddress_Tv.setText(requestBean.getReturnCityName() + "-" + requestBean.getReturnStoreName());
        } else if (requestBean.getIfPIckCarRe().equals("2")) {
            mReturnAddress_Tv.setText(requestBean.getReturnCityName() + "-" + requestBean.getPickCarAddressRe());
        }
        mPackagesetName_Tv.setText(dialogEntity.getPackagesetName());
    }

    /**
     * Posts with no parameters; code 1 fills the name, ID card and phone labels and keeps the
     * member id for submitOrder, and any other code shows the server message as a toast.
     */
    private void initMemberData() {
        OkHttpUtils.post()
                .url("https://rental-api.example/api2/getMemberById")
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultData<GetMemberByIdEntity>>(this, false) {
                    @Override
                    public void onResponse(ResultData<GetMemberByIdEntity> response, int id) {
                        if (response.getCode() == 1) {
                            memberId = response.getData().getId();
                            mUserName_Tv.setText(response.getData().getName());
                            mIdCardNo_Tv.setText(response.getData().getIdCard());
                            mPhone_Tv.setText(response.getData().getPhone());
                        } else {
                            toastShort(response.getMsg());
                        }


                    }
                });
    }

    /**
     * Builds the quote parameters from the three beans plus the current noDeductiblesFeeA flag.
     */
    private void initRequestParams() {

        paramsMap.put("lessp", dialogEntity.getRentFee());/*（必传 参数）日租金*/
        paramsMap.put("carlevel", responseBean.getCarLevelId());/*（必传  参数）车辆等级*/
        paramsMap.put("startTime", requestBean.getStartTime());
        paramsMap.put("endTime", requestBean.getEndTime());
        paramsMap.put("time", responseBean.getLease());
        paramsMap.put("noDeductiblesFeeA", noDeductiblesFeeA);
        paramsMap.put("hours", responseBean.getLeaseHours());
        paramsMap.put("ifPIckCar", requestBean.getIfPIckCar());/*取车类型1门店取车2上门取车*/
        paramsMap.put("ifPIckCarRe", requestBean.getIfPIckCarRe());/*还车类型1门店还车2上门还车*/
        paramsMap.put("storeId", requestBean.getStoreId());//取门店id
        paramsMap.put("reStoreId", requestBean.getRestoreId());//return门店id
        paramsMap.put("carModelId", responseBean.getOpeCarModelId());//预定车型id
        paramsMap.put("rentFeeTotal", dialogEntity.getRentFeeTotal());//总租金
        // Package id -1 means no package and maps to changeFlag "2"; any other id maps to "1".
        // submitOrder applies the same rule.
        if (dialogEntity.getPackagesetId() == -1) {
            paramsMap.put("changeFlag", "2");
        } else {
            paramsMap.put("changeFlag", "1");
        }

    }

    /**
     * Sends the first quote once the views are bound, so the fee labels are filled on entry.
     */
    @Override
    public void doBusiness() {
        initOrderData();

    }

    /**
     * Rebuilds the parameters first so the request always reflects the checkbox state, logs them,
     * then posts them for a price quote.
     */
    private void initOrderData() {
        initRequestParams();
        $Log(paramsMap.toString());
        OkHttpUtils.post()
                .url("https://rental-api.example/api2/getOriOrderPrice")
                .params(paramsMap)
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultData<GetOriOrderPriceEntity>>(Activity_AddOrder.this, true) {

                    @Override
                    public void onResponse(ResultData<GetOriOrderPriceEntity> response, int id) {

                        // Passes the data on whatever the response code; ProcessResponse does
                        // nothing when the data is null.
                        ProcessResponse(response.getData());
                    }
                });
    }

    /**
     * Each fee row shows a "unit*count" line and a "￥"-prefixed total; for example, a rent fee of
     * 200 over a lease of 3 shows "200*3" beside the rent total.
     */
    private void ProcessResponse(GetOriOrderPriceEntity response) {
        if (response != null) {
            mRentCashT_Tv.setText("￥" + response.getRentFeeT());
            mRentCash_Tv.setText(response.getRentFee() + "*" + response.getLease());
            mBaseServiceT_Tv.setText("￥" + response.getBaseServiceFeeT());
            mBaseService_Tv.setText(response.getBaseServiceFee() + "*" + response.getLease());
            mReparationFeeT_Tv.setText("￥" + response.getPoundage());
            mNoDeductiblesFeeT_Tv.setText("￥" + response.getAbatementFeeT());
            mNoDeductiblesFee_Tv.setText(response.getAbatementFee() + "*" + response.getNoDeductiblesNum());

            // The total amount is set as received, with no "￥" prefix added.
            mCashT_Tv.setText(response.getAmount());
            // "2" shows the row for returning the car in another city and "1" hides it; any other
            // value leaves the row's visibility unchanged.
            if (response.getIfDiffeReturn().equals("2")) {//异地还车费用

                mDiffReturn_constraintLayout.setVisibility(View.VISIBLE);
                // A fee ending in ".00" is cut at the dot, so "120.00" shows as "￥120". Any other
                // fee, such as "100.50", is shown in full.
                if (response.getDiffeReturnFee().endsWith(".00")) {
                    mDiffeReturnFeeT_Tv.setText("￥" + response.getDiffeReturnFee().split("\\.")[0]);
                } else {
                    mDiffeReturnFeeT_Tv.setText("￥" + response.getDiffeReturnFee());

                }
            } else if (response.getIfDiffeReturn().equals("1")) {
                mDiffReturn_constraintLayout.setVisibility(View.GONE);
            }

            // The timeout rows are hidden only when the total is null or exactly "0"; a value such
            // as "0.00" still shows them.
            if (response.getTimeoutFeeT() == null || response.getTimeoutFeeT().equals("0")) {
                mTimeOut_Tv.setVisibility(View.GONE);
                mTimeOutFee_Tv.setVisibility(View.GONE);
                mTimeOutFeeT_Tv.setVisibility(View.GONE);
            } else {
                mTimeOut_Tv.setVisibility(View.VISIBLE);
                mTimeOutFee_Tv.setVisibility(View.VISIBLE);
                // Shows the timeout unit fee times the lease hours, for example "50*2".
                mTimeOutFee_Tv.setText(response.getTimeoutFee() + "*" + response.getLeaseHour());
                mTimeOutFeeT_Tv.setVisibility(View.VISIBLE);
                mTimeOutFeeT_Tv.setText("￥" + response.getTimeoutFeeT());

            }
            // Same show/hide rule as the timeout rows; only the total label gets new text here,
            // while mPickCarFee_Tv keeps its layout text.
            if (response.getPickCarFeeT() == null || response.getPickCarFeeT().equals("0")) {
                mPickCarFee_Tv.setVisibility(View.GONE);
                mPickCarFeeT_Tv.setVisibility(View.GONE);
            } else {
                mPickCarFee_Tv.setVisibility(View.VISIBLE);
                mPickCarFeeT_Tv.setVisibility(View.VISIBLE);
                // Everything after the dot is dropped, so "35.50" shows as "￥35", unlike the
                // return-fee row, which trims only ".00".
                if (response.getPickCarFeeT().contains(".")) {
                    mPickCarFeeT_Tv.setText("￥" + response.getPickCarFeeT().split("\\.")[0]);
                } else {
                    mPickCarFeeT_Tv.setText("￥" + response.getPickCarFeeT());
                }
            }
            // The deposit amount is inserted into a fixed sentence, and the amount is given in
            // yuan.
            mPreLicensingDeposit_Tv.setText("取车时需缴纳预授权或押金" + response.getPreLicensingDeposit() + "元");

            // Without a package, the daily-pay label depends on dayRentPay being "1"; with any
            // package it is always shown.
            if(dialogEntity.getPackagesetId() == -1){//不含套餐
                if(response.getDayRentPay().equals("1")){
                    mDayRentPay_Tv.setVisibility(View.VISIBLE);
                } else {
                    mDayRentPay_Tv.setVisibility(View.GONE);
                }
            } else {
                mDayRentPay_Tv.setVisibility(View.VISIBLE);
            }


        }
    }


    /**
     * Dispatches by view id; any id not listed is ignored.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.headerback_imgbtn:
                finish();
                break;
            case R.id.baseService:
                // Once built, the dialog is only shown again; the return here has the same effect
                // as the break below.
                if (BaseServiceDialog != null) {
                    BaseServiceDialog.show();
                    return;
                }
                BaseServiceDialog = new ModifyOrderDialog(this);
                BaseServiceDialog.setDialogName("必选服务，用户只需承担1500元以内的车辆损失费。");
                BaseServiceDialog.show();
                break;
            case R.id.noDeductiblesFee:
                if (NoDeductiblesFeeDialog != null) {
                    NoDeductiblesFeeDialog.show();
                    return;
                }
                NoDeductiblesFeeDialog = new ModifyOrderDialog(this);
                NoDeductiblesFeeDialog.setDialogName("无需承担保险理赔范围内的任何损失；及保险理赔范围外的轮胎、玻璃、车顶、后视镜的单独损失。");
                NoDeductiblesFeeDialog.show();
                break;
            case R.id.addOrder_Btn:
                submitOrder();
                break;
        }
    }

    /**
     * The local paramsMap hides the quote map field, so the order request uses its own key names
     * (abatement, oriStarTime, pickStore and others) and leaves the quote parameters untouched.
     */
    private void submitOrder() {
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("memberId",memberId!=null?memberId:"");
        paramsMap.put("opeCarModelId",responseBean.getOpeCarModelId());
        paramsMap.put("carLevel",responseBean.getCarLevelId());
        paramsMap.put("carBrandId",responseBean.getCarBrandId());
        paramsMap.put("abatement",noDeductiblesFeeA);
        paramsMap.put("pickStore",requestBean.getStoreId());
        paramsMap.put("pickCity",requestBean.getCityId());
        paramsMap.put("oriStarTime",requestBean.getStartTime());
        paramsMap.put("oriEndTime",requestBean.getEndTime());
        paramsMap.put("oriReturnCity",requestBean.getReturnCityId());
        paramsMap.put("oriReturnStore",requestBean.getRestoreId());
        // Same package rule as initRequestParams: id -1 gives "2", otherwise "1".
        paramsMap.put("changeFlag",dialogEntity.getPackagesetId()==-1?"2":"1");
        paramsMap.put("ifPIckCar",requestBean.getIfPIckCar());
        paramsMap.put("ifPIckCarRe",requestBean.getIfPIckCarRe());
        paramsMap.put("pickPoint",requestBean.getTakePoint());
        paramsMap.put("returnPoint",requestBean.getRePoint());
        // Store return sends an empty address and home return sends the address or ""; for any
        // other type code the key is left out.
        if(requestBean.getIfPIckCarRe().equals("1")){
            paramsMap.put("pickCarAddressRe","");
        } else if(requestBean.getIfPIckCarRe().equals("2")){
            paramsMap.put("pickCarAddressRe",requestBean.getPickCarAddressRe()==null?"":requestBean.getPickCarAddressRe());
        }
        // Pickup follows the same rule as return: "" for a store, the address or "" for home
        // pickup, and no key for other codes.
        if(requestBean.getIfPIckCar().equals("1")){
            paramsMap.put("pickCarAddress","");
        } else if(requestBean.getIfPIckCar().equals("2")){
            paramsMap.put("pickCarAddress",requestBean.getPickCarAddress()==null?"":requestBean.getPickCarAddress());
        }
        // Sends the fixed value "5" as source with every order.
        paramsMap.put("source","5");
        OkHttpUtils.post()
                .url("https://rental-api.example/api2/addOrderAndOrderSnap")
                .params(paramsMap)
                .tag(this)
                .build()
                .execute(new ResponseCallback<BaseBean>(this, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        // Code 1 opens the success dialog and starts the countdown; any other code
                        // shows the server message as a toast.
                        if(response.getCode() == 1){
                            successDialog = new AddOrderSuccessDialog(Activity_AddOrder.this);
                            successDialog.show();
                            startCountBack();
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });

    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's Looper. Starting from 3, the first message shows 2, then 1 and 0 follow one second
     * apart, and the next message dismisses the dialog, broadcasts "goHome" and finishes the
     * activity, about three seconds in all.
     */
    private Handler mCountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                countSeconds--;
                successDialog.finish_Tv.setText(countSeconds + "秒后自动返回");
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                successDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("goHome");
                sendBroadcast(intent);
                finish();
            }
        }
    };

    /**
     * Runs on the UI thread because it touches the dialog's text view. The "3" it sets is replaced
     * at once by the first handler message, which shows 2.
     */
    private void startCountBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successDialog.finish_Tv.setText(countSeconds + "");//倒计时3秒1次，界面显示  #秒后返回
                mCountHandler.sendEmptyMessage(0);//每隔一秒countSeconds - 1
            }
        });
    }
    /**
     * Dropping pending messages stops the countdown from touching the dialog or calling finish
     * after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCountHandler.removeCallbacksAndMessages(null);
        if(successDialog!=null){
            successDialog = null;
        }
    }
}
