/*
 * Exercises the launcher against the test server: cities and stores come from the server's lists,
 * times come from the two pickers, and search packs them into a GetPriceBeforeBean. The bean
 * travels to the car-type tabs in the intent. The Launcher helpers do the tapping and the waiting
 * for server rows. Further tests cover refused searches and the double back press that exits.
 */
package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.dialog;
import static com.mibevel.olacarrental.TestSupport.tap;
import static com.mibevel.olacarrental.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.view.Activity_ListOfCarType;
import com.mibevel.olacarrental.view.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The launcher builds the search from the server's cities, stores and the chosen times. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends ServerSupport.WithServer {

    /**
     * Reads a TextView on the launcher as a plain String for comparison.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aSearchOpensTheCarTabsWithTheBeanFilled() throws Exception {
        Activity main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // Picks city row 0 and store row 1 for pick-up.
        Launcher.choosePickUp(main, 0, 1);
        // Without a separate choice, the return city and store copy the pick-up ones.
        assertEquals("北京", text(main, R.id.returnCity_Tv));
        assertEquals("首都机场店", text(main, R.id.returnStore_Tv));
        // Replaces the copied return store with row 0, so the bean's return fields differ from its
        // pick-up fields.
        Launcher.choose(main, R.id.returnStore_Tv, 0);
        Launcher.confirmTimes(main);

        tap(main.findViewById(R.id.search_Btn));
        Intent tabs = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_ListOfCarType.class.getName(), tabs.getComponent().getClassName());
        GetPriceBeforeBean bean = (GetPriceBeforeBean) tabs.getSerializableExtra("bean_key");
        // These ids come from the server's sample rows: pick-up store 12 with point 121, and
        // return store 11 with point 111.
        assertEquals("1", bean.getCityId());
        assertEquals("12", bean.getStoreId());
        assertEquals("121", bean.getTakePoint());
        assertEquals("11", bean.getRestoreId());
        assertEquals("111", bean.getRePoint());
        assertEquals("西站店", bean.getReturnStoreName());
        // Start and end times in the bean are the exact text the two pickers left on screen.
        assertEquals(text(main, R.id.pickTime_Tv), bean.getStartTime());
        assertEquals(text(main, R.id.returnTime_Tv), bean.getEndTime());
        // The full start time is the date and the time part joined by one space.
        assertEquals(bean.getStartDate() + " " + bean.getStartTimeD(), bean.getStartTime());
        assertEquals("1", bean.getIfPIckCar());
        // The tabs are started from the captured intent, and the first tab must list three rows.
        assertEquals(3, Launcher.carRows(tabs).getChildCount());
    }

    @Test
    public void aSearchWithoutAStoreOrWithTheReturnFirstIsRefused() throws Exception {
        Activity main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // With nothing chosen, search is refused on the missing pick-up store first.
        tap(main.findViewById(R.id.search_Btn));
        assertEquals("请选择取车门店", toast());
        Launcher.choosePickUp(main, 1, 0);
        Launcher.confirmTimes(main);
        // Reopens the return picker to move the return time back after both times were already
        // confirmed.
        tap(main.findViewById(R.id.returnTime_Tv));
        Calendar now = Calendar.getInstance();
        // Each wheel carries the tag 1 << i, giving 1, 2, 4, 8 and 16 for year, month, day, hour
        // and minute.
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        // Calendar.MONTH counts from zero, so it gets 1 added to match the picker's month wheel.
        // Every wheel is set to the current moment, which puts the return before the pick-up.
        for (int i = 0; i < fields.length; i++) {
            ((NumberPicker) dialog().getWindow().getDecorView().findViewWithTag(1 << i))
                    .setValue(now.get(fields[i]) + (fields[i] == Calendar.MONTH ? 1 : 0));
        }
        tap(TestSupport.findText(dialog().getWindow().getDecorView(), "确定"));
        tap(main.findViewById(R.id.search_Btn));
        assertEquals("还车时间需晚于取车时间", toast());
        // A refused search must not start the tabs at all.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backAsksOnceThenCloses() {
        Activity main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // The first back press only warns with a toast and keeps the activity open.
        main.onBackPressed();
        assertEquals("再点击一次退出应用", toast());
        assertEquals(false, main.isFinishing());
        // A second press straight after the first finishes the activity.
        main.onBackPressed();
        assertEquals(true, main.isFinishing());
    }
}
