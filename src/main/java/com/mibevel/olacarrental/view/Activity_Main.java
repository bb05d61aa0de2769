/*
 * Drives the home search. The city list is fetched once on start. City and store choices come from
 * list dialogs built on demand, and times come from a wheel picker. Every choice handler updates
 * its fields and then redraws all the labels through showChoices. The return city and store stay
 * null until chosen on their own, and every reader falls back to the pick-up values while they are
 * null. search checks the choices in a fixed order and packs them into a GetPriceBeforeBean for
 * the car-type list. The remaining taps open the order list, the profile or customer service.
 */
package com.mibevel.olacarrental.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.adapter.GetCityListAdapter;
import com.mibevel.olacarrental.adapter.GetStoreAndPointListByCityIdAdapter;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.base.ResponseCallback;
import com.mibevel.olacarrental.base.ResultDataList;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetCityListEntity;
import com.mibevel.olacarrental.entity.GetStoreAndPointListByCityIdEntity;
import com.mibevel.olacarrental.utils.DateUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.jaaksi.pickerview.picker.TimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页: the search for cars (pick-up and return city, store and time) and the entries to my orders,
 * the profile and customer service. The return city and store are the pick-up ones unless changed.
 */
public class Activity_Main extends BaseActivity {
    /**
     * One day in milliseconds, 86,400,000. The L makes the product a long, so 180 * DAY
     * (15,552,000,000) does not overflow an int.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private TextView mPickCity_Tv;
    private TextView mPickStore_Tv;
    private TextView mReturnCity_Tv;
    private TextView mReturnStore_Tv;
    private TextView mPickTime_Tv;
    private TextView mReturnTime_Tv;

    /**
     * Filled once by doBusiness and handed to each city dialog. It stays empty until that reply
     * arrives.
     */
    private List<GetCityListEntity> cityList = new ArrayList<>();
    /**
     * The return id and name stay null until a return city is picked. Null means the return city
     * is the pick-up one.
     */
    private String pickCityId, pickCityName, returnCityId, returnCityName;
    /**
     * Null until a store row is tapped. Picking a new pick-up city sets pickStore back to null.
     */
    private GetStoreAndPointListByCityIdEntity pickStore, returnStore;
    /**
     * Null until chosen in the picker. search refuses to run while either one is null.
     */
    private Date pickTime, returnTime;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        toFindView(R.id.headerback_imgbtn).setVisibility(View.INVISIBLE);
        ((TextView) toFindView(R.id.headertitle_tv)).setText(getString(R.string.app_name));
        mPickCity_Tv = toFindView(R.id.pickCity_Tv);
        mPickStore_Tv = toFindView(R.id.pickStore_Tv);
        mReturnCity_Tv = toFindView(R.id.returnCity_Tv);
        mReturnStore_Tv = toFindView(R.id.returnStore_Tv);
        mPickTime_Tv = toFindView(R.id.pickTime_Tv);
        mReturnTime_Tv = toFindView(R.id.returnTime_Tv);
        // widgetClick has a case for each of these ids. A new tappable view needs its id both here
        // and in that switch.
        int[] clickable = {R.id.pickCity_Tv, R.id.pickStore_Tv, R.id.returnCity_Tv, R.id.returnStore_Tv, R.id.pickTime_Tv,
                R.id.returnTime_Tv, R.id.search_Btn, R.id.myOrder_Tv, R.id.userInfo_Tv, R.id.customService_Tv};
        for (int id : clickable) {
            toFindView(id).setOnClickListener(this);
        }
    }

    @Override
    public void doBusiness() {
        // The request is tagged with the activity, which OkHttpUtils can use to cancel it by tag.
        // A reply with code 1 and data appends the cities. Any other reply, including code 1 with
        // null data, shows its message.
        OkHttpUtils.post()
                .url("https://rental-api.example/api2/getCityList")
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultDataList<GetCityListEntity>>(this, false) {
                    @Override
                    public void onResponse(ResultDataList<GetCityListEntity> response, int id) {
                        if (response.getCode() == 1 && response.getData() != null) {
                            cityList.addAll(response.getData());
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.pickCity_Tv:
            case R.id.returnCity_Tv:
                showCityDialog(v.getId() == R.id.pickCity_Tv);
                break;
            case R.id.pickStore_Tv:
            case R.id.returnStore_Tv:
                boolean pick = v.getId() == R.id.pickStore_Tv;
                // A return store comes from the return city if one was picked, else from the
                // pick-up city. For example, pick-up city A with no return city lists A's stores
                // for both fields.
                String cityId = pick || returnCityId == null ? pickCityId : returnCityId;
                // Null means no pick-up city yet, or for a return store, no city at all. No store
                // request is sent in that case.
                if (cityId == null) {
                    toastShort("请先选择城市");
                    return;
                }
                showStoreDialog(cityId, pick);
                break;
            case R.id.pickTime_Tv:
            case R.id.returnTime_Tv:
                showTimePicker(v.getId() == R.id.pickTime_Tv);
                break;
            case R.id.search_Btn:
                search();
                break;
            case R.id.myOrder_Tv:
                Activity_AllOrderList.openActivity(this);
                break;
            case R.id.userInfo_Tv:
                Activity_GoUserInfo.openActivity(this);
                break;
            case R.id.customService_Tv:
                Activity_CustomService.openActivity(this);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to checkBackAction instead of the default finish.
        checkBackAction();
    }

    /**
     * A list in a dialog, for the cities and the stores.
     */
    private Dialog showListDialog(RecyclerView.Adapter adapter) {
        // Each call builds a fresh list and dialog, so nothing is reused between openings.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        Dialog dialog = new Dialog(this, R.style.dialog);
        // The width is four fifths of the screen, e.g. 1080 * 4 / 5 = 864 px. The height wraps the
        // rows.
        dialog.setContentView(recyclerView, new ViewGroup.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
        return dialog;
    }

    private void showCityDialog(final boolean pick) {
        // A one-slot array lets the click handler, built before the dialog exists, reach it later.
        // A row can only be tapped after showListDialog has shown the dialog, so the slot is set
        // by then.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = showListDialog(new GetCityListAdapter(this, cityList) {
            @Override
            public void onMyClick(String cityName, String cityId) {
                // A new pick-up city drops its old store. While no return city is set, the return
                // store is dropped too, since it belonged to the old city.
                if (pick) {
                    pickCityId = cityId;
                    pickCityName = cityName;
                    pickStore = null;
                    if (returnCityId == null) {
                        returnStore = null;
                    }
                } else {
                    // Choosing a return city drops any return store, which may have come from
                    // another city.
                    returnCityId = cityId;
                    returnCityName = cityName;
                    returnStore = null;
                }
                showChoices();
                dialog[0].dismiss();
            }
        });
    }

    private void showStoreDialog(String cityId, final boolean pick) {
        // Starts empty. The dialog shows at once, and the reply later fills this list and tells
        // the adapter to redraw.
        final List<GetStoreAndPointListByCityIdEntity> stores = new ArrayList<>();
        final Dialog[] dialog = new Dialog[1];
        final GetStoreAndPointListByCityIdAdapter adapter = new GetStoreAndPointListByCityIdAdapter(this, stores) {
            @Override
            public void onMyClick(GetStoreAndPointListByCityIdEntity entity) {
                if (pick) {
                    pickStore = entity;
                } else {
                    returnStore = entity;
                }
                showChoices();
                dialog[0].dismiss();
            }
        };
        dialog[0] = showListDialog(adapter);
        OkHttpUtils.post()
                .url("https://rental-api.example/api2/getStoreAndPointListByCityId")
                .addParams("cityId", cityId)
                .tag(this)
                .build()
                .execute(new ResponseCallback<ResultDataList<GetStoreAndPointListByCityIdEntity>>(this, false) {
                    @Override
                    public void onResponse(ResultDataList<GetStoreAndPointListByCityIdEntity> response, int id) {
                        // On failure the dialog stays open with no rows, behind the toast.
                        if (response.getCode() == 1 && response.getData() != null) {
                            stores.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            toastShort(response.getMsg());
                        }
                    }
                });
    }

    private void showTimePicker(final boolean pick) {
        long now = DateUtils.getCurrentTimeMillis();
        // The picker allows now up to 180 days ahead. With no earlier choice, it starts one day
        // ahead for pick-up (now + 86,400,000 ms) and three days ahead for return (now +
        // 259,200,000 ms).
        Date selected = pick ? pickTime : returnTime;
        // 31：年、月、日、时、分
        TimePicker timePicker = new TimePicker.Builder(this, 31, new TimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(TimePicker picker, Date date) {
                // Only the chosen time changes. A return time earlier than the pick-up time is
                // caught only later, in search.
                if (pick) {
                    pickTime = date;
                } else {
                    returnTime = date;
                }
                showChoices();
            }
        }).setRangDate(now, now + 180 * DAY)
                .setSelectedDate(selected != null ? selected.getTime() : now + (pick ? DAY : 3 * DAY))
                .create();
        timePicker.getTopBar().getTitleView().setText(pick ? "取车时间" : "还车时间");
        timePicker.show();
    }

    /**
     * Shows the choices; the return city and store follow the pick-up ones until changed.
     */
    private void showChoices() {
        // Rebuilds every label from the fields on each call, so any handler that changes a choice
        // just calls this.
        mPickCity_Tv.setText(pickCityName);
        mPickStore_Tv.setText(pickStore != null ? pickStore.getStoreName() : "");
        // With no return city, the return city label mirrors the pick-up city.
        mReturnCity_Tv.setText(returnCityId != null ? returnCityName : pickCityName);
        // A chosen return store wins. Otherwise the pick-up store shows, but only while no return
        // city is set, so a return city without a store shows blank.
        mReturnStore_Tv.setText(returnStore != null ? returnStore.getStoreName()
                : returnCityId == null && pickStore != null ? pickStore.getStoreName() : "");
        mPickTime_Tv.setText(DateUtils.dateToString(pickTime, "yyyy-MM-dd HH:mm"));
        mReturnTime_Tv.setText(DateUtils.dateToString(returnTime, "yyyy-MM-dd HH:mm"));
    }

    private void search() {
        // Same fallback as showChoices: with neither a return city nor a return store, the pick-up
        // store is also the return store.
        GetStoreAndPointListByCityIdEntity reStore = returnCityId == null && returnStore == null ? pickStore : returnStore;
        // The checks run in a fixed order, and the first one that fails shows its toast and stops.
        // Nothing is sent until all of them pass.
        if (pickStore == null) {
            toastShort("请选择取车门店");
            return;
        }
        if (reStore == null) {
            toastShort("请选择还车门店");
            return;
        }
        if (pickTime == null || returnTime == null) {
            toastShort("请选择取还车时间");
            return;
        }
        // Date.after is strict, so a return time equal to the pick-up time is refused.
        if (!returnTime.after(pickTime)) {
            toastShort("还车时间需晚于取车时间");
            return;
        }
        // Each time goes in four forms: full, date only, weekday (EEE) and clock only. For
        // example, 2030-04-01 10:00 gives 2030-04-01, its weekday and 10:00.
        GetPriceBeforeBean bean = new GetPriceBeforeBean();
        bean.setCityId(pickCityId);
        bean.setPickCityName(pickCityName);
        bean.setStoreId(pickStore.getId());
        bean.setPickStoreName(pickStore.getStoreName());
        bean.setTakePoint(pickStore.getPointId());
        // Without a return city, the pick-up city's id and name are sent, matching what
        // showChoices displayed.
        bean.setReturnCityId(returnCityId != null ? returnCityId : pickCityId);
        bean.setReturnCityName(returnCityId != null ? returnCityName : pickCityName);
        bean.setRestoreId(reStore.getId());
        bean.setReturnStoreName(reStore.getStoreName());
        bean.setRePoint(reStore.getPointId());
        bean.setStartTime(DateUtils.dateToString(pickTime, "yyyy-MM-dd HH:mm"));
        bean.setStartDate(DateUtils.dateToString(pickTime, "yyyy-MM-dd"));
        bean.setStartWeek(DateUtils.dateToString(pickTime, "EEE"));
        bean.setStartTimeD(DateUtils.dateToString(pickTime, "HH:mm"));
        bean.setEndTime(DateUtils.dateToString(returnTime, "yyyy-MM-dd HH:mm"));
        bean.setEndDate(DateUtils.dateToString(returnTime, "yyyy-MM-dd"));
        bean.setEndWeek(DateUtils.dateToString(returnTime, "EEE"));
        bean.setEndTimeD(DateUtils.dateToString(returnTime, "HH:mm"));
        bean.setChangeFlag("1");
        bean.setIfPIckCar("1");
        bean.setIfPIckCarRe("1");
        Activity_ListOfCarType.openActivity(this, bean);
    }
}
