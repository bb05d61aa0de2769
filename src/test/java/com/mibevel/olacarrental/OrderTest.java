/*
 * Tests ordering against the test server, from pricing and placing an order through the success
 * countdown. It then covers the paged order list with pull-up loading and refresh and an order's
 * details with cancelling, plus the charges breakdown. Most tests log in under their own phone and
 * create orders with ServerSupport.placeOrder, then find them with firstOrderId. The main looper
 * is idled by hand where the app runs timers. Prices come from the server's sample car: the day
 * rate, 40 a day base service, 20 poundage and 30 per overtime hour.
 */
package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.dialog;
import static com.mibevel.olacarrental.TestSupport.idleUntil;
import static com.mibevel.olacarrental.TestSupport.tap;
import static com.mibevel.olacarrental.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mibevel.olacarrental.bean.GetPriceBeforeBean;
import com.mibevel.olacarrental.view.Activity_AddOrder;
import com.mibevel.olacarrental.view.Activity_AllOrderList;
import com.mibevel.olacarrental.view.Activity_DetailOfOrderInfo;
import com.mibevel.olacarrental.view.Activity_DetailsOfCharges;
import com.mibevel.olacarrental.view.Activity_ListOfCarType;
import com.mibevel.olacarrental.view.dialog.AddOrderSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Placing an order, my orders, an order's details, cancelling and its charges. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends ServerSupport.WithServer {

    /**
     * Reads a TextView on an activity as a plain String.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderIsPricedPlacedAndThenGoesHome() throws Exception {
        ServerSupport.logIn("13500000001");
        // An identity on file lets the order form show the member's name and accept the order.
        ServerSupport.saveIdentity();
        GetPriceBeforeBean search = Samples.search();
        // Fixed future times: 2030-07-01 10:00 to 2030-07-03 13:00 is two whole days plus three
        // hours.
        search.setStartTime("2030-07-01 10:00");
        search.setEndTime("2030-07-03 13:00");
        // The tabs screen is built first so the test can check later that placing the order closes
        // it too.
        Activity tabs = Robolectric.buildActivity(Activity_ListOfCarType.class, new Intent().putExtra("bean_key", search)).setup().get();
        Intent intent = new Intent().putExtra("initResponse", Samples.car()).putExtra("initRequest", search)
                .putExtra("dialogEntity", Samples.plainPrice());
        Activity order = Robolectric.buildActivity(Activity_AddOrder.class, intent).setup().get();
        // two days at 199, base service 40 a day, poundage 20, three hours past the days at 30
        idleUntil(() -> "588.00".equals(text(order, R.id.cashT_Tv)));
        assertEquals("199.00*2", text(order, R.id.rentCash_Tv));
        // Three overtime hours at 30 each give 90.
        assertEquals("￥90", text(order, R.id.timeOutFeeT_Tv));
        assertEquals("张三", text(order, R.id.userName_Tv));
        ((CheckBox) order.findViewById(R.id.checkbox)).setChecked(true);
        // Ticking no-deductibles adds 50 a day for two days, so 588 becomes 688.
        idleUntil(() -> "688.00".equals(text(order, R.id.cashT_Tv)));
        assertEquals("50*2", text(order, R.id.noDeductiblesFee_Tv));

        tap(order.findViewById(R.id.addOrder_Btn));
        idleUntil(() -> dialog() instanceof AddOrderSuccessDialog);
        Dialog success = dialog();
        // The success dialog starts counting down from two seconds.
        assertEquals("2秒后自动返回", ((AddOrderSuccessDialog) success).finish_Tv.getText().toString());
        // Advancing the looper clock four seconds runs the countdown out and lets it close the
        // screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Both the order form and the tabs behind it must finish.
        assertTrue(order.isFinishing() && tabs.isFinishing());
        // The new order is on the server with the exact end time sent.
        assertTrue(ServerSupport.post("getMyAllOrderList", "pageNumber", "0").contains("\"oriEndTime\":\"2030-07-03 13:00\""));
    }

    @Test
    public void leavingTheOrderDuringItsCountdownEndsTheCountdown() throws Exception {
        ServerSupport.logIn("13500000006");
        ServerSupport.saveIdentity();
        ActivityController<Activity_AddOrder> order = Robolectric.buildActivity(Activity_AddOrder.class, new Intent()
                .putExtra("initResponse", Samples.car()).putExtra("initRequest", Samples.search())
                .putExtra("dialogEntity", Samples.plainPrice())).setup();
        // Any total with a decimal point means pricing has finished, so the order can be placed.
        idleUntil(() -> text(order.get(), R.id.cashT_Tv).contains("."));
        tap(order.get().findViewById(R.id.addOrder_Btn));
        idleUntil(() -> dialog() instanceof AddOrderSuccessDialog);
        // Destroys the form while the countdown dialog is still running.
        order.pause().stop().destroy();
        // Runs past the countdown's end; the test passes if no callback fails on the destroyed
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Drags the list up and lets go, as a finger would. */
    private static void dragUp(RecyclerView list) {
        // All events share this down time, and their event times stay at this instant except for
        // the final lift.
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 400, inside the list.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        // Moves up in 40-pixel steps to far above the list, so the list scrolls to its end and its
        // loading footer comes into view.
        for (int y = 380; y >= -10000; y -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The lift comes five seconds after the press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_UP, 100, -10000, 0));
        // Runs whatever the gesture posted on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myOrdersComeTenAPageUntilNoneAreLeft() throws Exception {
        ServerSupport.logIn("13500000002");
        Activity none = Robolectric.buildActivity(Activity_AllOrderList.class).setup().get();
        // With no orders, the empty-state view shows once loading is done.
        idleUntil(() -> none.findViewById(R.id.noOrder_Linear).getVisibility() == View.VISIBLE);
        for (int day = 1; day <= 12; day++) {
            // Twelve orders on even days, 2031-01-02 through 2031-01-24, all at different times.
            String date = String.format("2031-01-%02d", day * 2);
            ServerSupport.placeOrder("101", "12", date + " 10:00", date + " 20:00");
        }
        Activity list = Robolectric.buildActivity(Activity_AllOrderList.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.recyclerView);
        // The first page holds ten orders plus one footer row.
        idleUntil(() -> orders.getAdapter().getItemCount() == 10 + 1);
        // The newest order, on day 24, comes first.
        assertEquals("2031-01-24 10:00至2031-01-24 20:00", text(orders.getChildAt(0), R.id.orderTime_Tv));
        dragUp(orders);
        // Lets delayed loading work posted by the pull run before waiting on the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page brings the remaining two, for 12 orders plus the footer.
        idleUntil(() -> orders.getAdapter().getItemCount() == 12 + 1);
        dragUp(orders);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A third pull finds nothing more, and the footer at position 12 says so.
        idleUntil(() -> {
            View last = orders.getLayoutManager().findViewByPosition(12);
            return last != null && "没有更多了".equals(text(last, R.id.loading_Tv));
        });
        // Tapping a row opens that order's details.
        tap(orders.getChildAt(0).findViewById(R.id.constraintLayout));
        assertEquals(Activity_DetailOfOrderInfo.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersShowNoOldRowsWhenTheirReloadFails() throws Exception {
        ServerSupport.logIn("13500000007");
        ServerSupport.placeOrder("101", "12", "2031-02-01 10:00", "2031-02-01 20:00");
        ActivityController<Activity_AllOrderList> resumed = Robolectric.buildActivity(Activity_AllOrderList.class).setup();
        // Two lists: one is reloaded by resuming, the other by a pull-down refresh.
        Activity refreshed = Robolectric.buildActivity(Activity_AllOrderList.class).setup().get();
        RecyclerView resumedRows = resumed.get().findViewById(R.id.recyclerView);
        RecyclerView refreshedRows = refreshed.findViewById(R.id.recyclerView);
        // Two children are the single order row and the footer.
        idleUntil(() -> resumedRows.getChildCount() == 2 && refreshedRows.getChildCount() == 2);
        // With the server down, both reloads fail.
        ServerSupport.server.stop();
        try {
            // Resuming reloads the first list.
            resumed.pause().resume();
            // what the layout calls when the user pulls the list down
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshed.findViewById(R.id.swipe_refresh_layout))).onRefresh();
            // After the failed reloads each list holds only its footer, with the old order row
            // gone.
            idleUntil(() -> resumedRows.getChildCount() == 1 && refreshedRows.getChildCount() == 1);
        } finally {
            // Runs in finally so the server is started again even when the wait fails.
            ServerSupport.start();
        }
    }

    @Test
    public void aWeeklyOrderShowsItsAmountAndDepositWithTheirFen() throws Exception {
        ServerSupport.logIn("13500000008");
        // eight days at the weekly 186.15, base service 40 a day, poundage 20, six hours past the days at 30
        ServerSupport.placeOrder("102", "11", "2031-06-01 10:00", "2031-06-09 16:00", "186.15", "1");
        Activity details = details(firstOrderId());
        // 8 days at 186.15 give 1489.20, plus 320 base service, 20 poundage and 180 for six hours,
        // making 2009.20.
        assertEquals("￥2009.20", text(details, R.id.amount_Tv));
        tap(details.findViewById(R.id.certificates_Tv));
        // The deposit shown on the certificates note keeps its fen as well.
        assertEquals("4、取车时需缴纳预授权或押金 2000.50 元", ((TextView) dialog().findViewById(R.id.amount_Tv)).getText().toString());
    }

    /**
     * The same lookup for a row inside a list.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The id of the first order in the logged-in member's list. */
    private static String firstOrderId() throws Exception {
        // The lazy prefix stops at the first "id" with digits, and the greedy tail eats the rest,
        // leaving only those digits. When no id is present, the response comes back unchanged.
        return ServerSupport.post("getMyAllOrderList", "pageNumber", "0").replaceAll(".*?\"id\":\"(\\d+)\".*", "$1");
    }

    private static Activity details(String id) throws Exception {
        Activity details = Robolectric.buildActivity(Activity_DetailOfOrderInfo.class, new Intent().putExtra("id", id)).setup().get();
        // Waits until the status text is filled, which shows the details have loaded.
        idleUntil(() -> !text(details, R.id.orderStatus_Tv).isEmpty());
        return details;
    }

    /** Cancels through the menu and the confirm dialog; returns the dialog. */
    private static Dialog cancelFromMenu(Activity details) throws Exception {
        tap(details.findViewById(R.id.headersetting_imgbtn));
        // The menu is a PopupWindow, reached through the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.cancelOrder_Tv));
        Dialog confirm = dialog();
        tap(confirm.findViewById(R.id.confirm_Tv));
        // The dialog is returned so a caller can check whether it stayed open.
        return confirm;
    }

    @Test
    public void aBookedOrderIsCancelledFromItsDetails() throws Exception {
        ServerSupport.logIn("13500000003");
        ServerSupport.placeOrder("601", "11", "2031-03-01 10:00", "2031-03-02 10:00");
        Activity details = details(firstOrderId());
        assertEquals("预订成功", text(details, R.id.orderStatus_Tv));
        assertEquals("奔驰E级", text(details, R.id.carModelName_Tv));
        assertEquals("2031-03-01", text(details, R.id.pickDate_Tv));
        assertEquals("￥999", text(details, R.id.amount_Tv));
        cancelFromMenu(details);
        // The status changes only after the server confirms the cancel.
        idleUntil(() -> "已取消".equals(text(details, R.id.orderStatus_Tv)));
        assertEquals("取消成功", toast());
        // A cancelled order no longer offers the menu.
        assertEquals(View.GONE, details.findViewById(R.id.headersetting_imgbtn).getVisibility());
    }

    @Test
    public void anOrderCancelledElsewhereIsNotCancelledAgain() throws Exception {
        ServerSupport.logIn("13500000004");
        ServerSupport.placeOrder("801", "11", "2031-04-01 10:00", "2031-04-02 10:00");
        String id = firstOrderId();
        Activity details = details(id);
        // Cancels on the server first, so the app's own cancel meets an order that is already
        // cancelled.
        ServerSupport.post("cancelOrderForH5", "orderId", id);
        Dialog confirm = cancelFromMenu(details);
        idleUntil(() -> "订单已取消".equals(toast()));
        // The refusal leaves the confirm dialog open.
        assertTrue(confirm.isShowing());
    }

    @Test
    public void chargesListTheOrdersFees() throws Exception {
        ServerSupport.logIn("13500000005");
        ServerSupport.placeOrder("501", "11", "2031-05-01 10:00", "2031-05-04 12:00");
        String id = firstOrderId();
        Activity charges = Robolectric.buildActivity(Activity_DetailsOfCharges.class, new Intent().putExtra("orderId", id)).setup().get();
        RecyclerView rows = charges.findViewById(R.id.recyclerView);
        // Four fee rows load asynchronously.
        idleUntil(() -> rows.getChildCount() == 4);
        // 567 + 120 + 20 + 60 make 767 for three days and two extra hours.
        assertEquals("767.00", text(charges, R.id.amount_Tv));
        // Only the per-day fees show a quantity, as price times days; the flat fees show an empty
        // item.
        String[][] expected = {{"车辆租金", "189.00*3", "￥567.00"}, {"基础服务费", "40.00*3", "￥120.00"},
                {"车辆整备费", "", "￥20"}, {"超时服务费", "", "￥60"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(rows.getChildAt(i), R.id.feeName_Tv));
            assertEquals(expected[i][1], text(rows.getChildAt(i), R.id.feeItem_Tv));
            assertEquals(expected[i][2], text(rows.getChildAt(i), R.id.feeT_Tv));
        }
    }
}
