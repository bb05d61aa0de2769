/*
 * Lists the price entries from the getPrice endpoint whose car level id equals
 * Activity_ListOfCarType.COSY, in a pull-to-refresh RecyclerView. initView reads the request
 * parameters from the host activity's intent, then wires a GetPriceWrapperAdapter, wrapped in a
 * LoadMoreWrapper, over the shared dataList. Each onResume and each swipe go through refresh,
 * which shows the spinner and sends the request. The response callback stops the spinner and
 * refills dataList through processData before notifying the wrapper. A row click reaches
 * showDialog, which opens a CarModelDialog for that entry.
 */
package com.mibevel.olacarrental.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
 * Note：舒适型
 */
public class CosyTypeFragment extends BaseFragment implements GetPriceWrapperAdapter.onMyClickListener {
    /**
     * Held by reference in the adapter, so it is only cleared and refilled in place and never
     * reassigned.
     */
    private List<GetPriceEntity> dataList = new ArrayList<>();
    private LinearLayout noData;
    private GetPriceWrapperAdapter getPriceWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Filled once by initRequestParam and sent unchanged on every request; if the intent has no
     * bean the request carries no parameters.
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
        // Must run before the adapter is built below, because the adapter receives infoBean, which
        // is only set here.
        initRequestParam();
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        noData = view.findViewById(R.id.noOrder_Linear);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        getPriceWrapperAdapter = new GetPriceWrapperAdapter(getActivity(), infoBean, dataList);
        getPriceWrapperAdapter.setmOnMyClickListener(this);
        // The wrapper, not the inner adapter, is set on the RecyclerView, so data changes are
        // announced through loadMoreWrapper.
        loadMoreWrapper = new LoadMoreWrapper(getPriceWrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a vertical divider of size 15 in the gray_bg color between rows.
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
            // The host activity is expected to pass a GetPriceBeforeBean under "bean_key"; when it
            // is absent infoBean stays null and mapParam stays empty.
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
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this tab always fetches fresh prices.
        refresh();
    }

    private void initServerData() {
        // The request is tagged with the host activity, so it is grouped with that activity's
        // other calls in OkHttpUtils.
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
                        // On failure only the spinner stops; dataList and the empty-state view
                        // keep their previous contents.
                        stopRefresh();
                    }

                    @Override
                    public void onResponse(ResultDataList<GetPriceEntity> response, int id) {
                        stopRefresh();
                        // The list is replaced only when code is 1 and the data is non-empty; any
                        // other code, or an empty or null list, keeps the rows already shown.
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
            // Keeps only entries of this fragment's level; for example 5 entries with 2 at COSY
            // leave 2 rows here.
            if (beanItem.getCarLevelId().equals(Activity_ListOfCarType.COSY)) {
                dataList.add(beanItem);
            }
        }
        Log.i("--------舒适 size---", "" + dataList.size());
        // With 0 matches the empty-state layout shows over the empty list; with 1 or more it is
        // hidden.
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
        // A new dialog is built on each click and replaces the one held in the field.
        carModelDialog = new CarModelDialog(getActivity(), responseBean, requestBean);
        carModelDialog.show();
    }

    private void refresh() {
        // Queued on the view rather than run inline, so the spinner and the request start on the
        // main thread after the current callback returns.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                initServerData();
            }
        });
    }

    private void stopRefresh() {
        // Also posted to the view, so the spinner is cleared on the main thread whichever callback
        // calls this.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
