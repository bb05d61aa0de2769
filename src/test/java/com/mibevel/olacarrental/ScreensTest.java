/*
 * Opens each screen and dialog under Robolectric and checks that it shows the expected header
 * title or view. It uses the Samples fixtures as the extras its caller would pass. It also checks
 * that the car-type tabs drive the pager.
 */
package com.mibevel.olacarrental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mibevel.olacarrental.entity.GetMemberByIdEntity;
import com.mibevel.olacarrental.view.Activity_AddOrder;
import com.mibevel.olacarrental.view.Activity_AllOrderList;
import com.mibevel.olacarrental.view.Activity_AuthDriverInfo;
import com.mibevel.olacarrental.view.Activity_AuthenIDCard;
import com.mibevel.olacarrental.view.Activity_CheckDriverInfo;
import com.mibevel.olacarrental.view.Activity_CheckIdInfo;
import com.mibevel.olacarrental.view.Activity_ContactInfo;
import com.mibevel.olacarrental.view.Activity_CustomService;
import com.mibevel.olacarrental.view.Activity_DetailOfCarInfo;
import com.mibevel.olacarrental.view.Activity_DetailOfOrderInfo;
import com.mibevel.olacarrental.view.Activity_DetailsOfCharges;
import com.mibevel.olacarrental.view.Activity_GoUserInfo;
import com.mibevel.olacarrental.view.Activity_ListOfCarType;
import com.mibevel.olacarrental.view.Activity_Login;
import com.mibevel.olacarrental.view.Activity_RefundExplanation;
import com.mibevel.olacarrental.view.dialog.AddOrderSuccessDialog;
import com.mibevel.olacarrental.view.dialog.BottomStyleDialog;
import com.mibevel.olacarrental.view.dialog.CarModelDialog;
import com.mibevel.olacarrental.view.dialog.CommonDialog;
import com.mibevel.olacarrental.view.dialog.KnowForPickCarDialog;
import com.mibevel.olacarrental.view.dialog.ModifyOrderDialog;
import com.mibevel.olacarrental.view.dialog.PictureDialog;
import com.mibevel.olacarrental.view.dialog.SmsCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every screen and dialog opens from what its caller hands it, with its views found. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds an explicit intent by class name inside the app package. The three samples go under
     * the keys "initResponse", "initRequest" and "dialogEntity", and the car-detail and add-order
     * screens both read this same bundle.
     */
    private static Intent orderIntent(Class<? extends Activity> screen) {
        return new Intent().setClassName("com.mibevel.olacarrental", screen.getName())
                .putExtra("initResponse", Samples.car()).putExtra("initRequest", Samples.search())
                .putExtra("dialogEntity", Samples.plainPrice());
    }

    private static String title(Class<? extends Activity> screen, Intent intent) {
        // Runs the activity through its whole start-up before the header is read. If a screen
        // lacks headertitle_tv, findViewById returns null and the getText call fails the test.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.headertitle_tv)).getText().toString();
    }

    @Test
    public void everyScreenOpensWithItsViews() {
        // A member with every field at its default, which is enough for the two check screens to
        // open.
        GetMemberByIdEntity member = new GetMemberByIdEntity();
        // The car list takes only the search bean, under "bean_key", with no car or price.
        assertEquals("车型列表", title(Activity_ListOfCarType.class, new Intent().putExtra("bean_key", Samples.search())));
        assertEquals("车型详情", title(Activity_DetailOfCarInfo.class, orderIntent(Activity_DetailOfCarInfo.class)));
        assertEquals("提交订单", title(Activity_AddOrder.class, orderIntent(Activity_AddOrder.class)));
        assertEquals("登录", title(Activity_Login.class, new Intent().putExtra("resource", "1")));
        assertEquals("身份证认证", title(Activity_AuthenIDCard.class, new Intent().putExtra("resource", "1")));
        assertEquals("驾驶认证", title(Activity_AuthDriverInfo.class, new Intent().putExtra("driverID", "")));
        assertEquals("我的订单", title(Activity_AllOrderList.class, new Intent()));
        assertEquals("订单详情", title(Activity_DetailOfOrderInfo.class, new Intent().putExtra("id", "1")));
        assertEquals("费用明细", title(Activity_DetailsOfCharges.class, new Intent().putExtra("orderId", "1")));
        assertEquals("退款说明", title(Activity_RefundExplanation.class, new Intent()));
        assertEquals("个人资料", title(Activity_GoUserInfo.class, new Intent()));
        assertEquals("身份认证", title(Activity_CheckIdInfo.class, new Intent().putExtra("memberEntity", member)));
        assertEquals("驾驶认证", title(Activity_CheckDriverInfo.class, new Intent().putExtra("memberEntity", member)));
        assertEquals("紧急联系人", title(Activity_ContactInfo.class, new Intent()));
        assertEquals("客服", title(Activity_CustomService.class, new Intent()));
    }

    @Test
    public void everyDialogOpensWithItsViews() {
        // Any opened activity can host the dialogs; the customer service screen works because it
        // starts from an empty intent, as shown above.
        Activity activity = Robolectric.buildActivity(Activity_CustomService.class).setup().get();
        // Each dialog pairs by index with the view id at the same position in views. If you add or
        // reorder a dialog, move its id with it, or the check looks for the wrong view or runs
        // past the array.
        Dialog[] dialogs = {
                new AddOrderSuccessDialog(activity),
                new BottomStyleDialog(activity, "ID", 0) {
                    // The callbacks are left empty, since only the layout is checked here and
                    // nothing is tapped.
                    @Override
                    public void getValue(String item) {
                    }
                },
                new CarModelDialog(activity, Samples.car(), Samples.search()),
                new CommonDialog(activity) {
                    @Override
                    public void toCancel() {
                    }
                },
                new KnowForPickCarDialog(activity),
                new ModifyOrderDialog(activity),
                new PictureDialog(activity),
                new SmsCodeDialog(activity)};
        // Eight ids for the eight dialogs above, in the same order.
        int[] views = {R.id.finish_Tv, R.id.list_Lv, R.id.recyclerView, R.id.confirm_Tv, R.id.amount_Tv,
                R.id.dialogName_Tv, R.id.galley_Tv, R.id.code_Img};
        for (int i = 0; i < dialogs.length; i++) {
            // A Dialog runs onCreate on its first show, and that is when its content view exists.
            // Before show, findViewById would find nothing.
            dialogs[i].show();
            assertNotNull(dialogs[i].getClass().getName(), dialogs[i].findViewById(views[i]));
            // Dismissing each dialog keeps its window from staying open under the next one.
            dialogs[i].dismiss();
        }
        // The first dialog's field is only read after its show above has run, so it checks the
        // view was bound during onCreate.
        assertNotNull(((AddOrderSuccessDialog) dialogs[0]).finish_Tv);
    }

    @Test
    public void carTypeTabsFollowTheirTitles() {
        Activity activity = Robolectric.buildActivity(Activity_ListOfCarType.class,
                new Intent().putExtra("bean_key", Samples.search())).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        String[] titles = {"全部", "经济型SUV", "舒适型SUV", "豪华型SUV", "新能源", "经济型", "舒适型", "商务型", "豪华型", "MPV"};
        // There are ten titles, so the tab count must be exactly 10. An extra or missing tab fails
        // here before any single title is compared.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // Choosing the last tab, index 9, must move the pager to page 9, which shows the tabs and
        // pages are linked one to one.
        tabs.getTabAt(9).select();
        assertEquals(9, ((ViewPager) activity.findViewById(R.id.vp_content)).getCurrentItem());
    }
}
