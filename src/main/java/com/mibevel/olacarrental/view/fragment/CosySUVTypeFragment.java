/*
 * Shows the SUV-level subset of the getPrice results for the rental request carried in the hosting
 * activity's intent, in a pull-to-refresh list. initView reads the intent bean into request params
 * and places the adapter behind a LoadMoreWrapper. onResume and swipes call refresh, which starts
 * the spinner and posts the request. On a successful, non-empty response, processData keeps the
 * matching entries in dataList and sets the empty view from the result. The adapter's item
 * callback opens a CarModelDialog.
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

public class CosySUVTypeFragment extends BaseFragment implements GetPriceWrapperAdapter.onMyClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LoadMoreWrapper loadMoreWrapper;
    private GetPriceWrapperAdapter getPriceWrapperAdapter;
    /**
     * Holds only the matching entries. It is cleared and refilled in place rather than replaced,
     * because this is the list passed to the adapter.
     */
    private List<GetPriceEntity> dataList = new ArrayList<>();
    private GetPriceBeforeBean infoBean;
    /**
     * Built once by initRequestParam and sent unchanged with each request.
     */
    private HashMap<String, String> mapParam = new HashMap<>();
    private LinearLayout noData;
    private CarModelDialog carModelDialog;

    @Override
    public int bindLayout() {
        return R.layout.fragment_listofcar;
    }

    @Override
    public void initView(View view) {
        //request param
        initRequestParam();
        //Widget Init
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        noData = view.findViewById(R.id.noOrder_Linear);
        //设置进度条 颜色
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        //设置Adapter
        getPriceWrapperAdapter = new GetPriceWrapperAdapter(getActivity(), infoBean, dataList);
        getPriceWrapperAdapter.setmOnMyClickListener(this);
        loadMoreWrapper = new LoadMoreWrapper(getPriceWrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL,
                15,
                getResources().getColor(R.color.gray_bg)));
        recyclerView.setAdapter(loadMoreWrapper);
        // Swipes reuse the same refresh path that onResume takes.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initRequestParam() {
        // Without the bean under "bean_key", the request goes out with no params.
        if (getActivity().getIntent() != null) {
            infoBean = (GetPriceBeforeBean) getActivity().getIntent()
                    .getSerializableExtra("bean_key");
            if (infoBean != null) {
                mapParam.put("storeId", infoBean.getStoreId());//取车门店id
                mapParam.put("startTime", infoBean.getStartTime());//取车时间
                mapParam.put("endTime", infoBean.getEndTime());//还车时间
                mapParam.put("cityId", infoBean.getCityId());//城市id
                mapParam.put("changeFlag", infoBean.getChangeFlag());
            }
        }
    }

    @Override
    public void initFragmentData() {

    }

    private void initServerData() {
        OkHttpUtils.post().url("https://h5-api.rental.example/api2/getPrice").tag(getActivity())
                .params(mapParam)
                .build()
                .execute(new ResponseCallback<ResultDataList<GetPriceEntity>>
                        (getActivity(), false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's error handling runs, then the spinner stops; rows
                        // already listed are kept.
                        super.onError(call, e, id);
                        stopRefresh();
                    }

                    @Override
                    public void onResponse(ResultDataList<GetPriceEntity> response, int id) {
                        stopRefresh();
                        // Any other code, null data or an empty list leaves dataList and the empty
                        // view as they were, so earlier rows stay visible.
                        if (response.getCode() == 1 && response.getData() != null
                                && response.getData().size() > 0) {
                            //SUV车辆 carLevelId = 7
                            noData.setVisibility(View.GONE);
                            // The empty view was just hidden, but processData sets its final state
                            // from the filtered count.
                            dataList.clear();
                            // Must come after the clear, since processData only appends.
                            processData(response.getData());
                        }
                    }
                });
    }

    /**
     * Keeps the entries whose carLevelId equals Activity_ListOfCarType.COSYSUV, in server order.
     * For example, four entries with one SUV give a single row with the empty view hidden, and no
     * SUVs give an empty list with the empty view shown.
     */
    private void processData(List<GetPriceEntity> entityList) {
        for (GetPriceEntity entity : entityList) {
            if (entity.getCarLevelId().equals(Activity_ListOfCarType.COSYSUV)) {
                dataList.add(entity);
            }
        }
        if (dataList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        // Runs even with no matches, so rows from an earlier load are cleared from the screen.
        loadMoreWrapper.notifyDataSetChanged();
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume. With initFragmentData empty, this also performs the first load.
        refresh();
    }

    @Override
    public void showDialog(GetPriceEntity responseBean, GetPriceBeforeBean requestBean) {
        // A new dialog is created per tap, and only the newest one is kept in the field.
        carModelDialog = new CarModelDialog(getActivity(), responseBean, requestBean);
        carModelDialog.show();
    }

    //UI Refresh body
    private void refresh() {
        // Posting defers the work until the view is attached, so a call from onResume still shows
        // the spinner before the request goes out.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                initServerData();
            }
        });

    }

    //stop RefreshUI
    private void stopRefresh() {
        // Posted as well, so it follows any spinner start already queued by refresh.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
