/*
 * Shows the user's orders as a paged list loaded from a server, with pull-to-refresh and load-more
 * on scroll. Each request posts the current page number, and a successful non-empty reply is
 * appended to one shared list that backs the adapter inside LoadMoreWrapper. Resume and
 * swipe-refresh both clear the list, go back to page 0, clear the end flags and raise a counter,
 * so replies from before the reset are ignored. Scrolling to the end raises the page after a
 * one-second delay, and an empty page then marks the end of data.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.adapter.AllOrderListAdapter;
import com.mibevel.olacarrental.adapter.LoadMoreWrapper;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultData;
import com.mibevel.olacarrental.entity.AllOrderContentEntity;
import com.mibevel.olacarrental.entity.GetMyAllOrderListEntity;
import com.mibevel.olacarrental.listener.EndlessRecyclerOnScrollListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *  我的订单
 */
public class Activity_AllOrderList extends BaseActivity implements AllOrderListAdapter.onRecyclerItemClickener {
    /**
     * Hidden, together with the list inside it, when the first page comes back empty, and shown
     * again once any page has orders.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    private ImageButton mHeaderback_imgbtn;
    private TextView mHeadertitle_tv;

    private RecyclerView mRecyclerView;
    private LoadMoreWrapper loadMoreWrapper;
    private AllOrderListAdapter adapter;
    /**
     * Handed to the adapter and changed only in place (cleared or appended), with the wrapper
     * notified after each change.
     */
    private List<AllOrderContentEntity> dataList = new ArrayList<>();

    private LinearLayout mNoOrder_Linear; //我的订单页面没有订单
    /**
     * True once a page was asked for by scrolling; it decides whether an empty reply means "no
     * more pages" or "no orders at all".
     */
    private boolean loadMoreFlag = false;
    /**
     * Set when a load-more page comes back empty; while true, scrolling asks for nothing until a
     * refresh or resume clears it.
     */
    private boolean noLoadMoreFlag = false;
    //当前是第几页
    private int pageNo = 0;
    //How many times the list was cleared to start again from page 0
    private int refreshCount = 0;

    /**
     * activity跳转
     *
     * @param mActivity 当前activity
     */
    public static void openActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, Activity_AllOrderList.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_allorderlist;
    }

    @Override
    public void initView() {
        mHeaderback_imgbtn = toFindView(R.id.headerback_imgbtn);
        mHeaderback_imgbtn.setOnClickListener(this);
        mHeadertitle_tv = toFindView(R.id.headertitle_tv);
        mHeadertitle_tv.setText("我的订单");
        mRecyclerView = toFindView(R.id.recyclerView);
        mNoOrder_Linear = toFindView(R.id.noOrder_Linear);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#4DB6AC"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllOrderListAdapter(this, dataList);
        adapter.setOnRecyclerItemClickener(this);
        loadMoreWrapper = new LoadMoreWrapper(adapter);
        // The RecyclerView gets the wrapper rather than the adapter, so every change notice below
        // goes through loadMoreWrapper.
        mRecyclerView.setAdapter(loadMoreWrapper);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //refresh data here
                noLoadMoreFlag = false;
                loadMoreFlag = false;
                // The list, page and end-of-data flags are reset together so the next fetch starts
                // again from page 0.
                refreshCount++;
                dataList.clear();
                loadMoreWrapper.notifyDataSetChanged();
                pageNo = 0;
                getServerData();
                // The spinner is stopped after one second whether or not the reply has arrived.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });

        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: page 0 and page 1 return orders, then scrolling asks for page 2, which
                // is empty; loadMoreFlag is true, so the footer shows the end state and no page 3
                // is requested.
                if (!noLoadMoreFlag) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                    // Timer runs its task off the main thread, so the page bump, request and
                    // wrapper update are posted back with runOnUiThread. The timer's thread ends
                    // once its one task has run.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreFlag = true;
                                    pageNo++;
                                    getServerData();
                                    // The footer is marked complete as soon as the request is
                                    // sent, not when its reply comes back.
                                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display (doBusiness does nothing), so the first load happens
        // here, and coming back from another screen reloads from page 0.
        refreshCount++;
        dataList.clear();
        loadMoreWrapper.notifyDataSetChanged();
        pageNo = 0;
        noLoadMoreFlag = false;
        loadMoreFlag = false;
        getServerData();
    }

    @Override
    public void widgetClick(View v) {
        // Only the back button is given this listener in the shown code, so this closes the
        // screen.
        finish();
    }

    private void getServerData(){
        // A reply to a request sent before the latest refresh or resume is dropped.
        final int round = refreshCount;
        OkHttpUtils.post()
                .url("https://api.example/api2/getMyAllOrderList")
                .addParams("pageNumber", pageNo + "")
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultData<GetMyAllOrderListEntity>>(this, false) {
                    @Override
                    public void onResponse(ResultData<GetMyAllOrderListEntity> response, int id) {
                        if (round != refreshCount) {
                            return;
                        }
                        // Code 1 is treated as success, -4 sends the user to log in, and any other
                        // code shows the server's message.
                        if(response.getCode() == 1){
                            if (response.getData().getContent() != null && response.getData().getContent().size() > 0) {
                                mNoOrder_Linear.setVisibility(View.GONE);
                                swipeRefreshLayout.setVisibility(View.VISIBLE);
                                // Appending keeps earlier pages, so the list grows page by page
                                // until a reset clears it.
                                dataList.addAll(response.getData().getContent());
                                loadMoreWrapper.notifyDataSetChanged();
                            } else {
                                if (loadMoreFlag) {
                                    noLoadMoreFlag = true;
                                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                                } else {
                                    // An empty reply that did not come from scrolling means there
                                    // are no orders, so the empty-state view replaces the list.
                                    mNoOrder_Linear.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                }
                            }
                        }else if(response.getCode() == -4){
                            toastShort("登录失败");
                            Activity_Login.openActivity(Activity_AllOrderList.this,"1");
                        }else{
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onItemClick(String id) {
        // The id is the one the adapter passes for the tapped row, forwarded unchanged to the
        // detail screen.
        Activity_DetailOfOrderInfo.openActivity(this,id);
    }
}
