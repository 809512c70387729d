/*
 * Tests the login screen three ways: with an SMS code, with a user name in WeChat mode, and with a
 * wrong code. TestSupport.fillLogin fills company, ID and password. The results are read from the
 * server's sessions map, keyed by the app's user UUID, and from its smsCodes map, keyed by the
 * country-coded number.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.smslogin.SmsLoginActivity;
import com.zaldaza.template.developer.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        SmsLoginActivity login = TestSupport.fillLogin("散货航运集团", "13800000001", "");
        ((Button) login.findViewById(R.id.smsRandomButton)).performClick();
        // Requesting a code shows a confirmation message and starts a 60-second countdown on the
        // button, which stays disabled while it runs.
        assertTrue(TestSupport.waitForMessage().startsWith("验证码已发送"));
        Button smsButton = login.findViewById(R.id.smsRandomButton);
        TestSupport.waitFor(() -> "重新获取(60S)".equals(smsButton.getText().toString()));
        assertFalse(smsButton.isEnabled());
        // Forgets the confirmation, so later message reads are not confused by it.
        ShadowAlertDialog.reset();

        ((TextView) login.findViewById(R.id.passwordEditText)).setText(server.smsCodes.get("+86::13800000001"));
        ((Button) login.findViewById(R.id.smsloginButton)).performClick();
        // The login screen finishes only after a successful login.
        TestSupport.waitFor(login::isFinishing);

        assertTrue(new AccountStatus().isLoggedIn());
        // The account name joins a company prefix and the country-coded number with an underscore.
        // The server stores the same name under the app's UUID.
        assertEquals("ZSJT_+86::13800000001", MoaApplication.getInstance().getLoginAccount());
        assertEquals("ZSJT_+86::13800000001", server.sessions.get(MoaApplication.getInstance().getUserUuid()));
    }

    @Test
    public void weChatModeLogsInByUserName() {
        SmsLoginActivity login = TestSupport.fillLogin("石油运输", "liuyang", "888888");
        // This company logs in by user name, so the country code field shows WX instead of a
        // dialing code.
        assertEquals("WX", ((TextView) login.findViewById(R.id.idCountyrCode)).getText().toString());
        ((Button) login.findViewById(R.id.smsloginButton)).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals("ZYSY_WX::liuyang", server.sessions.get(MoaApplication.getInstance().getUserUuid()));
        // A successful login starts the main screen next.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongCodeShowsTheServersError() throws Exception {
        SmsLoginActivity login = TestSupport.fillLogin("散货航运集团", "13800000001", "000000");
        ((Button) login.findViewById(R.id.smsloginButton)).performClick();
        // The server's error text is shown as it stands, the screen stays open and no session is
        // created.
        assertEquals("用户名、密码或验证码错误", TestSupport.waitForMessage());
        assertFalse(login.isFinishing());
        assertTrue(server.sessions.isEmpty());
    }
}
