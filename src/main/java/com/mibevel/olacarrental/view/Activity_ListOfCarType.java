/*
 * Presents a scrollable tab strip over a ViewPager, with one fragment per car category from
 * FragmentFactory and an all-types tab first. initContent fills two parallel lists, titles and
 * fragments, which ContentPagerAdapter reads by position. initTab then links the TabLayout to the
 * pager. The page reads a GetPriceBeforeBean from the "bean_key" extra and registers a receiver
 * that closes it on a "goHome" broadcast; onDestroy unregisters that receiver.
 */
package com.mibevel.olacarrental.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mibevel.olacarrental.R;
import com.mibevel.olacarrental.base.BaseActivity;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.view.fragment.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class Activity_ListOfCarType extends BaseActivity {


    /* 舒适型SUV */
    public static final String COSYSUV = "7";
    /* 经济型SUV */
    public static final String ECONOSUV = "4";
    /* 豪华型SUV */
    public static final String DELUXESUV = "8";
    /* 经济型 */
    public static final String ECONO = "1";
    /* 舒适型 */
    public static final String COSY = "2";
    /* 商务型 */
    public static final String BUSINESS = "3";
    /*豪华型*/
    public static final String DELUXE="6";
    /*MPV*/
    public static final String MPV="5";
    /*新能源*/
    public static final String NEWENERGY="9";

    private TabLayout mTabTl;
    private ViewPager mContentVp;
    private ContentPagerAdapter contentAdapter;
    /**
     * Tab titles. Its size sets the page count, so it must stay the same length as tabFragments.
     */
    private List<String> tabIndicators;
    /**
     * Fragments in the same order as tabIndicators, so index i of each list describes the same
     * tab.
     */
    private List<Fragment> tabFragments;

    private ImageButton mHeaderback_imgbtn;
    private TextView mHeadertitle_tv;

    /**
     * Registered in initParms and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that is not registered throws.
     */
    private MyReceiver finishReceiver;

    /**
     * 广播接收器
     * 关闭当前页面
     */
    public class MyReceiver extends BroadcastReceiver{
        /**
         * Any broadcast that matches the registered filter, that is the action "goHome", closes
         * this page. The intent's extras are not read.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    private GetPriceBeforeBean bean;

    /**
     * 跳转
     * @param mActivity
     */
    public static void openActivity(Activity mActivity, GetPriceBeforeBean bean){
        Intent intent=new Intent(mActivity,Activity_ListOfCarType.class);
        Bundle bundle =new Bundle();
        bundle.putSerializable("bean_key", bean);
        intent.putExtras(bundle);

        mActivity.startActivity(intent);
    }

    @Override
    public void initParms(Bundle parms) {
        if (parms!=null){
            bean=(GetPriceBeforeBean)parms.getSerializable("bean_key");
        }
        // The receiver is registered whether or not a bundle arrived.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("goHome");
        finishReceiver=new MyReceiver();
        registerReceiver(finishReceiver,intentFilter);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_listofcartype;
    }

    @Override
    public void initView() {
        mTabTl = toFindView(R.id.tl_tab);
        mContentVp = toFindView(R.id.vp_content);
        // Keeps up to four pages on each side of the current one, so moving between nearby tabs
        // does not rebuild their fragment views.
        mContentVp.setOffscreenPageLimit(4);
        mHeaderback_imgbtn = toFindView(R.id.headerback_imgbtn);
        mHeaderback_imgbtn.setOnClickListener(this);

        mHeadertitle_tv = toFindView(R.id.headertitle_tv);
        mHeadertitle_tv.setText("车型列表");

        // Order matters here. setupWithViewPager in initTab builds its tabs from the adapter's
        // page titles, so initContent must set the adapter first.
        initContent();
        initTab();
    }

    private void initTab(){
        // Scrollable mode lets all ten tabs keep their natural width instead of being squeezed to
        // fit the screen.
        mTabTl.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabTl.setTabTextColors( ContextCompat.getColor(this,R.color.gray)
                ,ContextCompat.getColor(this,R.color.skyblue));

        mTabTl.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.skyblue));
        // An elevation of 10 lifts the tab strip above the pages below it.
        ViewCompat.setElevation(mTabTl,10f);
        mTabTl.setupWithViewPager(mContentVp);
    }

    private void initContent(){
        tabIndicators=new ArrayList<>();
        // Each title string here is also the key passed to createForCarType below, so the tab
        // label and the category of its fragment come from the same value.
        tabIndicators.add(FragmentFactory.TYPE_ALL);
        tabIndicators.add(FragmentFactory.TYPE_ECONO_SUV);
        tabIndicators.add(FragmentFactory.TYPE_COSY_SUV);
        tabIndicators.add(FragmentFactory.TYPE_DELUXE_SUV);
        tabIndicators.add(FragmentFactory.TYPE_NEW_ENERGY);
        tabIndicators.add(FragmentFactory.TYPE_ECONO);
        tabIndicators.add(FragmentFactory.TYPE_COSY);
        tabIndicators.add(FragmentFactory.TYPE_BUSINESS);
        tabIndicators.add(FragmentFactory.TYPE_DELUXE);
        tabIndicators.add(FragmentFactory.TYPE_MPV);

        tabFragments=new ArrayList<>();
        // Must list the same types in the same order as tabIndicators. Otherwise a tab's title
        // would sit over another category's fragment.
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_ALL));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_ECONO_SUV));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_COSY_SUV));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_DELUXE_SUV));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_NEW_ENERGY));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_ECONO));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_COSY));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_BUSINESS));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_DELUXE));
        tabFragments.add(FragmentFactory.createForCarType(FragmentFactory.TYPE_MPV));

        contentAdapter=new ContentPagerAdapter(getSupportFragmentManager());
        mContentVp.setAdapter(contentAdapter);

    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void widgetClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * Serves the prebuilt fragments by position and takes page titles from tabIndicators.
     */
    class ContentPagerAdapter extends FragmentPagerAdapter{
        ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the title list, so tabFragments needs at least as many
            // entries or getItem fails for the last positions.
            return tabIndicators.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabIndicators.get(position);
        }
    }

}
