/*
 * Initialises process-wide state once when the app process starts, before any screen runs.
 * onCreate stores the singleton and the package name, then builds the shared OkHttp client that
 * OkHttpUtils uses for later requests. It then creates the location service, grabs the vibrator,
 * initialises the Baidu map SDK and sets static defaults for the picker widgets. Finally it logs
 * the heap limits. Everything else here reads these static fields or the singleton, so they are
 * only valid after onCreate has run.
 */
package com.mibevel.olacarrental;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Vibrator;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.mibevel.olacarrental.service.LocationService;
import com.mibevel.olacarrental.utils.AppUtils;
import com.mibevel.olacarrental.utils.LogUtil;
import com.mibevel.olacarrental.utils.interceptor.CommonHeaderInterceptor;
import com.mibevel.olacarrental.utils.interceptor.HttpLogger;
import com.mibevel.olacarrental.utils.interceptor.ServerInterceptor;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class MyApplication extends Application {
    /**
     * Passed to LogUtil.init in onCreate; being final, switching debug logging needs a rebuild.
     */
    public static final boolean isDebug = false;
    /**
     * Empty until onCreate fills it from AppUtils.getPackageName.
     */
    public static String PACKAGE_NAME = "";

    /**
     * Timeouts in seconds; they are read only once, when the client is built in onCreate, so
     * changing them later does not affect the shared client.
     */
    public static int READ_TIMEOUT = 60;
    public static int WRITE_TIMEOUT = 60;
    public static int CONNECT_TIMEOUT = 60;

    /***** 百度定位服务 *****/
    public LocationService locationService;
    public Vibrator mVibrator;

    /**
     * Assigned in onCreate, so getInstance returns null for any caller that runs before the
     * Application is created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before the next line, which passes the instance to AppUtils.
        instance = this;
        MyApplication.PACKAGE_NAME = AppUtils.getPackageName(instance);
        LogUtil.init(isDebug);

        // Registered below as a network interceptor, so it logs full bodies of requests as they go
        // over the wire, after the application interceptors have changed them.
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //其他配置
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(this));
        // Application interceptors run in the order added: CommonHeaderInterceptor first, then
        // ServerInterceptor; cookies persist across restarts through PersistentCookieStore.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .addInterceptor(new CommonHeaderInterceptor(this))
                // -Drental.server=http://127.0.0.1:PORT points every request at that server.
                .addInterceptor(new ServerInterceptor(System.getProperty("rental.server")))
                .cookieJar(cookieJar)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).addNetworkInterceptor(logInterceptor)
                .build();
        // Makes this client the one OkHttpUtils uses, so requests sent through OkHttpUtils get the
        // headers, cookies and timeouts above.
        OkHttpUtils.initClient(okHttpClient);


        /***** 百度定位服务 *****/
        locationService = new LocationService(getApplicationContext());
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // The map SDK is initialised with the application context so it is not tied to any
        // activity.
        SDKInitializer.initialize(getApplicationContext());

        // The picker fields are static defaults, so they must be set before any picker is built.
        initDefaultPicker();

        // maxMemory is in bytes; the log divides twice by 1024, e.g. 268435456 bytes gives "256M".
        int maxMemory = (int) Runtime.getRuntime().maxMemory();//获取当前app的最大内存
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass and getLargeMemoryClass already return megabytes, so they are logged
        // unchanged.
        int memorySize = manager.getMemoryClass();//获取应用的标准内存上限
        int newmaxmemorySize = manager.getLargeMemoryClass();//获取应用开启largeHeap后的内存上限
        Log.d("欧拉租车", "maxMemory------" + (maxMemory / 1024 / 1024) + "M");
        Log.d("欧拉租车", "memorySize------" + memorySize + "M");
        Log.d("欧拉租车", "newmaxmemorySize------" + newmaxmemorySize + "M");

    }

    private void initDefaultPicker() {
        /***** PickerView *****/
        //设置显示条目数
        PickerView.sDefaultVisibleItemCount = 3;
        //条目大小
        PickerView.sDefaultItemSize = 35;
        //设置是否默认无限循环
        PickerView.sDefaultIsCirculation = true;
        //设置边上文字大小颜色
        PickerView.sOutTextSize = 15;
        PickerView.sCenterTextSize = 19;
        PickerView.sCenterColor = getResources().getColor(R.color.myblack);
        PickerView.sOutColor = getResources().getColor(R.color.hint);

        /***** BasePicker *****/
        //设置默认边距
        int defaultMargin = Util.dip2px(this, 20);
        // The same 20dp padding is used on all four sides of every picker.
        BasePicker.sDefaultPaddingRect = new Rect(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
        //设置背景为白色
        BasePicker.sDefaultPickerBackgroundColor = Color.WHITE;

        /***** DefaultCenterDecoration *****/
        //设置中心线默认粗细
        DefaultCenterDecoration.sDefaultLineWidth = 0.1f;
        //设置中心线默认颜色
        DefaultCenterDecoration.sDefaultLineColor = getResources().getColor(R.color.diver);
        //设置中心线默认外边距
        int leftMargin = Util.dip2px(this, 10);
        int topMargin = Util.dip2px(this, 2);
        // Left and right get 10dp; top and bottom get the 2dp value negated.
        DefaultCenterDecoration.sDefaultMarginRect = new Rect(leftMargin, -topMargin, leftMargin, -topMargin);
    }
}
