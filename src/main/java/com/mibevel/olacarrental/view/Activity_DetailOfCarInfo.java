/*
 * Shows the details of one car model before ordering. openActivity packs the price query result,
 * the original request and the chosen price entry into the Intent. initParms reads them back and
 * registers a receiver that closes the screen on a "goHome" broadcast. initView binds the header,
 * the price labels and a four-column feature grid, then initData fills them from those objects, so
 * initParms must have run first. Pressing the order button asks the server whether the user is
 * logged in. If so it fetches the member record and opens the ID check or the order page; if not
 * it opens the login page, each time passing on the same three objects.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.adapter.SettingOfCarInfoAdapter;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.BaseBean;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultData;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetCarmodelPriceMobEntity;
import com.mibevel.olacarrental.entity.GetMemberByIdEntity;
import com.mibevel.olacarrental.entity.GetPriceEntity;
import com.mibevel.olacarrental.utils.TextUtils;
import com.mibevel.olacarrental.utils.customView.RecycleViewDivider;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车型信息描述
 */
public class Activity_DetailOfCarInfo extends BaseActivity {

    private TextView headertitle_tv;
    private ImageButton headerback_imgbtn;
    private RecyclerView mRecyclerView;
    /**
     * Rows for the feature grid. Each map holds a display text under "name" and a drawable id
     * under "image", and initData appends them in a fixed order.
     */
    private List<Map<String, Object>> list_map = new ArrayList<>();
    private int[] images;//存放图片。
    private List<String> names = new ArrayList<>();//存放名称。
    private SettingOfCarInfoAdapter adapter;
    private Button mOrderBtn;
    private TextView mCarType_Tv;
    private TextView mPreLicensing_Tv;
    private TextView mBaseService_Tv;
    private TextView mRentPay_Tv;
    private TextView mCarDescribe_Tv;
    private TextView mCarName_Tv;
    private ImageView mCar_Img;

    private GetPriceEntity responseBean;                //查询详情数据 用于绑定View
    private GetPriceBeforeBean requestBean;              //请求数据道详情页 用于请求创建订单页执行 进入登录页 为下次请求准备
    private GetCarmodelPriceMobEntity dialogEntity;                  //弹框数据 用于绑定View
    /**
     * Registered in initParms and released in onDestroy. The two calls must stay paired, or the
     * receiver leaks or unregistering throws.
     */
    private MyReceiver finishReceiver;

    /**
     * The bundle keys here must match the ones read in initParms. All three objects travel as
     * Serializable extras and are later handed unchanged to the login, ID check or order screen.
     */
    public static void openActivity(Activity mActivity, GetPriceEntity responseBean, GetPriceBeforeBean requestBean, GetCarmodelPriceMobEntity dialogEntity) {
        Intent intent = new Intent(mActivity, Activity_DetailOfCarInfo.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dialogEntity", dialogEntity);
        bundle.putSerializable("initResponse", responseBean);
        bundle.putSerializable("initRequest", requestBean);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }


    @Override
    public void initParms(Bundle parms) {
        // Without extras the three fields stay null, and initData then leaves the views unfilled.
        if (parms != null) {
            dialogEntity = (GetCarmodelPriceMobEntity) parms.getSerializable("dialogEntity");
            responseBean = (GetPriceEntity) parms.getSerializable("initResponse");
            requestBean = (GetPriceBeforeBean) parms.getSerializable("initRequest");
        }
        // The receiver is registered even when no extras arrive, so onDestroy always has a
        // registered receiver to remove.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("goHome");
        finishReceiver = new MyReceiver();
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_detailofcarinfo;
    }

    @Override
    public void initView() {
        headerback_imgbtn = toFindView(R.id.headerback_imgbtn);
        headerback_imgbtn.setOnClickListener(this);
        headertitle_tv = toFindView(R.id.headertitle_tv);
        headertitle_tv.setText("车型详情");
        mCar_Img = toFindView(R.id.car_Img);

        mCarName_Tv = toFindView(R.id.carName_Tv);
        mCarDescribe_Tv = toFindView(R.id.carDescribe_Tv);
        mRentPay_Tv = toFindView(R.id.rentPay_Tv);
        mBaseService_Tv = toFindView(R.id.baseService_Tv);
        mPreLicensing_Tv = toFindView(R.id.preLicensing_Tv);
        mCarType_Tv = toFindView(R.id.carType_Tv);

        mOrderBtn = toFindView(R.id.orderBtn);
        mOrderBtn.setOnClickListener(this);

        mRecyclerView = toFindView(R.id.recyclerView);
        // Four cells per row, so six features take two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        //设置分隔线
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.VERTICAL, 35, getResources().getColor(R.color.white)));

        // Called last, because it writes into every view bound above.
        initData();
    }

    private void initData() {
        if (responseBean != null) {
            if (!TextUtils.isEmpty(responseBean.getCarmodelimage())) {
                // The image string is split on commas and element 1 is decoded, so a data URI such
                // as "data:image/jpeg;base64,XXXX" yields only the Base64 payload. Glide loads the
                // raw bytes and shows a thumbnail at 0.1 of full size while the full image loads.
                byte[] decodedString = Base64.decode(responseBean.getCarmodelimage().split(",")[1], Base64.DEFAULT);
                Glide.with(this).load(decodedString).thumbnail(0.1f).priority(Priority.HIGH).into(mCar_Img);
            } else {
                // When the server sends no image, a bundled default car picture is shown instead.
                mCar_Img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_default));
            }

            mCarName_Tv.setText(responseBean.getCarModelName());
            // Builds the spec line from the parts present. Carriage 3, displacement 1.5 and
            // seating 5 give "3厢/1.5T/乘坐5人"; with displacement null it becomes "3厢/5人".
            StringBuilder sb = new StringBuilder();
            if (responseBean.getCarriage() != null) {
                sb.append(responseBean.getCarriage() + "厢/");
            }
            if (responseBean.getDisplacement() != null) {
                sb.append(responseBean.getDisplacement() + "T/乘坐");
            }
            if (responseBean.getSeating() != null) {
                sb.append(responseBean.getSeating() + "人");
            }
            mCarDescribe_Tv.setText(sb.toString());
            // The rent fee comes from the entry chosen in the earlier dialog, while the service
            // fee and deposit come from the model query.
            mRentPay_Tv.setText("￥" + dialogEntity.getRentFee());
            mBaseService_Tv.setText("￥" + responseBean.getBaseServiceFee());
            mPreLicensing_Tv.setText("￥" + responseBean.getPreLicensingDeposit());

            setCarType();

            // Each feature below gets a grid cell only when its text is non-empty. Some labels
            // gain a fixed prefix or suffix, and the cells appear in the order of these checks.
            if (responseBean.getTransmissiono() != null && !TextUtils.isEmpty(responseBean.getTransmissiono())) {
                names.add(responseBean.getTransmissiono());
                Map<String, Object> map = new HashMap<>();
                map.put("name", responseBean.getTransmissiono());
                map.put("image", R.drawable.transmissiono);
                list_map.add(map);
            }
            if (responseBean.getRozo() != null && !TextUtils.isEmpty(responseBean.getRozo())) {
                names.add(responseBean.getRozo());
                Map<String, Object> map = new HashMap<>();
                map.put("name", responseBean.getRozo());
                map.put("image", R.drawable.rozo);
                list_map.add(map);
            }
            if (responseBean.getTankCapacityo() != null && !TextUtils.isEmpty(responseBean.getTankCapacityo())) {
                names.add(responseBean.getTankCapacityo());
                Map<String, Object> map = new HashMap<>();
                map.put("name", "油箱容量" + responseBean.getTankCapacityo());
                map.put("image", R.drawable.tankcapacityo);
                list_map.add(map);
            }
            if (responseBean.getReverRadaro() != null && !TextUtils.isEmpty(responseBean.getReverRadaro())) {
                names.add(responseBean.getReverRadaro());
                Map<String, Object> map = new HashMap<>();
                map.put("name", responseBean.getReverRadaro() + "倒车雷达");
                map.put("image", R.drawable.reverradaro);
                list_map.add(map);
            }
            if (responseBean.getExtensionMileage() != null && !TextUtils.isEmpty(responseBean.getExtensionMileage())) {
                names.add(responseBean.getExtensionMileage());
                // A mileage of exactly "0" is still added to names but gets no grid cell.
                if (!responseBean.getExtensionMileage().equals("0")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", "续航里程" + responseBean.getExtensionMileage());
                    map.put("image", R.drawable.extensionmileage);
                    list_map.add(map);
                }

            }
            if (responseBean.getNavigatoro() != null && !TextUtils.isEmpty(responseBean.getNavigatoro())) {
                names.add(responseBean.getNavigatoro());
                Map<String, Object> map = new HashMap<>();
                map.put("name", responseBean.getNavigatoro() + "GPS导航");
                map.put("image", R.drawable.navigatoro);
                list_map.add(map);
            }
            if (responseBean.getReverImageo() != null && !TextUtils.isEmpty(responseBean.getReverImageo())) {
                names.add(responseBean.getReverImageo());
                Map<String, Object> map = new HashMap<>();
                map.put("name", responseBean.getReverImageo() + "倒车影像");
                map.put("image", R.drawable.reverimageo);
                list_map.add(map);
            }
            if (responseBean.getSeatMaterialo() != null && !TextUtils.isEmpty(responseBean.getSeatMaterialo())) {
                names.add(responseBean.getSeatMaterialo());
                Map<String, Object> map = new HashMap<>();
                map.put("name", responseBean.getSeatMaterialo());
                map.put("image", R.drawable.seatmaterialo);
                list_map.add(map);
            }
            if (responseBean.getAirBago() != null && !TextUtils.isEmpty(responseBean.getAirBago())) {
                names.add(responseBean.getAirBago());
                Map<String, Object> map = new HashMap<>();
                map.put("name", "气囊数" + responseBean.getAirBago());
                map.put("image", R.drawable.airbago);
                list_map.add(map);
            }
            // The adapter is built only after the list is complete; notifyDataSetChanged makes the
            // grid draw the rows just added.
            adapter = new SettingOfCarInfoAdapter(this, list_map);
            mRecyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    private void setCarType() {
        // Maps the numeric fuel code to a bracketed label: 1 petrol, 2 electric, 3 hybrid, 4
        // diesel. Any other value clears the label.
        switch (responseBean.getFuel()) {
            case 1:
                mCarType_Tv.setText("（汽油）");
                break;
            case 2:
                mCarType_Tv.setText("（电动）");
                break;
            case 3:
                mCarType_Tv.setText("（油电混合）");
                break;
            case 4:
                mCarType_Tv.setText("（柴油）");
                break;
            default:
                mCarType_Tv.setText("");
                break;
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        // The back button and the order button both send their clicks here; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.headerback_imgbtn:
                finish();
                break;

            case R.id.orderBtn://点击下单 判断是否需要登录
                checkIsLogin();
                break;
        }
    }

    /**
     * 判断是否已经登录 没有 跳转登录页
     */
    private void checkIsLogin() {
        // The server's result code decides the next step. Code 1 goes on to the member check, -4
        // opens the login page with mode "2" and the three objects, and any other code shows the
        // server's message as a toast.
        OkHttpUtils.post()
                .url("https://bss-h5-api.carrental.example/api2/isLogin")
                .tag(this)
                .build()
                .execute(new ResponseCallback<BaseBean>(this, false) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 1) {//已经登陆
                            checkIsFirstCardStatus();
                        } else if (response.getCode() == -4) {//未登陆  根据result -4 去执行登陆跳转
                            Activity_Login.openActivity(Activity_DetailOfCarInfo.this, "2", responseBean, requestBean, dialogEntity);
                        } else {//toast
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 根据认证状态 进认证页或者创建订单页
     * firstCardStatus  0:进认证页。1、2:进创建订单页
     */
    private void checkIsFirstCardStatus() {
        // Only code 1 with member data leads on: card status 0 opens the ID check, and 1 or 2
        // opens the order page. Any other status, or missing data, leaves the user on this screen
        // with no message.
        OkHttpUtils.post()
                .url("https://bss-h5-api.carrental.example/api2/getMemberById")
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultData<GetMemberByIdEntity>>(this, false) {
                    @Override
                    public void onResponse(ResultData<GetMemberByIdEntity> response, int id) {
                        if (response.getCode() == 1) {
                            if (response.getData() != null) {
                                if (response.getData().getFirstCardStatus() == 0) {//需要身份认证
                                    Activity_AuthenIDCard.openActivity(Activity_DetailOfCarInfo.this, responseBean, requestBean, dialogEntity);
                                } else if (response.getData().getFirstCardStatus() == 2 || response.getData().getFirstCardStatus() == 1) {
                                    Activity_AddOrder.openActivity(Activity_DetailOfCarInfo.this, responseBean, requestBean, dialogEntity);
                                }
                            }
                        } else {//其他异常 toast
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initParms, after the base class teardown has run.
        unregisterReceiver(finishReceiver);
    }

    /**
     * Any "goHome" broadcast finishes this screen, whatever extras the Intent carries.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

}
