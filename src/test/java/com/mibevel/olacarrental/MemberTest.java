/*
 * Fills the member's documents through the app and checks them on the server by reading the member
 * record back with getMemberById. Each test first logs in through ServerSupport under its own
 * phone, so the records do not mix. Forms are driven by typing, list clicks, the date picker and
 * fake gallery results. After a save, each test waits for the screen to finish before reading the
 * record. The profile test changes the record on the server directly, then resumes the screen so
 * it reloads the statuses.
 */
package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.dialog;
import static com.mibevel.olacarrental.TestSupport.idleUntil;
import static com.mibevel.olacarrental.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mibevel.olacarrental.view.Activity_AddOrder;
import com.mibevel.olacarrental.view.Activity_AuthDriverInfo;
import com.mibevel.olacarrental.view.Activity_AuthenIDCard;
import com.mibevel.olacarrental.view.Activity_CheckDriverInfo;
import com.mibevel.olacarrental.view.Activity_CheckIdInfo;
import com.mibevel.olacarrental.view.Activity_ContactInfo;
import com.mibevel.olacarrental.view.Activity_GoUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The profile, the identity card, the driving licence and the emergency contact, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends ServerSupport.WithServer {

    /**
     * Returns the logged-in member's record as the server's raw response text, to be searched with
     * contains.
     */
    private static String member() throws Exception {
        return ServerSupport.post("getMemberById");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void identityCardSavedForAnOrderGoesOnToTheOrder() throws Exception {
        // Logs in as a fresh member, so the identity fields start empty.
        ServerSupport.logIn("13700000001");
        // Because order extras are present, saving must continue to the order form instead of just
        // closing.
        Intent intent = new Intent().putExtra("initResponse", Samples.car()).putExtra("initRequest", Samples.search())
                .putExtra("dialogEntity", Samples.plainPrice());
        Activity card = Robolectric.buildActivity(Activity_AuthenIDCard.class, intent).setup().get();
        type(card, R.id.cardName_Et, "张三");
        type(card, R.id.cardNo_Et, "110101199003071234");
        tap(card.findViewById(R.id.save_Btn));
        idleUntil(card::isFinishing);
        // The server keeps the typed name and marks the first card status as 1.
        assertTrue(member().contains("\"name\":\"张三\"") && member().contains("\"firstCardStatus\":1"));
        // With order extras present, a successful save leads on to placing the order.
        assertEquals(Activity_AddOrder.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drivingLicenceIsSavedWithItsClassDateAndPhotos() throws Exception {
        ServerSupport.logIn("13700000002");
        // An empty driverID makes this a new licence.
        Activity licence = Robolectric.buildActivity(Activity_AuthDriverInfo.class, new Intent().putExtra("driverID", "")).setup().get();
        type(licence, R.id.cardNo_Et, "110101199003071234");
        type(licence, R.id.cardName_Et, "110100123456");
        tap(licence.findViewById(R.id.cardType_Tv));
        // Picks list position 1; the server later records it as licence type 4.
        shadowOf((ListView) dialog().findViewById(R.id.list_Lv)).performItemClick(1);
        tap(licence.findViewById(R.id.validity_Tv));
        tap(TestSupport.findText(dialog().getWindow().getDecorView(), "确定"));
        // Runs the same gallery flow once for the front and once for the back, since the save
        // refuses missing photos.
        for (int side : new int[]{R.id.cardFront_Rela, R.id.cardBack_Rela}) {
            // A real temporary file with three bytes, so the returned path points at a readable,
            // non-empty file.
            File photo = File.createTempFile("licence", ".jpg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            tap(licence.findViewById(side));
            tap(dialog().findViewById(R.id.galley_Tv));
            ShadowActivity.IntentForResult opened = shadowOf(licence).getNextStartedActivityForResult();
            ArrayList<String> chosen = new ArrayList<>();
            chosen.add(photo.getPath());
            // Hands the photo path back as the image selector's RESULT_OK answer, exactly as in
            // the choices test.
            shadowOf(licence).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        }
        tap(licence.findViewById(R.id.save_Btn));
        idleUntil(licence::isFinishing);
        String member = member();
        // The record must show the licence as submitted, with its type and archive number.
        assertTrue(member, member.contains("\"secondCardStatus\":1") && member.contains("\"driverLicenseType\":4")
                && member.contains("\"driverLicenseNumber\":\"110100123456\""));
    }

    @Test
    public void profileShowsTheStatusesAndOpensTheStoredDocuments() throws Exception {
        ServerSupport.logIn("13700000003");
        // Keeps the controller so the test can pause and resume the same profile later.
        ActivityController<Activity_GoUserInfo> controller = Robolectric.buildActivity(Activity_GoUserInfo.class).setup();
        Activity profile = controller.get();
        TextView idCard = profile.findViewById(R.id.idCardStatus_Tv);
        // A new member shows both documents as still to be done once the profile has loaded.
        idleUntil(() -> "待完成".contentEquals(idCard.getText()));
        assertEquals("待完成", ((TextView) profile.findViewById(R.id.driverStatus_Tv)).getText().toString());
        // Stores an identity on the server behind the app's back.
        ServerSupport.saveIdentity();
        // Pausing and resuming makes the profile fetch the statuses again.
        controller.pause().resume();
        // After the reload, the identity card shows as awaiting verification.
        idleUntil(() -> "待认证".contentEquals(idCard.getText()));
        tap(idCard);
        Intent check = shadowOf(profile).getNextStartedActivity();
        assertEquals(Activity_CheckIdInfo.class.getName(), check.getComponent().getClassName());
        // Opens the detail screen with the exact intent the profile started.
        Activity stored = Robolectric.buildActivity(Activity_CheckIdInfo.class, check).setup().get();
        assertEquals("张三", ((TextView) stored.findViewById(R.id.cardName_Tv)).getText().toString());
        assertEquals("身份证", ((TextView) stored.findViewById(R.id.cardType_Tv)).getText().toString());
        // Saves a licence straight through the API with type 3 and a 2032 validity date.
        ServerSupport.post("updMemberDrivingLicense", "driverLicenseNumber", "110100123456", "driverLicenseId", "110101199003071234",
                "driverLicenseType", "3", "validityofdriverlicenseE", "2032-01-01");
        controller.pause().resume();
        TextView licence = profile.findViewById(R.id.driverStatus_Tv);
        idleUntil(() -> "待认证".contentEquals(licence.getText()));
        tap(licence);
        Activity storedLicence = Robolectric.buildActivity(Activity_CheckDriverInfo.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // Type 3 stored on the server is shown as C1.
        assertEquals("C1", ((TextView) storedLicence.findViewById(R.id.cardType_Tv)).getText().toString());
        assertEquals("2032-01-01", ((TextView) storedLicence.findViewById(R.id.validity_Tv)).getText().toString());
        // The contact row opens the emergency-contact form.
        tap(profile.findViewById(R.id.contact_Rela));
        assertEquals(Activity_ContactInfo.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emergencyContactIsSaved() throws Exception {
        ServerSupport.logIn("13700000004");
        Activity contact = Robolectric.buildActivity(Activity_ContactInfo.class).setup().get();
        type(contact, R.id.emeName_Et, "李四");
        type(contact, R.id.emePhone_Et, "13600000000");
        tap(contact.findViewById(R.id.save_Btn));
        idleUntil(contact::isFinishing);
        // The server keeps name and phone next to each other in this field order.
        assertTrue(member().contains("\"emeName\":\"李四\",\"emePhone\":\"13600000000\""));
    }
}
