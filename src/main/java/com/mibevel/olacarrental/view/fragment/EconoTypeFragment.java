/*
 * Shows one car level's price list. On every resume or pull-to-refresh it posts the booking fields
 * from the hosting activity's intent to getPrice, keeps only entries whose car level id equals
 * Activity_ListOfCarType.ECONO, and redraws. initView must run first, because it fills mapParam
 * and infoBean and builds the adapter chain that processData later notifies. The adapter and this
 * fragment share dataList, so clearing and refilling that list is how new rows reach the screen.
 * Tapping a row calls back into showDialog.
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

public class EconoTypeFragment extends BaseFragment implements GetPriceWrapperAdapter.onMyClickListener{

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private GetPriceWrapperAdapter getPriceWrapperAdapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Handed to the adapter by reference and always cleared and refilled in place, never replaced,
     * so the adapter keeps seeing the current rows.
     */
    private List<GetPriceEntity> dataList = new ArrayList<>();
    private CarModelDialog carModelDialog;
    /**
     * POST fields for getPrice, filled once in initRequestParam and reused by every refresh; stays
     * empty when the intent carries no bean.
     */
    private HashMap<String, String> mapParam = new HashMap<>();
    private GetPriceBeforeBean infoBean;
    private LinearLayout noData;

    @Override
    public int bindLayout() {
        return R.layout.fragment_listofcar;
    }

    @Override
    public void initView(View view) {
        // Must come before the adapter is built, because the adapter constructor takes infoBean;
        // moved later, the adapter would get null.
        initRequestParam();
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        noData = view.findViewById(R.id.noOrder_Linear);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        getPriceWrapperAdapter = new GetPriceWrapperAdapter(getActivity(),infoBean,dataList);
        getPriceWrapperAdapter.setmOnMyClickListener(this);
        // The RecyclerView is given the wrapper, so processData notifies loadMoreWrapper rather
        // than the inner adapter.
        loadMoreWrapper = new LoadMoreWrapper(getPriceWrapperAdapter);
        //init RecycleView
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
        if(getActivity().getIntent()!=null){
            // Reads the bean the caller stored under "bean_key"; if it is missing, infoBean stays
            // null and the request goes out with no fields.
            infoBean = (GetPriceBeforeBean) getActivity().getIntent().getSerializableExtra("bean_key");
            if(infoBean!=null){
                mapParam.put("storeId", infoBean.getStoreId());
                mapParam.put("startTime", infoBean.getStartTime());
                mapParam.put("endTime", infoBean.getEndTime());
                mapParam.put("cityId", infoBean.getCityId());
                mapParam.put("changeFlag", infoBean.getChangeFlag());
            }
        }
    }

    @Override
    public void initFragmentData() {
    }

    private void initServerData() {
        OkHttpUtils
                .post()
                .url("https://api.example/api2/getPrice")
                .tag(getActivity())
                .params(mapParam)
                .build()
                .execute(new ResponseCallback<ResultDataList<GetPriceEntity>>(getActivity(),false) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The parent callback handles the failure first, then the spinner is
                        // stopped; the list keeps its previous rows.
                        super.onError(call, e, id);
                        stopRefresh();
                    }

                    @Override
                    public void onResponse(ResultDataList<GetPriceEntity> response, int id) {
                        // Stopped before the checks so the spinner ends even when the response is
                        // then ignored.
                        stopRefresh();
                        // Only code 1 with a non-empty list replaces the rows; anything else
                        // leaves both the old rows and the no-data view unchanged.
                        if(response.getCode()==1&&(response.getData()!=null&&response.getData().size()>0)){
                            dataList.clear();
                            processData(response.getData());
                        }
                    }
                });
    }

    /**
     * Appends matches to the just-cleared dataList. Example: 5 entries, 2 with the ECONO level id,
     * give 2 rows and hide noData; 0 matches show noData with an empty list.
     */
    private void processData(List<GetPriceEntity> data) {
        for(GetPriceEntity item:data){
            if(item.getCarLevelId().equals(Activity_ListOfCarType.ECONO)){
                dataList.add(item);
            }
        }
        if(dataList.size()==0){
            noData.setVisibility(View.VISIBLE);
        }else{
            noData.setVisibility(View.GONE);
        }
        loadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void showDialog(GetPriceEntity responseBean, GetPriceBeforeBean requestBean) {
        // Builds a fresh dialog per tap; the field only holds the latest one.
        carModelDialog = new CarModelDialog(getActivity(),responseBean,requestBean);
        carModelDialog.show();
    }

    private void refresh() {
        // Posting to the layout's queue runs the spinner and request on the UI thread after the
        // view is ready, which matters when called from onResume.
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
        // Refetches on every resume, not only the first, so prices reload after returning from
        // another screen.
        refresh();
    }

    private void stopRefresh() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
