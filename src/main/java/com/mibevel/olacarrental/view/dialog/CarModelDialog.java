/*
 * Shows one car model's price packages for the search's pick-up store and times. It opens with
 * only the model name. onCreate then builds an adapter over an empty list and requests the
 * packages, and the reply fills that list. Tapping a package closes the sheet and opens the
 * details screen with the model, the search and the package. The context must be an Activity, and
 * a BaseActivity for error toasts, as the casts in this class require.
 */
package com.mibevel.olacarrental.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.adapter.DialogOfGetPriceAdapter;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultDataList;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetCarmodelPriceMobEntity;
import com.mibevel.olacarrental.entity.GetPriceEntity;
import com.mibevel.olacarrental.view.Activity_DetailOfCarInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The tapped car model and its price packages for the search's store and times. A tapped
 * package opens the car's details.
 */
public class CarModelDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * The model row that was tapped. Its name and model id feed this sheet and the details screen.
     */
    private GetPriceEntity responseBean;
    /**
     * The search choices. Only the pick-up store, the times and changeFlag are sent from it, and
     * the whole bean goes on to the details screen.
     */
    private GetPriceBeforeBean requestBean;
    /**
     * Shared between the adapter and the reply handler, which refills it and then tells the
     * adapter to redraw.
     */
    private List<GetCarmodelPriceMobEntity> list = new ArrayList<>();
    private DialogOfGetPriceAdapter adapter;

    public CarModelDialog(@NonNull Context context, GetPriceEntity responseBean, GetPriceBeforeBean requestBean) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.responseBean = responseBean;
        this.requestBean = requestBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_carmodel);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.carName_Tv)).setText(responseBean.getCarModelName());
        findViewById(R.id.close_Tv).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DialogOfGetPriceAdapter(mContext, list) {
            @Override
            public void go2DetailOfCar(GetCarmodelPriceMobEntity dialogEntity) {
                // Dismisses first so the sheet is closed when the details screen opens.
                dismiss();
                // The cast needs an Activity context. A plain Context here throws
                // ClassCastException.
                Activity_DetailOfCarInfo.openActivity((Activity) mContext, responseBean, requestBean, dialogEntity);
            }
        };
        recyclerView.setAdapter(adapter);
        initPriceData();
    }

    private void initPriceData() {
        // The request is tagged with this dialog. A failed reply leaves the sheet open with no
        // rows.
        OkHttpUtils.post()
                .url("https://rental-api.example/api2/getCarmodelPriceMob")
                .addParams("opeCarModelId", responseBean.getOpeCarModelId())
                .addParams("storeId", requestBean.getStoreId())
                .addParams("startTime", requestBean.getStartTime())
                .addParams("endTime", requestBean.getEndTime())
                .addParams("changeFlag", requestBean.getChangeFlag())
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultDataList<GetCarmodelPriceMobEntity>>(mContext, false) {
                    @Override
                    public void onResponse(ResultDataList<GetCarmodelPriceMobEntity> response, int id) {
                        // Code 1 with null data keeps the current rows and shows no message. Any
                        // other code toasts the server's message.
                        if (response.getCode() == 1) {
                            if (response.getData() != null) {
                                // Cleared before adding, so a second reply replaces the rows
                                // instead of appending to them.
                                list.clear();
                                list.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ((BaseActivity) mContext).toastShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
