/*
 * Robolectric tests running Activity_ListOfCarType against the local rental server from
 * ServerSupport. Each test opens the tabs with the sample search and its own times, selects a tab,
 * and finds that tab's page by the ViewPager fragment tag. It then waits with idleUntil until the
 * server's rows have arrived. The tests check the models listed under each level, the price
 * packages for a lease length, models already rented out for the dates, a package with no fee,
 * rows dropped when stock disappears on refresh, and that spinners stop when the server is down.
 */
package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.dialog;
import static com.mibevel.olacarrental.TestSupport.idleUntil;
import static com.mibevel.olacarrental.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mibevel.olacarrental.adapter.DialogOfGetPriceAdapter;
import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.entity.GetCarmodelPriceMobEntity;
import com.mibevel.olacarrental.view.Activity_DetailOfCarInfo;
import com.mibevel.olacarrental.view.Activity_ListOfCarType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import rentalserver.RentalServer;

/** The car-model tabs and the price packages, from the server. */
@RunWith(RobolectricTestRunner.class)
public class CarListTest extends ServerSupport.WithServer {

    private static Activity_ListOfCarType openTabs(String start, String end) {
        return tabsController(start, end).get();
    }

    /**
     * Copies the sample search with the given times into the "bean_key" extra and runs the
     * activity through setup.
     */
    private static ActivityController<Activity_ListOfCarType> tabsController(String start, String end) {
        GetPriceBeforeBean search = Samples.search();
        search.setStartTime(start);
        search.setEndTime(end);
        return Robolectric.buildActivity(Activity_ListOfCarType.class, new Intent().putExtra("bean_key", search)).setup();
    }

    /** The list of the tab's page, once the server's rows are in. */
    private static RecyclerView tab(Activity_ListOfCarType tabs, int position) throws Exception {
        ((TabLayout) tabs.findViewById(R.id.tl_tab)).getTabAt(position).select();
        // The tag FragmentPagerAdapter gives a page, built from the pager's id and the page
        // position.
        String tag = "android:switcher:" + R.id.vp_content + ":" + position;
        idleUntil(() -> {
            Fragment page = tabs.getSupportFragmentManager().findFragmentByTag(tag);
            // More than one child means at least one model row is present. Every list holds one
            // extra item beyond its models, as the +1 in the counts shows.
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getChildCount() > 1;
        });
        return tabs.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recycler_view);
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.carName_Tv)).getText().toString();
    }

    @Test
    public void eachTabListsTheModelsOfItsLevel() throws Exception {
        Activity_ListOfCarType tabs = openTabs("2030-04-01 10:00", "2030-04-03 10:00");
        RecyclerView all = tab(tabs, 0);
        // Tab 0 lists the server's ten models plus the extra item.
        assertEquals(10 + 1, all.getAdapter().getItemCount());
        // Tab 5 holds two models, checked here in order, and the first one's price label.
        RecyclerView econo = tab(tabs, 5);
        assertEquals(2 + 1, econo.getAdapter().getItemCount());
        assertEquals("大众朗逸", name(econo, 0));
        assertEquals("丰田卡罗拉", name(econo, 1));
        assertEquals("199.00", ((TextView) econo.getChildAt(0).findViewById(R.id.carPrice_Tv)).getText().toString());
        RecyclerView newEnergy = tab(tabs, 4);
        assertEquals("比亚迪汉EV", name(newEnergy, 0));
    }

    @Test
    public void aTappedModelShowsThePackagesItsLeaseReaches() throws Exception {
        // A seven-day lease, May 1 to May 8, so the sheet lists both the daily price and the
        // weekly package.
        Activity_ListOfCarType tabs = openTabs("2030-05-01 10:00", "2030-05-08 10:00");
        RecyclerView econo = tab(tabs, 5);
        tap(econo.getChildAt(0).findViewById(R.id.constraintLayout));
        RecyclerView packages = dialog().findViewById(R.id.recyclerView);
        idleUntil(() -> packages.getChildCount() == 2);
        assertEquals("日租价", ((TextView) packages.getChildAt(0).findViewById(R.id.priceType_Tv)).getText().toString());
        assertEquals("周租套餐", ((TextView) packages.getChildAt(1).findViewById(R.id.priceType_Tv)).getText().toString());
        // The row shows ￥169, while the package handed to the details screen keeps its full
        // rentFee of 169.15.
        assertEquals("￥169", ((TextView) packages.getChildAt(1).findViewById(R.id.price_Tv)).getText().toString());
        tap(packages.getChildAt(1).findViewById(R.id.constraintLayout));
        Intent details = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Activity_DetailOfCarInfo.class.getName(), details.getComponent().getClassName());
        assertEquals("169.15", ((GetCarmodelPriceMobEntity) details.getSerializableExtra("dialogEntity")).getRentFee());
    }

    @Test
    public void aModelWhoseCarsAreTakenShowsRentedOut() throws Exception {
        ServerSupport.logIn("13800000001");
        ServerSupport.saveIdentity();
        // An order from June 1 to June 5 overlaps this search's June 4 to June 6 by a day, so the
        // ordered model shows as rented out.
        ServerSupport.placeOrder("102", "11", "2030-06-01 10:00", "2030-06-05 10:00");
        Activity_ListOfCarType tabs = openTabs("2030-06-04 10:00", "2030-06-06 10:00");
        RecyclerView econo = tab(tabs, 5);
        View taken = econo.getChildAt(1);
        assertEquals(View.VISIBLE, taken.findViewById(R.id.IfAble_Tv).getVisibility());
        assertEquals(View.GONE, taken.findViewById(R.id.constraintLayout0).getVisibility());
        tap(taken.findViewById(R.id.constraintLayout));
        // Tapping a rented-out row opens no package sheet.
        assertFalse(dialog() != null && dialog().isShowing());
        // The other model's row is still bookable.
        assertEquals(View.VISIBLE, econo.getChildAt(0).findViewById(R.id.constraintLayout0).getVisibility());
    }

    @Test
    public void aPackageWithoutAFeeShowsNoPrice() {
        DialogOfGetPriceAdapter packages = new DialogOfGetPriceAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(Samples.plainPrice(), new GetCarmodelPriceMobEntity())) {
            @Override
            public void go2DetailOfCar(GetCarmodelPriceMobEntity dialogEntity) {
            }
        };
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) packages;
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The row is bound to a priced package first, so the blank label proves that binding the
        // fee-less one clears the old text.
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.price_Tv)).getText().toString());
    }

    @Test
    public void aTabWhoseLevelIsGoneOnRefreshShowsNoRows() throws Exception {
        ActivityController<Activity_ListOfCarType> tabs = tabsController("2030-08-01 10:00", "2030-08-03 10:00");
        Field field = RentalServer.class.getDeclaredField("data");
        field.setAccessible(true);
        // Reads the server's private data through reflection, so the stock can be edited while the
        // activity runs.
        JsonObject data = (JsonObject) field.get(ServerSupport.server);
        JsonArray stock = data.getAsJsonArray("stock");
        String levels = "478912365"; // the car levels of tabs 1 to 9; a model's id starts with its level
        try {
            for (int i = 1; i <= 9; i++) {
                RecyclerView list = tab(tabs.get(), i);
                // Filters from the original stock each time, so only tab i's level is missing in
                // each round.
                JsonArray rest = new JsonArray();
                for (JsonElement car : stock) {
                    if (car.getAsJsonObject().get("modelId").getAsString().charAt(0) != levels.charAt(i - 1)) {
                        rest.add(car);
                    }
                }
                data.add("stock", rest);
                // Pausing and resuming makes the page reload. Only the extra item should remain.
                tabs.pause().resume();
                idleUntil(() -> list.getChildCount() == 1);
            }
        } finally {
            // Puts the original stock back, even after a failure, so later tests see every car.
            data.add("stock", stock);
        }
    }

    /**
     * True while any page's pull-to-refresh indicator is still spinning.
     */
    private static boolean spinning(Activity_ListOfCarType tabs) {
        for (Fragment page : tabs.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && ((SwipeRefreshLayout) page.getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsOpenedWithoutASearchStopSpinningWhenTheServerIsDown() throws Exception {
        // The server is stopped so every request fails. The finally block restarts it for the
        // other tests.
        ServerSupport.server.stop();
        try {
            // Opened with no search extra at all.
            Activity_ListOfCarType tabs = Robolectric.buildActivity(Activity_ListOfCarType.class).setup().get();
            idleUntil(() -> ShadowToast.shownToastCount() >= 5 && !spinning(tabs));
            ((TabLayout) tabs.findViewById(R.id.tl_tab)).getTabAt(9).select();
            idleUntil(() -> ShadowToast.shownToastCount() >= 10 && !spinning(tabs));
            assertTrue(tabs.getSupportFragmentManager().getFragments().size() >= 9);
        } finally {
            ServerSupport.start();
        }
    }
}
