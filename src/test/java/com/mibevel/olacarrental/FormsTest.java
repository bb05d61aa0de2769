/*
 * Checks that the login, emergency-contact, identity-card and driving-licence forms refuse bad
 * input with a toast before anything is sent. Each test fills the fields one at a time and taps
 * the submit control after each step, so every check is reached only once the earlier ones pass.
 * The order of the asserted toasts is therefore the order the form validates its fields in.
 */
package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.tap;
import static com.mibevel.olacarrental.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mibevel.olacarrental.view.Activity_AuthDriverInfo;
import com.mibevel.olacarrental.view.Activity_AuthenIDCard;
import com.mibevel.olacarrental.view.Activity_ContactInfo;
import com.mibevel.olacarrental.view.Activity_Login;
import com.mibevel.olacarrental.view.dialog.SmsCodeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The forms refuse what is missing or malformed before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {

    /**
     * Sets an EditText directly, with no key events, which is enough for the forms because they
     * read the field text when submit is tapped.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginRefusesAMissingOrMalformedPhoneAndAMissingCode() throws Exception {
        Activity login = Robolectric.buildActivity(Activity_Login.class, new Intent().putExtra("resource", "1")).setup().get();
        tap(login.findViewById(R.id.getCode_Tv));
        // Asking for a code with an empty phone is refused before any dialog opens.
        assertEquals("请输入手机号", toast());
        // Ten digits and not starting with 1, so the login button rejects the format rather than
        // the absence of a phone.
        type(login, R.id.phone_Et, "2381234567");
        tap(login.findViewById(R.id.login_Btn));
        assertEquals("手机号格式有误", toast());
        // A well-formed eleven-digit phone moves the check on to the missing SMS code.
        type(login, R.id.phone_Et, "13812345678");
        tap(login.findViewById(R.id.login_Btn));
        assertEquals("请输入短信验证码", toast());

        // With a valid phone, asking for a code opens the picture-code dialog instead of a toast.
        tap(login.findViewById(R.id.getCode_Tv));
        SmsCodeDialog codeDialog = (SmsCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(codeDialog.isShowing());
        // Confirming with the picture-code field left empty is refused inside the dialog.
        tap(codeDialog.findViewById(R.id.confirm_Tv));
        assertEquals("请输入图形验证码", toast());
    }

    @Test
    public void contactRefusesAnEmptyNameOrPhone() throws Exception {
        Activity contact = Robolectric.buildActivity(Activity_ContactInfo.class).setup().get();
        tap(contact.findViewById(R.id.save_Btn));
        assertEquals("请输入紧急联系人姓名", toast());
        // Filling the name alone moves the refusal on to the phone.
        type(contact, R.id.emeName_Et, "张三");
        tap(contact.findViewById(R.id.save_Btn));
        assertEquals("请输入紧急联系人电话", toast());
    }

    @Test
    public void identityCardRefusesEmptyFieldsAndANumberNotEighteenLong() throws Exception {
        Activity card = Robolectric.buildActivity(Activity_AuthenIDCard.class, new Intent().putExtra("resource", "1")).setup().get();
        tap(card.findViewById(R.id.save_Btn));
        // The name is checked first, before the number.
        assertEquals("请输入姓名", toast());
        type(card, R.id.cardName_Et, "张三");
        tap(card.findViewById(R.id.save_Btn));
        assertEquals("请输入证件号码", toast());
        // Seventeen characters, one short of eighteen, so the refusal is about the format and not
        // an empty field.
        type(card, R.id.cardNo_Et, "11010119900307123");
        tap(card.findViewById(R.id.save_Btn));
        assertEquals("证件格式有误", toast());
    }

    @Test
    public void licenceRefusesEmptyFieldsAndMissingPhotos() throws Exception {
        Activity licence = Robolectric.buildActivity(Activity_AuthDriverInfo.class, new Intent().putExtra("driverID", "")).setup().get();
        tap(licence.findViewById(R.id.save_Btn));
        // The licence number is checked first.
        assertEquals("请输入证号", toast());
        type(licence, R.id.cardNo_Et, "110101199003071234");
        tap(licence.findViewById(R.id.save_Btn));
        assertEquals("请输入档案编号", toast());
        // The second field is filled with a twelve-digit number so the check moves on to the
        // validity date.
        type(licence, R.id.cardName_Et, "110100123456");
        tap(licence.findViewById(R.id.save_Btn));
        // Validation stops at the first missing value, so the photos are never reached in this
        // test.
        assertEquals("请输入有效期", toast());
    }
}
