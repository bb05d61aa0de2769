/*
 * Shows the getPrice entries whose car level id equals Activity_ListOfCarType.ECONOSUV in a list
 * with pull-to-refresh. initView first fills the request parameters from the host activity's
 * intent, then sets up a GetPriceWrapperAdapter, wrapped by a LoadMoreWrapper, on the shared
 * dataList. refresh is called from onResume and from the swipe listener; it starts the spinner and
 * posts the request. The callback stops the spinner and rebuilds dataList through processData
 * before notifying the wrapper. Clicking a row comes back to showDialog, which opens a
 * CarModelDialog.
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
 * Note：经济SUV
 */
public class EconoSUVTypeFragment extends BaseFragment implements GetPriceWrapperAdapter.onMyClickListener {
    /**
     * The adapter holds this exact list, so it is refilled in place and never reassigned.
     */
    private List<GetPriceEntity> dataList = new ArrayList<>();
    private LinearLayout noData;
    private GetPriceWrapperAdapter getPriceWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Filled once from the intent bean and reused for each request; left empty if there is no
     * bean.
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
        // Called before the adapter is built because the adapter is handed infoBean, which is set
        // here.
        initRequestParam();
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        noData = view.findViewById(R.id.noOrder_Linear);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        getPriceWrapperAdapter = new GetPriceWrapperAdapter(getActivity(), infoBean, dataList);
        getPriceWrapperAdapter.setmOnMyClickListener(this);
        // The wrapper is what the RecyclerView shows, so change notifications go to
        // loadMoreWrapper.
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
            // Takes the GetPriceBeforeBean from the "bean_key" extra; when absent infoBean stays
            // null and no parameters are set.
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
    public void onResume() {
        super.onResume();
        // Every resume sends a new request, so the list reloads whenever the tab returns.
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
                        // A failure only stops the spinner; existing rows and the empty-state view
                        // are left as they were.
                        stopRefresh();
                    }

                    @Override
                    public void onResponse(ResultDataList<GetPriceEntity> response, int id) {
                        stopRefresh();
                        // Only code 1 with a non-empty list replaces the rows; any other result
                        // keeps what is displayed.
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
            // Keeps ECONOSUV entries only; for example 7 entries with 2 at that level leave 2
            // rows.
            if (beanItem.getCarLevelId().equals(Activity_ListOfCarType.ECONOSUV)) {
                dataList.add(beanItem);
            }
        }
        // Zero matches show the empty-state layout; one or more hide it.
        if (dataList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        loadMoreWrapper.notifyDataSetChanged();
    }
    @Override
    public void showDialog(GetPriceEntity responseBean, GetPriceBeforeBean requestBean) {
        // A new dialog is made on each click and replaces the earlier one in the field.
        carModelDialog = new CarModelDialog(getActivity(), responseBean, requestBean);
        carModelDialog.show();
    }


    private void refresh() {
        // Queued on the view rather than run directly, so the spinner and request begin on the
        // main thread after the current call.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                initServerData();
            }
        });
    }

    private void stopRefresh() {
        // Also posted, so the spinner is turned off on the main thread whichever callback gets
        // here.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
