/*
 * Drives LoginActivity by its fields and buttons against the rule's gateway. Each test gets a new
 * activity from setUp, and requestCode types a phone number, taps "get code" and waits for the
 * success toast. The tests cover a correct SMS code that stores the login and opens MainActivity,
 * a short number refused with a toast once the countdown has ended, a wrong code that leaves the
 * screen open with nothing stored, and the protocol link opening a WebViewActivity on the service
 * URL.
 */
package com.solvino.lingjia.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.platform.helper.AppPreferences;
import com.platform.ui.WebViewActivity;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.LoginSuccessData;
import com.solvino.lingjia.util.ServiceConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: logging in on LoginActivity with a phone number and the SMS code the gateway replacement
 * sends.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final Merchant merchant = new Merchant();

    private LoginActivity login;
    private TextView phone;
    private TextView code;
    private TextView codeButton;
    private TextView loginButton;

    @Before
    public void setUp() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = login.findViewById(R.id.et_phone);
        code = login.findViewById(R.id.edt_input_auth_code);
        codeButton = login.findViewById(R.id.btn_get_auth_code);
        loginButton = login.findViewById(R.id.btn_login);
    }

    /** Types the phone, taps "get code" and waits for the gateway's answer. */
    private void requestCode(String number) {
        phone.setText(number);
        // The button has to be enabled before the click, so that its disabled state afterwards can
        // only come from the countdown.
        assertTrue(codeButton.isEnabled());
        codeButton.performClick();
        // The toast comes from the app's string resource only once the gateway has replied;
        // waitFor fails after ten seconds otherwise.
        Merchant.waitFor(() -> login.getString(R.string.send_msg_code_suc).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsCodeLogsInAndOpensMain() {
        requestCode(Merchant.FRUIT_SHOP);
        assertFalse(codeButton.isEnabled());
        // lastCode returns the code the gateway issued to this phone, which is what makes the
        // login valid.
        code.setText(merchant.gateway.lastCode(Merchant.FRUIT_SHOP));
        assertTrue(loginButton.isEnabled());
        loginButton.performClick();
        // The activity finishes only after a successful login, once it has started MainActivity.
        Merchant.waitFor(() -> login.isFinishing());

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored id and flags belong to the fruit shop account, whose take-out support matches
        // Merchant.FRUIT_SHOP's description.
        assertEquals("LJ10001", AppPreferences.getLoginId());
        assertTrue(AppPreferences.getUpdateFlag());
        assertTrue(AppPreferences.getSupportTakeOut());
        assertEquals("鲜果外卖店", LoginSuccessData.getLoginData().shopInfo.name);
    }

    @Test
    public void shortPhoneShowsToastAndAsksNothing() {
        requestCode(Merchant.STORE);
        // Seven digits, fewer than the eleven of the phone numbers used above.
        phone.setText("1380000");
        // The button comes back when the countdown ends, whatever the phone field holds.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(codeButton.isEnabled());
        codeButton.performClick();
        // One second is enough to run anything the click posted; a request sent here would have
        // disabled the button again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(login.getString(R.string.input_total_phone_num), ShadowToast.getTextOfLatestToast());
        // No countdown started, so no code was asked for.
        assertTrue(codeButton.isEnabled());
    }

    @Test
    public void wrongCodeShowsGatewayMessageAndStays() {
        requestCode(Merchant.STORE);
        // One digit more than the code sent.
        code.setText(merchant.gateway.lastCode(Merchant.STORE) + "0");
        loginButton.performClick();
        // The toast shows the message text from the gateway's error reply.
        Merchant.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", AppPreferences.getLoginId());
    }

    @Test
    public void protocolLinkOpensTheServicePage() {
        login.findViewById(R.id.layout_procotol).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The shadow records the URL passed to loadUrl; Robolectric does not fetch the page.
        assertEquals(ServiceConfig.serviceUrl, shadowOf(web).getLastLoadedUrl());
    }
}
