/*
 * Shows one rental order, loaded from the server by the order id passed in the launching intent.
 * initParms reads the id, initView binds and wires the views, and doBusiness fetches the order; on
 * success the response is stored in entity and processData fills the views from it. The header
 * menu button opens a popup with cancel, modify and refund-explanation entries, and a successful
 * cancel fetches the order again so the status and menu refresh. entity is shared by the display
 * code, the deposit dialog and the cancel check, and stays null until the first successful fetch.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.BaseBean;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultData;
import com.mibevel.olacarrental.entity.GetOrderByOrderIdEntity;
import com.mibevel.olacarrental.utils.TextUtils;
import com.mibevel.olacarrental.view.dialog.CommonDialog;
import com.mibevel.olacarrental.view.dialog.KnowForPickCarDialog;
import com.mibevel.olacarrental.view.dialog.ModifyOrderDialog;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Describe：订单详情
 */

public class Activity_DetailOfOrderInfo extends BaseActivity {

    private ImageButton mHeaderback_imgbtn;
    private ImageButton mHeadersetting_imgbtn;
    private TextView mHeadertitle_tv;
    private TextView mOrderSn_Tv;
    private TextView mOrderStatus_Tv;
    private ImageView mCar_Img;
    private TextView mCarModelName_Tv;
    private TextView mCarModel_Tv;
    private TextView mPickAddress_Tv;
    private TextView mReturnAddress_Tv;
    private TextView mPickDate_Tv;
    private TextView mPickWeek_Tv;
    private TextView mPickTime_Tv;
    private TextView mReturnDate_Tv;
    private TextView mReturnWeek_Tv;
    private TextView mReturnTime_Tv;
    private TextView mAmount_Tv;
    private TextView mLease_Tv;
    private TextView mCertificates_Tv;
    /**
     * Built anew on each showPopWindow call; each menu entry dismisses it before acting.
     */
    private PopupWindow popupWindow;
    /**
     * Null until getServerData receives code 1 with non-null data; each later successful fetch
     * replaces it.
     */
    private GetOrderByOrderIdEntity entity;
    /**
     * Created on the first cancel tap and reused afterwards; toCancelOrder dismisses it when the
     * server accepts the cancel.
     */
    private CommonDialog commonDialog;
    /**
     * Read from the "id" extra; stays null when the activity is started without extras.
     */
    private String orderId;
    /**
     * Created lazily on the first certificates tap; later taps show the same instance.
     */
    private KnowForPickCarDialog knowForPickCarDialog;
    private ModifyOrderDialog modifyOrderDialog;

    /**
     * Starts this screen with the order id under the "id" key, the key initParms reads back.
     */
    public static void openActivity(Activity mActivity, String id) {
        Intent intent = new Intent(mActivity, Activity_DetailOfOrderInfo.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {
        // parms is null when the intent carries no extras, so the lookup is guarded.
        if (parms != null) {
            orderId = parms.getString("id");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_orderdetail;
    }

    @Override
    public void initView() {
        mHeaderback_imgbtn = toFindView(R.id.headerback_imgbtn);
        // The header buttons, the amount view and the certificates view register this activity as
        // listener, so their taps arrive in widgetClick.
        mHeaderback_imgbtn.setOnClickListener(this);
        mHeadersetting_imgbtn = toFindView(R.id.headersetting_imgbtn);
        mHeadersetting_imgbtn.setOnClickListener(this);
        mHeadertitle_tv = toFindView(R.id.headertitle_tv);
        mHeadertitle_tv.setText("订单详情");

        mOrderSn_Tv = toFindView(R.id.orderSn_Tv);
        mOrderStatus_Tv = toFindView(R.id.orderStatus_Tv);
        mCar_Img = toFindView(R.id.car_Img);
        mCarModelName_Tv = toFindView(R.id.carModelName_Tv);
        mCarModel_Tv = toFindView(R.id.carModel_Tv);
        mPickAddress_Tv = toFindView(R.id.pickAddress_Tv);
        mReturnAddress_Tv = toFindView(R.id.returnAddress_Tv);
        mPickDate_Tv = toFindView(R.id.pickDate_Tv);
        mPickWeek_Tv = toFindView(R.id.pickWeek_Tv);
        mPickTime_Tv = toFindView(R.id.pickTime_Tv);
        mReturnDate_Tv = toFindView(R.id.returnDate_Tv);
        mReturnWeek_Tv = toFindView(R.id.returnWeek_Tv);
        mReturnTime_Tv = toFindView(R.id.returnTime_Tv);
        mAmount_Tv = toFindView(R.id.amount_Tv);
        // Tapping the amount opens the charge breakdown for the same order id.
        mAmount_Tv.setOnClickListener(this);
        mLease_Tv = toFindView(R.id.lease_Tv);
        mCertificates_Tv = toFindView(R.id.certificates_Tv);
        mCertificates_Tv.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        // Only starts the request; the views bound in initView are filled later, when the response
        // arrives.
        getServerData();
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches by view id for the views registered in initView.
        switch (v.getId()) {
            //返回
            case R.id.headerback_imgbtn:
                finish();
                break;
            case R.id.headersetting_imgbtn:
                showPopWindow(v);
                break;
            case R.id.amount_Tv:
                Activity_DetailsOfCharges.openActivity(Activity_DetailOfOrderInfo.this, orderId);
                break;
            case R.id.certificates_Tv:
                // An existing dialog is shown again as it is, with whatever amount text it got
                // when it was built.
                if (null != knowForPickCarDialog) {
                    knowForPickCarDialog.show();
                } else {
                    knowForPickCarDialog = new KnowForPickCarDialog(Activity_DetailOfOrderInfo.this);
                    // Before the first successful fetch entity is null, and the dialog is shown
                    // without the deposit line.
                    if (null != entity) {
                        // A deposit ending in ".00" shows only the part before the dot, so
                        // "3000.00" becomes "3000"; "5000" and "2000.50" stay as they are.
                        if (entity.getPreLicensingDeposit().endsWith(".00")) {
                            knowForPickCarDialog.setAmount("4、取车时需缴纳预授权或押金 " + entity.getPreLicensingDeposit().split("\\.")[0] + " 元");
                        } else {
                            knowForPickCarDialog.setAmount("4、取车时需缴纳预授权或押金 " + entity.getPreLicensingDeposit() + " 元");
                        }
                    }
                    knowForPickCarDialog.show();
                }
                break;
        }
    }

    /**
     * Inflates the menu layout, wires its three entries, then shows it as a drop-down under the
     * tapped header button.
     */
    private void showPopWindow(View parent) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.window_function, null);
        TextView cancelOrder_Tv = view.findViewById(R.id.cancelOrder_Tv);
        cancelOrder_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first also runs PopupDismissListener, which restores the window alpha
                // before any dialog opens.
                popupWindow.dismiss();
                if (null != commonDialog) {
                    commonDialog.show();
                } else {
                    commonDialog = new CommonDialog(Activity_DetailOfOrderInfo.this) {
                        @Override
                        public void toCancel() {
                            // Status 7 is the one processData labels "已取消", so no request is sent
                            // for it and only a toast appears.
                            if (entity.getOrderStatus() == 7){
                                toastShort("已取消");
                            }else {
                                toCancelOrder();
                            }
                        }
                    };
                    commonDialog.show();
                }
            }
        });
        TextView modifyOrder_Tv = view.findViewById(R.id.modifyOrder_Tv);
        modifyOrder_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (null != modifyOrderDialog) {
                    modifyOrderDialog.show();
                } else {
                    // The modify dialog, like the others, is built once and reused on later taps.
                    modifyOrderDialog = new ModifyOrderDialog(Activity_DetailOfOrderInfo.this);
                    modifyOrderDialog.show();
                }
            }
        });
        TextView refundExplanation_Tv = view.findViewById(R.id.refundExplanation_Tv);
        refundExplanation_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Leaves this screen's state untouched; the refund explanation is a separate
                // activity.
                Activity_RefundExplanation.openActivity(Activity_DetailOfOrderInfo.this);
            }
        });
        // Wrap-content sizes let the popup take the size of the inflated menu layout.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        popupWindow.setTouchable(true);
        // A focusable popup takes key and touch input while open, so the back key closes it and
        // not the activity.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));      //要为popWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);//设置点击popupWindow外屏幕其它地方消失
        // The window is dimmed before the popup appears. PopupDismissListener sets it back to 1
        // when the popup closes by any means.
        backgroundAlpha(0.5f);//0.0-1.0
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Runs on every dismissal, whether from a menu entry, an outside touch or the back key, so the
     * dim is always undone.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the activity's own window, from 0 transparent to 1 opaque; the popup is a
     * separate window and keeps full opacity, so 0.5 fades only the screen behind it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // FLAG_DIM_BEHIND is added on every call, including the call with 1 that ends the dim.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Posts the order id; code 1 closes the confirm dialog, shows the server message and reloads
     * the order, while any other code only shows the message and leaves the dialog open.
     */
    private void toCancelOrder() {
        OkHttpUtils.post()
                .url("https://api.example/api2/cancelOrderForH5")
                .addParams("orderId", orderId)
                .tag(Activity_DetailOfOrderInfo.this)
                .build()
                .execute(new ResponseCallback<BaseBean>(this, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        if (response.getCode() == 1) {
                            commonDialog.dismiss();
                            toastShort(response.getMsg());
                            // Reloading updates the status text and hides the header menu once the
                            // order is no longer in a cancellable state.
                            getServerData();
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the order by id; code 1 with data stores it and redraws, code 1 without data does
     * nothing, and other codes show the server message.
     */
    private void getServerData() {
        OkHttpUtils.post()
                .url("https://api.example/api2/getOrderByOrderId")
                .addParams("orderId", orderId)
                .tag(Activity_DetailOfOrderInfo.this)
                .build()
                .execute(new ResponseCallback<ResultData<GetOrderByOrderIdEntity>>(this, true) {
                    @Override
                    public void onResponse(ResultData<GetOrderByOrderIdEntity> response, int id) {
                        if (response.getCode() == 1) {
                            if (response.getData() != null) {
                                entity = response.getData();
                                processData();
                            }
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Called only after entity has been set from a successful response.
     */
    private void processData() {
        mOrderSn_Tv.setText(entity.getOrderCode());
        // Statuses not listed leave the status text and color as they were; 4 and 8 share the same
        // label.
        switch (entity.getOrderStatus()) {
            case -1:
                mOrderStatus_Tv.setText("待付款");
                mOrderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 1:
            case 2:
                mOrderStatus_Tv.setText("预订成功");
                mOrderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case 3:
                mOrderStatus_Tv.setText("已取车");
                mOrderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case 8:
            case 4:
                mOrderStatus_Tv.setText("已还车");
                mOrderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case 5:
                mOrderStatus_Tv.setText("已结算");
                mOrderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case 6:
                mOrderStatus_Tv.setText("已完成");
                mOrderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case 7:
                mOrderStatus_Tv.setText("已取消");
                mOrderStatus_Tv.setTextColor(mContext.getResources().getColor(R.color.gray));
                break;
        }
        // Only the first image is used; with no image list the view keeps what the layout gives
        // it, and a blank first entry falls back to the default car drawable.
        if (null != entity.getImgList() && entity.getImgList().size() > 0) {
            if (!TextUtils.isEmpty(entity.getImgList().get(0).getHttp())) {
                String http = entity.getImgList().get(0).getHttp();
                // data URI: the Base64 payload follows the comma
                String[] str = http.split(",");
                byte[] decodedImage = Base64.decode(str[1], Base64.DEFAULT);
                Glide.with(mContext).load(decodedImage).thumbnail(0.1f).priority(Priority.HIGH).into(mCar_Img);
            } else {
                mCar_Img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.car_default));
            }
        }
        mCarModelName_Tv.setText(entity.getCarMoldeName());
        // Each present piece carries its own separator; with carriage "A", displacement "1.5",
        // transmission "B" and seats "5" the line reads "A 1.5T B 乘坐5人", and missing pieces are
        // simply skipped.
        StringBuilder sb = new StringBuilder();
        if (null != entity.getCarriageName() && !TextUtils.isEmpty(entity.getCarriageName())) {
            sb.append(entity.getCarriageName() + " ");
        }
        if (null != entity.getDisplacement() && !entity.getDisplacement().equals("")) {
            sb.append(entity.getDisplacement() + "T ");
        }
        if (null != entity.getTransmissionName() && !TextUtils.isEmpty(entity.getTransmissionName())) {
            sb.append(entity.getTransmissionName());
        }
        if (null != entity.getSeatNum() && !entity.getSeatNum().equals("")) {
            sb.append(" 乘坐" + entity.getSeatNum() + "人");
        }

        mCarModel_Tv.setText(sb.toString());
        mPickDate_Tv.setText(entity.getStartDate());
        mPickWeek_Tv.setText(entity.getStartWeek());
        mPickTime_Tv.setText(entity.getStartDateTime());
        mReturnDate_Tv.setText(entity.getEndtDate());
        mReturnWeek_Tv.setText(entity.getEndWeek());
        mReturnTime_Tv.setText(entity.getEndDateTime());
        // The lease value is shown as a day count with "天" appended, e.g. 3 gives "3天".
        mLease_Tv.setText(entity.getLease() + "天");
        // Same rule as the deposit text: an amount ending in ".00" keeps only the integer part,
        // so "450.00" shows as "￥450".
        if (entity.getAmount().endsWith(".00")) {
            mAmount_Tv.setText("￥" + entity.getAmount().split("\\.")[0]);
        } else {
            mAmount_Tv.setText("￥" + entity.getAmount());
        }
        // Value "1" shows city and store name and "2" shows city and the pick-up address; any
        // other value leaves the view's text unchanged.
        if (entity.getIfPIckCar().equals("1")) {
            mPickAddress_Tv.setText(entity.getPickCityName() + "-" + entity.getPickStoreName());
        } else if (entity.getIfPIckCar().equals("2")) {
            mPickAddress_Tv.setText(entity.getPickCityName() + "-" + entity.getPickCarAddress());
        }
        // Return side follows the same rule with its own flag and fields.
        if (entity.getIfPIckCarRe().equals("1")) {
            mReturnAddress_Tv.setText(entity.getReturnCityName() + "-" + entity.getReturnStoreName());
        } else if (entity.getIfPIckCarRe().equals("2")) {
            mReturnAddress_Tv.setText(entity.getReturnCityName() + "-" + entity.getPickCarAddressRe());
        }
        // The menu, and with it cancel and modify, is offered only for statuses -1, 1 and 2, which
        // processData labels "待付款" and "预订成功".
        if (entity.getOrderStatus() == -1 || entity.getOrderStatus() == 1 || entity.getOrderStatus() == 2) {
            mHeadersetting_imgbtn.setVisibility(View.VISIBLE);
        } else {
            mHeadersetting_imgbtn.setVisibility(View.GONE);
        }
    }
}
