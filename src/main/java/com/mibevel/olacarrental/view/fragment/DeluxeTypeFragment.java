/*
 * Displays the getPrice entries whose car level id equals Activity_ListOfCarType.DELUXE in a
 * swipe-to-refresh RecyclerView. initView loads the request parameters from the host activity's
 * intent, then attaches a GetPriceWrapperAdapter inside a LoadMoreWrapper that both share
 * dataList. refresh runs on each onResume and each pull, showing the spinner and sending the
 * request. The callback hides the spinner, and processData refills dataList and notifies the
 * wrapper. A row click calls showDialog, which opens a CarModelDialog with the chosen entry and
 * the request bean.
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
 * Note：豪华型
 */
public class DeluxeTypeFragment extends BaseFragment implements GetPriceWrapperAdapter.onMyClickListener {
    /**
     * Shared by reference with the adapter; updates happen in place through clear and add.
     */
    private List<GetPriceEntity> dataList = new ArrayList<>();
    private LinearLayout noData;
    private GetPriceWrapperAdapter getPriceWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Set once from the intent bean and sent with each request; stays empty when no bean is
     * present.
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
        // Has to come before the adapter is created, since the adapter takes infoBean and only
        // this call assigns it.
        initRequestParam();
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        noData = view.findViewById(R.id.noOrder_Linear);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        getPriceWrapperAdapter = new GetPriceWrapperAdapter(getActivity(), infoBean, dataList);
        getPriceWrapperAdapter.setmOnMyClickListener(this);
        // The RecyclerView is given this wrapper, so it is the object that must be notified after
        // the list changes.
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

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initFragmentData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on each resume, not just the first display, so prices are refetched whenever
        // the tab is shown again.
        refresh();
    }
    private void initRequestParam() {
        if (getActivity().getIntent() != null) {
            // Expects a GetPriceBeforeBean under "bean_key"; without it infoBean remains null and
            // mapParam remains empty.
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
                        // On error just the spinner stops; earlier rows and the empty-state view
                        // are untouched.
                        stopRefresh();
                    }

                    @Override
                    public void onResponse(ResultDataList<GetPriceEntity> response, int id) {
                        stopRefresh();
                        // Rows are replaced only for code 1 with a non-empty list; otherwise the
                        // previous rows remain.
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
            // Only DELUXE entries are kept; for example 6 entries with 3 at that level give 3
            // rows.
            if (beanItem.getCarLevelId().equals(Activity_ListOfCarType.DELUXE)) {
                dataList.add(beanItem);
            }
        }
        // With 0 matches the empty-state layout is shown; with any matches it is hidden.
        if (dataList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void showDialog(GetPriceEntity responseBean, GetPriceBeforeBean requestBean) {
        // Each click builds a new dialog and stores it in place of the previous one.
        carModelDialog = new CarModelDialog(getActivity(), responseBean, requestBean);
        carModelDialog.show();
    }


    private void refresh() {
        // Run through the view's queue instead of directly, so the spinner and request start on
        // the main thread once the current call ends.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                initServerData();
            }
        });
    }

    private void stopRefresh() {
        // Posted too, so the spinner is switched off on the main thread from either callback.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
