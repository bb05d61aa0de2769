/*
 * Shows an itemised fee breakdown for one order. openActivity passes the order id as an extra,
 * initView binds a RecyclerView to an adapter over feeList, and doBusiness posts that id to the
 * server. A reply with code 1 and data goes to processData. processData puts the base amount into
 * the amount text view, turns the rent snapshot, the server's service fees and each optional
 * charge into BaseServiceFeeEntity rows appended to feeList, then asks the adapter to redraw. Any
 * other code shows the server's message as a toast.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.adapter.DetailsOfChargeAdapter;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultData;
import com.mibevel.olacarrental.entity.BaseServiceFeeEntity;
import com.mibevel.olacarrental.entity.ChargeItemEntity;
import com.mibevel.olacarrental.entity.DetailsOfChargesEntity;
import com.mibevel.olacarrental.entity.OtherExpensEntity;
import com.mibevel.olacarrental.entity.ReductionEntity;
import com.mibevel.olacarrental.utils.customView.RecycleViewDivider;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class Activity_DetailsOfCharges extends BaseActivity {
    private  DetailsOfChargeAdapter adapter;
    private RecyclerView mRecyclerView;
    /**
     * Rows for the list. The adapter is built over this same instance, and the shown code only
     * ever appends to it with add and addAll.
     */
    private List<BaseServiceFeeEntity> feeList=new ArrayList<>();

    private ImageButton mHeaderback_imgbtn;
    private TextView mHeadertitle_tv;
    private String orderId;
    private TextView mAmount_Tv;

    /**
     * Opens the page for one order. The id is stored under the "orderId" key, which initParms
     * reads back.
     */
    public static void openActivity(Activity mActivity, String orderId){
        Intent intent=new Intent(mActivity,Activity_DetailsOfCharges.class);
        intent.putExtra("orderId",orderId);

        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {
        // With no bundle, orderId stays null.
        if (parms!=null){
            orderId=parms.getString("orderId");
        }

    }
    @Override
    public int bindLayout() {
        return R.layout.activity_detailsofcharges;
    }

    @Override
    public void initView() {
        mHeaderback_imgbtn = toFindView(R.id.headerback_imgbtn);
        mHeaderback_imgbtn.setOnClickListener(this);
        mHeadertitle_tv = toFindView(R.id.headertitle_tv);
        mHeadertitle_tv.setText("费用明细");
        mAmount_Tv=toFindView(R.id.amount_Tv);

        mRecyclerView=toFindView(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,1, getResources().getColor(R.color.gray_bg)));
        adapter=new DetailsOfChargeAdapter(this,feeList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void doBusiness() {
        getServerData();
    }

    @Override
    public void widgetClick(View v) {
        // The back button is the only view given this listener here, so any click closes the page.
        finish();
    }

    private void getServerData(){
        OkHttpUtils
                .post()
                .url("https://rental-api.example/api2/getChargesForH5")
                .addParams("orderId",orderId)
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultData<DetailsOfChargesEntity>>(this,true) {
                    @Override
                    public void onResponse(ResultData<DetailsOfChargesEntity> response, int id) {
                        // Code 1 marks success. A successful reply whose data is null changes
                        // nothing and leaves the list as it was.
                        if (response.getCode()==1){
                            if (response.getData()!=null){
                                processData(response.getData());
                            }

                        }else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    private void processData(DetailsOfChargesEntity data){
        if (data.getBaseFee()!=null){
            // The figure shown in the amount view is baseFee's amount text, unchanged and
            // untrimmed.
            mAmount_Tv.setText(data.getBaseFee().getAmount());
        }
        // The rent row fills three values: the average rent as unit price, the lease prefixed with
        // "*" (a lease of 3 becomes "*3"), and rentFee as the row total. Most later rows fill only
        // the name and the total.
        if (data.getOrderSnap()!=null) {
            BaseServiceFeeEntity feeEntity = new BaseServiceFeeEntity();
            feeEntity.setName("车辆租金");
            feeEntity.setBaseServiceFee(data.getOrderSnap().getAverageRentFee());
            feeEntity.setLease("*" + data.getOrderSnap().getLease());
            feeEntity.setAbaseServiceFee(data.getOrderSnap().getRentFee());
            feeList.add(feeEntity);
        }
        // Fee rows that the server sends ready-made are added as they are, after the rent row and
        // before the preparation fee row.
        if (data.getBaseFee()!=null&&data.getBaseFee().getBaseServiceFee()!=null&&data.getBaseFee().getBaseServiceFee().size()>0){
            feeList.addAll(data.getBaseFee().getBaseServiceFee());
        }
        // Everything from here to the end depends on baseFee being present, including charge
        // items, other expenses and reductions. Without baseFee, at most the rent and the
        // ready-made rows appear.
        if (data.getBaseFee()!=null){
            BaseServiceFeeEntity feeEntity=new BaseServiceFeeEntity();
            feeEntity.setName("车辆整备费");
            // An amount ending in ".00" keeps only the part before the dot, e.g. "200.00"
            // becomes "200".
            if (data.getBaseFee().getPoundage().endsWith(".00")){
                feeEntity.setAbaseServiceFee(data.getBaseFee().getPoundage().split("\\.")[0]);
            }else{
                feeEntity.setAbaseServiceFee(data.getBaseFee().getPoundage());
            }
            feeList.add(feeEntity);

            // The service-fee row is added only when the total, turned into text, differs from
            // exactly "0", so "0.00" still passes. Its unit price and total get the same ".00"
            // trimming, and the count is prefixed with "*".
            if (!(data.getBaseFee().getAllAbatementFee()+"").equals("0")){
                BaseServiceFeeEntity abatementFeeEntity=new BaseServiceFeeEntity();
                abatementFeeEntity.setName("驾无忧服务费");
                if (data.getBaseFee().getAbatementFee().endsWith(".00")){
                    abatementFeeEntity.setBaseServiceFee(data.getBaseFee().getAbatementFee().split("\\.")[0]);
                }else {
                    abatementFeeEntity.setBaseServiceFee(data.getBaseFee().getAbatementFee());
                }
                abatementFeeEntity.setLease("*"+data.getBaseFee().getAbatementNum());
                if (data.getBaseFee().getAllAbatementFee().endsWith(".00")){
                    abatementFeeEntity.setAbaseServiceFee(data.getBaseFee().getAllAbatementFee().split("\\.")[0]);
                }else {
                    abatementFeeEntity.setAbaseServiceFee(data.getBaseFee().getAllAbatementFee());
                }

                feeList.add(abatementFeeEntity);
            }


            // The overtime row depends on leaseHour, not on the fee itself, and shows timeOutFeeT
            // as its total. A leaseHour of 0 leaves the row out whatever the fee is.
            if (!(data.getBaseFee().getLeaseHour()+"").equals("0")){
                BaseServiceFeeEntity timeOutFeeEntity=new BaseServiceFeeEntity();
                timeOutFeeEntity.setName("超时服务费");
                // Appending "" makes text of the value before the ".00" check, so "35.00" becomes
                // "35" while "35.5" is kept as is.
                if ((data.getBaseFee().getTimeOutFeeT()+"").endsWith(".00")){
                    timeOutFeeEntity.setAbaseServiceFee((data.getBaseFee().getTimeOutFeeT()+"").split("\\.")[0]);
                }else {
                    timeOutFeeEntity.setAbaseServiceFee(data.getBaseFee().getTimeOutFeeT()+"");
                }

                feeList.add(timeOutFeeEntity);
            }
            // Only a flag equal to "2" adds the different-store return fee row. Any other value
            // leaves it out.
            if (data.getBaseFee().getIfDiffeReturn().equals("2")){
                BaseServiceFeeEntity diffeReturnFeeEntity=new BaseServiceFeeEntity();
                diffeReturnFeeEntity.setName("异店还车服务费");
                if ((data.getBaseFee().getDiffeReturnFee()+"").endsWith(".00")){
                    diffeReturnFeeEntity.setAbaseServiceFee((data.getBaseFee().getDiffeReturnFee()+"").split("\\.")[0]);
                }else {
                    diffeReturnFeeEntity.setAbaseServiceFee(data.getBaseFee().getDiffeReturnFee()+"");
                }
                feeList.add(diffeReturnFeeEntity);
            }

            // The home-service row depends on pickNum not being "0", but its total comes from
            // allpickFee.
            if (!(data.getBaseFee().getPickNum()+"").equals("0")){
                BaseServiceFeeEntity pickFeeEntity=new BaseServiceFeeEntity();
                pickFeeEntity.setName("上门服务费");
                if ((data.getBaseFee().getAllpickFee()+"").endsWith(".00")){
                    pickFeeEntity.setAbaseServiceFee((data.getBaseFee().getAllpickFee()+"").split("\\.")[0]);
                }else {
                    pickFeeEntity.setAbaseServiceFee(data.getBaseFee().getAllpickFee()+"");
                }
                feeList.add(pickFeeEntity);
            }
            // Each charge item becomes a row named by its item text, with its price, trimmed the
            // same way, as the total.
            if (data.getChargeItem()!=null&&data.getChargeItem().size()>0){
                for (ChargeItemEntity entity:data.getChargeItem()
                        ) {
                BaseServiceFeeEntity itemFeeEntity=new BaseServiceFeeEntity();
                itemFeeEntity.setName(entity.getItem());
                if (entity.getPrice().endsWith(".00")){
                    itemFeeEntity.setAbaseServiceFee(entity.getPrice().split("\\.")[0]);
                }else {
                    itemFeeEntity.setAbaseServiceFee(entity.getPrice());
                }
                feeList.add(itemFeeEntity);
            }
            }
            // Other expenses follow the charge items, each named by the entry's own name.
            if (data.getOtherExpens()!=null&&data.getOtherExpens().size()>0){
                for (OtherExpensEntity entity :data.getOtherExpens()
                        ) {
                    BaseServiceFeeEntity expenseFeeEntity=new BaseServiceFeeEntity();
                    expenseFeeEntity.setName(entity.getName());
                    if (entity.getPrice().endsWith(".00")){
                        expenseFeeEntity.setAbaseServiceFee(entity.getPrice().split("\\.")[0]);
                    }else {
                        expenseFeeEntity.setAbaseServiceFee(entity.getPrice());
                    }
                    feeList.add(expenseFeeEntity);
                }

            }
            // Reductions come last, named by their remark. The amount is used as the total and is
            // not altered apart from the ".00" trim.
            if (data.getReduction()!=null&&data.getReduction().size()>0){
                for (ReductionEntity entity :data.getReduction()
                        ) {
                    BaseServiceFeeEntity reductionFeeEntity=new BaseServiceFeeEntity();
                    reductionFeeEntity.setName(entity.getRemark());
                    if (entity.getAmount().endsWith(".00")){
                        reductionFeeEntity.setAbaseServiceFee(entity.getAmount().split("\\.")[0]);
                    }else {
                        reductionFeeEntity.setAbaseServiceFee(entity.getAmount());
                    }
                    feeList.add(reductionFeeEntity);
                }

            }

        }
        // Rows were appended in place to the list the adapter was built over, so only a redraw is
        // needed. This also runs when baseFee is null.
        adapter.notifyDataSetChanged();
    }
}
