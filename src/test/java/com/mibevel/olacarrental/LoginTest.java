/*
 * Covers login against the test server, where the server's session exposes the picture code and
 * SMS code it issued, so a test can type them back. getSmsCode runs the shared first half: phone,
 * picture code, then the SMS send. Each test then types the right or wrong SMS code. The tests
 * check where the app goes next and what the server's isLogin answers. Distinct phone numbers keep
 * each test on its own member.
 */
package com.mibevel.olacarrental;

import static com.mibevel.olacarrental.TestSupport.dialog;
import static com.mibevel.olacarrental.TestSupport.idleUntil;
import static com.mibevel.olacarrental.TestSupport.tap;
import static com.mibevel.olacarrental.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.mibevel.olacarrental.entity.GetPriceEntity;
import com.mibevel.olacarrental.utils.SpUtil;
import com.mibevel.olacarrental.view.Activity_AuthenIDCard;
import com.mibevel.olacarrental.view.Activity_DetailOfCarInfo;
import com.mibevel.olacarrental.view.Activity_Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Ordering as a guest leads to login; login by picture code and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerSupport.WithServer {

    /**
     * Extras the order screens need: the sample car, the sample search and the plain price.
     */
    private static Intent orderIntent() {
        return new Intent().putExtra("initResponse", Samples.car()).putExtra("initRequest", Samples.search())
                .putExtra("dialogEntity", Samples.plainPrice());
    }

    /** Types the phone, asks for the code through the picture code, and types the SMS code the server sent. */
    private static void getSmsCode(Activity login, String phone) throws Exception {
        ((EditText) login.findViewById(R.id.phone_Et)).setText(phone);
        // Tapping get-code with a valid phone opens the picture-code dialog, which the next line
        // picks up.
        tap(login.findViewById(R.id.getCode_Tv));
        Dialog codeDialog = dialog();
        ImageView picture = codeDialog.findViewById(R.id.code_Img);
        // Waits until the captcha image is drawn and the server has recorded its code, since both
        // arrive asynchronously.
        idleUntil(() -> picture.getDrawable() != null && ServerSupport.session() != null && ServerSupport.session().captcha != null);
        ((EditText) codeDialog.findViewById(R.id.code_Et)).setText(ServerSupport.session().captcha);
        // Confirming sends the SMS request, and the dialog closes once the server accepts the
        // picture code.
        tap(codeDialog.findViewById(R.id.confirm_Tv));
        idleUntil(() -> !codeDialog.isShowing());
        assertEquals("验证码已发送", toast());
    }

    @Test
    public void aGuestOrderingIsSentToLogin() throws Exception {
        Activity details = Robolectric.buildActivity(Activity_DetailOfCarInfo.class, orderIntent()).setup().get();
        tap(details.findViewById(R.id.orderBtn));
        // The next activity is started only after a server round trip, so the test waits for it
        // before taking it.
        idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent login = shadowOf(details).getNextStartedActivity();
        assertEquals(Activity_Login.class.getName(), login.getComponent().getClassName());
        // Resource 2 marks a login that came from ordering, as opposed to the 1 used for a plain
        // login.
        assertEquals("2", login.getStringExtra("resource"));
    }

    @Test
    public void loginWithTheSmsCodeClosesTheScreen() throws Exception {
        // The server's base URL on the loopback address and its live port, used as the cookie's
        // origin.
        HttpUrl server = HttpUrl.get("http://127.0.0.1:" + ServerSupport.server.port() + "/");
        // Seeds an extra lang cookie in the shared client's jar, to check that the app saves every
        // cookie and not just the session one.
        ServerSupport.client().cookieJar().saveFromResponse(server, Collections.singletonList(Cookie.parse(server, "lang=zh")));
        Activity login = Robolectric.buildActivity(Activity_Login.class, new Intent().putExtra("resource", "1")).setup().get();
        getSmsCode(login, "13900000001");
        String cookies = SpUtil.getString(login, "user", "");
        // The saved user string must hold both cookies, and lang=zh must be followed by a
        // semicolon.
        assertTrue(cookies, cookies.contains("lang=zh;") && cookies.contains("SESSION="));
        ((EditText) login.findViewById(R.id.smsCode_Et)).setText(ServerSupport.session().smsCode);
        tap(login.findViewById(R.id.login_Btn));
        // Waits for a successful login to close the screen.
        idleUntil(login::isFinishing);
        // Asks the server itself, with the same session, whether the member is logged in; code 1
        // is expected.
        assertTrue(ServerSupport.post("isLogin").contains("\"code\":1"));
    }

    @Test
    public void loginForAnOrderGoesOnToTheIdentityCard() throws Exception {
        // An order login carries the car and search extras along with resource 2.
        Activity login = Robolectric.buildActivity(Activity_Login.class, orderIntent().putExtra("resource", "2")).setup().get();
        getSmsCode(login, "13900000002");
        ((EditText) login.findViewById(R.id.smsCode_Et)).setText(ServerSupport.session().smsCode);
        tap(login.findViewById(R.id.login_Btn));
        idleUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Activity_AuthenIDCard.class.getName(), next.getComponent().getClassName());
        // The car passed in is forwarded unchanged to the identity-card step.
        assertEquals("大众朗逸", ((GetPriceEntity) next.getSerializableExtra("initResponse")).getCarModelName());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        Activity login = Robolectric.buildActivity(Activity_Login.class, new Intent().putExtra("resource", "1")).setup().get();
        getSmsCode(login, "13900000003");
        // Chooses a code that is certain to differ from the issued one, whichever of the two it
        // happens to be.
        String wrong = ServerSupport.session().smsCode.equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.smsCode_Et)).setText(wrong);
        tap(login.findViewById(R.id.login_Btn));
        // The refusal arrives asynchronously, so the test waits for its toast instead of reading
        // it at once.
        idleUntil(() -> "短信验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // After a wrong code the server reports -4, not a login.
        assertTrue(ServerSupport.post("isLogin").contains("\"code\":-4"));
    }
}
