package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.login.GestureSetActivity;
import com.zaldaza.template.common.login.GestureVerifyActivity;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.common.login.smslogin.SmsLoginActivity;
import com.zaldaza.template.developer.appClass.MOAShipInfo;
import com.zaldaza.template.developer.shippingManager.setting.AboutSystemActivity;
import com.zaldaza.template.developer.shippingManager.setting.ChangePasswordActivity;
import com.zaldaza.template.developer.shippingManager.setting.FeedbackActivity;
import com.zaldaza.template.developer.shippingManager.setting.HardwareBindActivity;
import com.zaldaza.template.developer.shippingManager.setting.VesselShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String Account = "ZSJT_+86::13800000001";
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
    }

    /** The message of the dialog that the action brings up. */
    private static String messageAfter(Runnable action) {
        ShadowAlertDialog.reset();
        action.run();
        return TestSupport.waitForMessage();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Draws the pattern on the screen's gesture pad in one stroke, dot by dot. */
    static void draw(Activity screen, String pattern) {
        View pad = ((ViewGroup) screen.findViewById(R.id.body_layout)).getChildAt(0);
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        for (int i = 0; i <= pattern.length(); i++) {
            int dot = pattern.charAt(Math.min(i, pattern.length() - 1)) - '1';
            float x = (pad.getWidth() - 3 * cell) / 2 + (dot % 3 + 0.5f) * cell;
            float y = (pad.getHeight() - 3 * cell) / 2 + (dot / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    @Test
    public void passwordChangesFromTheCurrentOneAndTheNextLoginNeedsTheNewOne() throws Exception {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.settingCurrentLoginPassword, "654321");
        type(screen, R.id.settingNewLoginPassword, "Abcdef1!");
        type(screen, R.id.settingNewLoginPasswordAgain, "Abcdef1!");
        assertEquals(screen.getString(R.string.developer_setting_changepasswordactivity_current_password_error),
                messageAfter(() -> Shadows.shadowOf(screen).clickMenuItem(R.id.action_upload)));

        type(screen, R.id.settingCurrentLoginPassword, "123456");
        assertEquals(screen.getString(R.string.developer_setting_changepasswordactivity_change_success),
                messageAfter(() -> Shadows.shadowOf(screen).clickMenuItem(R.id.action_upload)));
        assertEquals("Abcdef1!", new AccountStatus().getPassword());

        SmsLoginActivity login = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        type(login, R.id.passwordEditText, "123456");
        Button loginButton = login.findViewById(R.id.smsloginButton);
        assertEquals("用户名、密码或验证码错误", messageAfter(loginButton::performClick));
        type(login, R.id.passwordEditText, "Abcdef1!");
        loginButton.performClick();
        TestSupport.waitFor(login::isFinishing);
        assertTrue(new AccountStatus().isLoggedIn());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        String empty = messageAfter(() -> {
            Shadows.shadowOf(screen).clickMenuItem(R.id.action_upload);
            TestSupport.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        assertEquals(screen.getString(R.string.developer_setting_feedbackactivity_no_content), empty);

        type(screen, R.id.feedbackInput, "航次动态打不开");
        ShadowAlertDialog.reset();
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_upload);
        AlertDialog confirm = TestSupport.waitForDialog();
        assertEquals(screen.getString(R.string.common_upload_success),
                messageAfter(() -> confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        String sent = server.table("feedbacks").get(0).getAsJsonObject().get("message").getAsString();
        assertTrue(sent, sent.endsWith("] 航次动态打不开"));
    }

    @Test
    public void deviceIsBoundWithTheCodeSent() {
        HardwareBindActivity screen = Robolectric.buildActivity(HardwareBindActivity.class).setup().get();
        assertEquals(screen.getString(R.string.developer_setting_settinghardwarebindactivity_random_success),
                messageAfter(() -> screen.findViewById(R.id.getRandomButton).performClick()));
        type(screen, R.id.randomInput, server.smsCodes.get(Account));
        assertEquals(screen.getString(R.string.developer_setting_settinghardwarebindactivity_bind_success),
                messageAfter(() -> screen.findViewById(R.id.bindHardwareButton).performClick()));
        TestSupport.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppPreferences preferences = new AppPreferences();
        TestSupport.waitFor(preferences::isHardwareBound);
        assertTrue(server.data().toString().contains(preferences.getDeviceId()));
    }

    @Test
    public void gestureIsSetByDrawingItTwice() {
        GestureSetActivity screen = Robolectric.buildActivity(GestureSetActivity.class).setup().get();
        draw(screen, "1235");
        draw(screen, "1235");
        assertTrue(new AppPreferences().getGestureEnabled());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fiveWrongGesturesLogOut() throws Exception {
        new AppPreferences().setGesturePassword("1235");
        GestureVerifyActivity screen = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        for (int i = 0; i < 4; i++) draw(screen, "159");
        assertTrue(new AccountStatus().isLoggedIn());
        draw(screen, "159");
        assertFalse(new AccountStatus().isLoggedIn());
    }

    @Test
    public void aboutAndVesselListsShowTheirRows() throws Exception {
        ListView about = Robolectric.buildActivity(AboutSystemActivity.class).setup().get().findViewById(R.id.listview1_listview);
        TextView phone = about.getAdapter().getView(1, null, about).findViewById(android.R.id.text2);
        assertEquals("400-820-0000", phone.getText().toString());

        MOAShipInfo ship = new MOAShipInfo();
        ship.setShipChsName("明华轮");
        OrmLiteDatabaseHelper.getOrmLiteDao(MOAShipInfo.class).create(ship);
        ListView vessels = Robolectric.buildActivity(VesselShowActivity.class).setup().get().findViewById(R.id.listview1_listview);
        assertEquals(1, vessels.getAdapter().getCount());
    }
}
