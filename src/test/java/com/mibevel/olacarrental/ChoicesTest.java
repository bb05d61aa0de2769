/*
 * Drives the driving-licence form and the order form through Robolectric and checks that a choice
 * made in a dialog reaches the form. The dialogs covered are a bottom list, a date picker, the
 * photo gallery and a fee note. Each test builds a fresh activity, taps through TestSupport and
 * reads the latest dialog, so nothing carries over between tests.
 */
package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.dialog;
import static com.mibevel.olacarrental.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.mibevel.olacarrental.view.Activity_AddOrder;
import com.mibevel.olacarrental.view.Activity_AuthDriverInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** The dialogs' choices land in the forms. */
@RunWith(RobolectricTestRunner.class)
public class ChoicesTest {

    /**
     * Builds the licence form fully set up (created, started and resumed) with an empty driverID
     * extra, so its views are ready to be tapped.
     */
    private static Activity licence() {
        return Robolectric.buildActivity(Activity_AuthDriverInfo.class, new Intent().putExtra("driverID", "")).setup().get();
    }

    @Test
    public void licenceClassIsChosenFromTheBottomList() throws Exception {
        Activity licence = licence();
        tap(licence.findViewById(R.id.cardType_Tv));
        ListView list = dialog().findViewById(R.id.list_Lv);
        // The list offers four classes, and position 2 (the third entry) must put B into the
        // field.
        assertEquals(4, list.getCount());
        shadowOf(list).performItemClick(2);
        assertEquals("B", ((TextView) licence.findViewById(R.id.cardType_Tv)).getText().toString());
        // Choosing an entry must also dismiss the list dialog, not just fill the field.
        assertTrue(!dialog().isShowing());
    }

    @Test
    public void pickerConfirmsTheValidityDate() throws Exception {
        Activity licence = licence();
        tap(licence.findViewById(R.id.validity_Tv));
        // The picker is confirmed without turning any wheel, so whatever it starts on is what gets
        // written.
        TextView confirmButton = TestSupport.findText(dialog().getWindow().getDecorView(), "确定");
        tap(confirmButton);
        // Today's date in the same yyyy-MM-dd form the field uses, which the untouched picker is
        // expected to start on.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, ((TextView) licence.findViewById(R.id.validity_Tv)).getText().toString());
    }

    @Test
    public void galleryPhotoFillsTheFrontSide() throws Exception {
        Activity licence = licence();
        tap(licence.findViewById(R.id.cardFront_Rela));
        tap(dialog().findViewById(R.id.galley_Tv));
        // The shadow records the request to the image selector instead of running it, so the test
        // can answer it itself.
        ShadowActivity.IntentForResult opened = shadowOf(licence).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), opened.intent.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add("/sdcard/DCIM/front.jpg");
        // Answers as the selector would: RESULT_OK with a one-path list under select_result.
        shadowOf(licence).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", chosen));
        // Only the front hint hides while the back one stays visible, which shows the photo went
        // to the side that was tapped.
        assertEquals(View.GONE, licence.findViewById(R.id.uploadFrontHint_tv).getVisibility());
        assertEquals(View.VISIBLE, licence.findViewById(R.id.uploadBackHint_tv).getVisibility());
    }

    @Test
    public void orderNotesExplainEachService() throws Exception {
        Intent intent = new Intent().putExtra("initResponse", Samples.car()).putExtra("initRequest", Samples.search())
                .putExtra("dialogEntity", Samples.plainPrice());
        Activity order = Robolectric.buildActivity(Activity_AddOrder.class, intent).setup().get();
        // The order form gets its car, search and price from the sample extras, and tapping the
        // no-deductibles line must open that service's note.
        tap(order.findViewById(R.id.noDeductiblesFee));
        assertTrue(((TextView) dialog().findViewById(R.id.dialogName_Tv)).getText().toString().startsWith("无需承担"));
    }
}
