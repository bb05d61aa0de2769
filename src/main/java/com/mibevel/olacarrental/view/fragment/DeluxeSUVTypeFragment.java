/*
 * Shows the getPrice entries whose car level id equals Activity_ListOfCarType.DELUXESUV as a
 * pull-to-refresh list. initView takes the search parameters from the host activity's intent and
 * binds a GetPriceWrapperAdapter inside a LoadMoreWrapper to the shared dataList. onResume and the
 * swipe gesture both call refresh, which turns on the spinner and posts the request. The callback
 * turns the spinner off and rebuilds dataList in processData, then notifies the wrapper. Row
 * clicks come back through showDialog, which opens a CarModelDialog.
 */
package com.mibevel.olacarrental.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.adapter.GetPriceWrapperAdapter;
import com.mibevel.olacarrental.adapter.LoadMoreWrapper;
import com.mibevel.olacarrental.base.BaseFragment;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultDataList;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetPriceEntity;
import com.mibevel.olacarrental.utils.customView.RecycleViewDivider;
import com.mibevel.olacarrental.view.Activity_ListOfCarType;
import com.mibevel.olacarrental.view.dialog.CarModelDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Note：豪华SUV
 */
public class DeluxeSUVTypeFragment extends BaseFragment implements GetPriceWrapperAdapter.onMyClickListener {
    /**
     * The adapter keeps this same list instance, so it is only cleared and refilled, never
     * replaced.
     */
    private List<GetPriceEntity> dataList = new ArrayList<>();
    private LinearLayout noData;
    private GetPriceWrapperAdapter getPriceWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Built once from the intent bean and reused for every request; empty if no bean was passed.
     */
    private HashMap<String, String> mapParam = new HashMap<>();
    private GetPriceBeforeBean infoBean;
    private CarModelDialog carModelDialog;

    @Override
    public int bindLayout() {
        return R.layout.fragment_listofcar;
    }

    @Override
    public void initView(View view) {
        // Runs first because the adapter constructed below needs infoBean, which this call sets.
        initRequestParam();
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        noData = view.findViewById(R.id.noOrder_Linear);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        getPriceWrapperAdapter = new GetPriceWrapperAdapter(getActivity(), infoBean, dataList);
        getPriceWrapperAdapter.setmOnMyClickListener(this);
        // The RecyclerView holds the wrapper, so notifications must go to loadMoreWrapper for rows
        // to redraw.
        loadMoreWrapper = new LoadMoreWrapper(getPriceWrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 15, getResources().getColor(R.color.gray_bg)));
        recyclerView.setAdapter(loadMoreWrapper);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initRequestParam() {
        if (getActivity().getIntent() != null) {
            // Reads the GetPriceBeforeBean passed under "bean_key"; if missing, infoBean stays
            // null and no parameters are added.
            infoBean = (GetPriceBeforeBean) getActivity().getIntent().getSerializableExtra("bean_key");
            if (infoBean != null) {
                mapParam.put("storeId", infoBean.getStoreId());
                mapParam.put("startTime", infoBean.getStartTime());
                mapParam.put("endTime", infoBean.getEndTime());
                mapParam.put("cityId", infoBean.getCityId());
                mapParam.put("changeFlag", infoBean.getChangeFlag());
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initFragmentData() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void showDialog(GetPriceEntity responseBean, GetPriceBeforeBean requestBean) {
        // Called by the adapter on a row click; each call makes a fresh dialog and overwrites the
        // field.
        carModelDialog = new CarModelDialog(getActivity(), responseBean, requestBean);
        carModelDialog.show();
    }


    private void refresh() {
        // Posting defers the work to the view's queue, so setRefreshing and the request run on the
        // main thread after the current call finishes.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                initServerData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a new request, so the list is reloaded each time the tab comes
        // back.
        refresh();
    }

    private void initServerData() {
        OkHttpUtils
                .post()
                .url("https://api.rental.example/api2/getPrice")
                .params(mapParam)
                .tag(getActivity())
                .build()
                .execute(new ResponseCallback<ResultDataList<GetPriceEntity>>(getActivity(), false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed request only stops the spinner; the rows and empty-state view
                        // stay as they were.
                        stopRefresh();
                    }

                    @Override
                    public void onResponse(ResultDataList<GetPriceEntity> response, int id) {
                        stopRefresh();
                        // Only code 1 with a non-empty list replaces the rows; other codes or an
                        // empty or null list leave the old rows shown.
                        if (response.getCode() == 1) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                dataList.clear();
                                processData(response.getData());
                            }
                        }
                    }
                });
    }

    private void processData(List<GetPriceEntity> dataBeans) {
        for (GetPriceEntity beanItem : dataBeans) {
            // Filters to this level only; for example 4 entries with 1 at DELUXESUV leave a single
            // row.
            if (beanItem.getCarLevelId().equals(Activity_ListOfCarType.DELUXESUV)) {
                dataList.add(beanItem);
            }
        }
        // No matching entries show the empty-state layout; one or more hide it.
        if (dataList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        loadMoreWrapper.notifyDataSetChanged();
    }


    private void stopRefresh() {
        // Posted like refresh, so the spinner is cleared on the main thread from either callback.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
