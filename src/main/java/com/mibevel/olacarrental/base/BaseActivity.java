/*
 * Abstract base for screens that runs a fixed start-up sequence in onCreate and passes clicks to
 * subclasses through a throttle. onCreate calls the subclass hooks in this order: initParms with
 * the intent extras, bindLayout for setContentView, registration with AppManager, initView, then
 * doBusiness, so the layout exists before initView looks up views. The class implements
 * View.OnClickListener, so any view given this activity as its listener reaches onClick, which
 * forwards to widgetClick only when fastClick allows it. One Toast is shared by every instance,
 * and checkBackAction keeps state across calls to make the user press back twice to exit.
 */
package com.mibevel.olacarrental.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mibevel.olacarrental.MyApplication;
import com.mibevel.olacarrental.utils.AppManager;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set per instance with getClass(), so it holds the concrete subclass's simple name, not
     * BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    public Context mContext;
    /**
     * mFlag, mTimeout and time drive checkBackAction: mTimeout stays -1 until the first prompt,
     * and time is the 3000 ms window for the second press.
     */
    private boolean mFlag = false;
    private long mTimeout = -1;
    private long time = 3000;
    private String PACKAGE_NAME;
    private boolean isDebug;
    /**
     * Time of the last click that fastClick accepted; starting at 0 lets the first click pass.
     */
    private long lastClick = 0;

    /**
     * 绑定layout , 必须返回layoutID
     *
     * @return
     */
    public abstract int bindLayout();

    /**
     * 初始化 View 控件
     */
    public abstract void initView();

    /**
     * 数据加载和业务逻辑操作
     */
    public abstract void doBusiness();

    /**
     * 初始化参数
     *
     * @param parms
     */
    public abstract void initParms(Bundle parms);

    /**
     * 控件点击回调事件
     *
     * @param v
     */
    public abstract void widgetClick(View v);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The soft-input mode is set on the window before super.onCreate and before any content is
        // inflated, so the keyboard starts hidden and the layout pans instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
        this.mContext = this;
        isDebug=false;
        PACKAGE_NAME= MyApplication.PACKAGE_NAME;
        // getExtras can return null when the intent carries no extras, so every initParms must
        // accept a null Bundle.
        Bundle bundle = getIntent().getExtras();
        initParms(bundle);
        setContentView(bindLayout());
        AppManager.getAppManager().addActivity(this);
        initView();
        doBusiness();

        $Log(TAG + "-->onCreate()");
    }


    /**
     * 重写findViewById方法，减少类型转化
     *
     * @param resId
     * @param <T>
     * @return
     */
    public <T extends View> T toFindView(int resId) {
        // Unchecked cast: the type comes from the assignment target, so a mismatch throws
        // ClassCastException in the caller, not here.
        return (T) super.findViewById(resId);
    }

    @Override
    public void onClick(View v) {
        if (fastClick()) {
            widgetClick(v);
        }
    }

    /**
     * 设置点击间隔
     */
    private boolean fastClick() {
        // Example: a click accepted at t, then a second at t+500, is dropped and lastClick stays
        // t; a third at t+1200 passes and becomes the new lastClick.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }

    /**
     * Writes only when isDebug is true, tagged with the application package name instead of TAG;
     * onCreate sets isDebug to false.
     */
    protected void $Log(String msg) {
        if (isDebug) {
            Log.d(PACKAGE_NAME, msg);
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * 调出输入法
     */
    public void showInputMethod() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    //防止连续Toast导致弹出多次，实现吐司单例模式
    private static Toast toast;

    /**
     * The static toast is built from the application context, so it holds no activity. Reuse
     * replaces only the text, so whichever of toastLong or toastShort runs first fixes the
     * duration for every later call.
     */
    public void toastLong(String msg) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void toastShort(String msg) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * 双击返回退出程序
     */
    public boolean checkBackAction() {
        // Example: a first press at t=0 sees wasPrompted false, so it shows the toast, stores
        // mTimeout and returns true. A press at t=2000 has wasPrompted true and is inside the 3000
        // ms window, so the app exits and the method returns false. A press at t=4000 is past the
        // window and prompts again.
        boolean promptExpired = true;
        boolean wasPrompted = mFlag;
        mFlag = true;
        if (mTimeout != -1 && (System.currentTimeMillis() - mTimeout) <= time)
            promptExpired = false;
        // mFlag is already true after the assignment above, so this branch turns only on whether a
        // prompt came before and whether it is still inside the window.
        if (mFlag && (!(mFlag == wasPrompted) || promptExpired)) {
            mTimeout = System.currentTimeMillis();
            toastShort("再点击一次退出应用");
        } else {
            AppManager.getAppManager().AppExit(this);
            return !mFlag;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        $Log(TAG + "--->onResume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        $Log(TAG + "--->onStart()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        $Log(TAG + "--->onPause()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        $Log(TAG + "--->onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        $Log(TAG + "--->onDestroy()");
    }
}
