/*
 * Robolectric tests of the account settings and the gesture lock: password change, feedback,
 * device binding, setting up and checking a gesture, lockout after failures, and the about and
 * vessel lists. Every test starts from a reset MoaStubServer and a login with the first sample
 * account. Screens are either built directly or opened from intents that earlier screens started.
 * messageAfter and draw are the shared steps; SalaryTest also uses draw to pass the gesture check.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.login.GestureSetActivity;
import com.zaldaza.template.common.login.GestureVerifyActivity;
import com.zaldaza.template.common.login.LoginActivity;
import com.zaldaza.template.common.database.OrmLiteDatabaseHelper;
import com.zaldaza.template.common.login.smslogin.SmsLoginActivity;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.appClass.MOAShipInfo;
import com.zaldaza.template.developer.shippingManager.setting.AboutSystemActivity;
import com.zaldaza.template.developer.shippingManager.setting.ChangePasswordActivity;
import com.zaldaza.template.developer.shippingManager.setting.FeedbackActivity;
import com.zaldaza.template.developer.shippingManager.setting.HardwareBindActivity;
import com.zaldaza.template.developer.shippingManager.setting.VesselShowActivity;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The key under which the server records this account's SMS codes; ShipsTest uses the same
     * string for follower entries.
     */
    private static final String Account = "ZSJT_+86::13800000001";
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
    }

    /** The message of the dialog that the action brings up. */
    private static String messageAfter(Runnable action) {
        // Resetting clears the latest recorded alert, so a dialog shown before the action cannot
        // be returned.
        ShadowAlertDialog.reset();
        action.run();
        return TestSupport.waitForMessage();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Draws the pattern on the screen's gesture pad in one stroke, dot by dot. */
    static void draw(Activity screen, String pattern) {
        // The gesture pad is taken to be the first child of body_layout.
        View pad = ((ViewGroup) screen.findViewById(R.id.body_layout)).getChildAt(0);
        // A cell is a third of the pad's shorter side, so the 3×3 grid is square and centred along
        // the longer side.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        // The loop runs length + 1 times. The first event is DOWN on the first dot, each later dot
        // gets a MOVE, and the extra last step repeats the final dot as UP because its index is
        // clamped.
        for (int i = 0; i <= pattern.length(); i++) {
            // Dots are numbered '1' to '9' row by row. For example '5' gives 4, which is column 1,
            // row 1: the centre.
            int dot = pattern.charAt(Math.min(i, pattern.length() - 1)) - '1';
            // On a 300×300 pad the cell is 100, so dot '2' (1) lands at x = 0 + 1.5 × 100 = 150
            // and y = 0 + 0.5 × 100 = 50.
            float x = (pad.getWidth() - 3 * cell) / 2 + (dot % 3 + 0.5f) * cell;
            float y = (pad.getHeight() - 3 * cell) / 2 + (dot / 3 + 0.5f) * cell;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events use time 0 and meta state 0; only action and position change.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    /** The main screen that the login opened. */
    private static ActivityController<MainActivity> openMain() {
        // getNextStartedActivity consumes the intent the login started, so this must run once,
        // right after the login.
        return Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** Taps the settings tab's entry with the given title. */
    private static void clickSetting(MainActivity main, String title) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        ViewPager pager = main.findViewById(R.id.main_activity_viewpager);
        // Item 3 of the pager adapter is the settings tab selected just above.
        DeveloperTabPage page = (DeveloperTabPage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        TestSupport.waitFor(page::isLoaded);
        ListView list = (ListView) page.getView();
        // Every entry whose "title" equals the given one is clicked. If no entry matches, nothing
        // happens and no error is raised.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((Map<?, ?>) list.getAdapter().getItem(i)).get("title"))) list.performItemClick(null, i, i);
        }
    }

    @Test
    public void passwordChangesFromTheCurrentOneAndTheNextLoginNeedsTheNewOne() throws Exception {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.settingCurrentLoginPassword, "654321");
        type(screen, R.id.settingNewLoginPassword, "Abcdef1!");
        type(screen, R.id.settingNewLoginPasswordAgain, "Abcdef1!");
        // The wrong current password brings up the screen's error message, which is read from the
        // dialog.
        assertEquals(screen.getString(R.string.developer_setting_changepasswordactivity_current_password_error),
                messageAfter(() -> Shadows.shadowOf(screen).clickMenuItem(R.id.action_upload)));

        type(screen, R.id.settingCurrentLoginPassword, "123456");
        assertEquals(screen.getString(R.string.developer_setting_changepasswordactivity_change_success),
                messageAfter(() -> Shadows.shadowOf(screen).clickMenuItem(R.id.action_upload)));
        // After success the locally stored password is the new one.
        assertEquals("Abcdef1!", new AccountStatus().getPassword());

        SmsLoginActivity login = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        type(login, R.id.passwordEditText, "123456");
        Button loginButton = login.findViewById(R.id.smsloginButton);
        // A login with the old password is refused by the server with this message.
        assertEquals("用户名、密码或验证码错误", messageAfter(loginButton::performClick));
        type(login, R.id.passwordEditText, "Abcdef1!");
        loginButton.performClick();
        // The login screen finishing marks a successful login, which AccountStatus then confirms.
        TestSupport.waitFor(login::isFinishing);
        assertTrue(new AccountStatus().isLoggedIn());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Sending empty input first asks for confirmation, and the no-content message appears only
        // after the positive button. That is why both steps run inside the action.
        String empty = messageAfter(() -> {
            Shadows.shadowOf(screen).clickMenuItem(R.id.action_upload);
            TestSupport.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        assertEquals(screen.getString(R.string.developer_setting_feedbackactivity_no_content), empty);

        type(screen, R.id.feedbackInput, "航次动态打不开");
        // The no-content alert is cleared, so waitForDialog returns the new confirmation.
        ShadowAlertDialog.reset();
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_upload);
        AlertDialog confirm = TestSupport.waitForDialog();
        assertEquals(screen.getString(R.string.common_upload_success),
                messageAfter(() -> confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
        // Only the ending is checked, because the server stores the text after a bracketed prefix.
        String sent = server.table("feedbacks").get(0).getAsJsonObject().get("message").getAsString();
        assertTrue(sent, sent.endsWith("] 航次动态打不开"));
    }

    @Test
    public void deviceIsBoundWithTheCodeSent() {
        HardwareBindActivity screen = Robolectric.buildActivity(HardwareBindActivity.class).setup().get();
        // Asking for a code makes the server record one in smsCodes under Account.
        assertEquals(screen.getString(R.string.developer_setting_settinghardwarebindactivity_random_success),
                messageAfter(() -> screen.findViewById(R.id.getRandomButton).performClick()));
        // The code the server recorded for this account is typed back in.
        type(screen, R.id.randomInput, server.smsCodes.get(Account));
        assertEquals(screen.getString(R.string.developer_setting_settinghardwarebindactivity_bind_success),
                messageAfter(() -> screen.findViewById(R.id.bindHardwareButton).performClick()));
        // A dialog after binding must be confirmed before the binding shows up in the preferences.
        TestSupport.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppPreferences preferences = new AppPreferences();
        TestSupport.waitFor(preferences::isHardwareBound);
        // The device id stored locally must appear somewhere in the server's data.
        assertTrue(server.data().toString().contains(preferences.getDeviceId()));
    }

    @Test
    public void gestureIsSetThenClearedAfterTheCheck() {
        ActivityController<MainActivity> controller = openMain();
        // With neither gesture nor biometric check, the main screen asks for a gesture first.
        GestureSetActivity set = TestSupport.openNext(GestureSetActivity.class);
        // The same pattern is drawn twice, once to set it and once to confirm it; the screen then
        // enables the gesture and finishes.
        draw(set, "1235");
        draw(set, "1235");
        assertTrue(new AppPreferences().getGestureEnabled());
        assertTrue(set.isFinishing());

        clickSetting(controller.get(), "手势密码");
        // Item 1 of the gesture dialog starts a check, and clearing needs that check to pass.
        TestSupport.waitForDialog().getListView().performItemClick(null, 1, 1);
        GestureVerifyActivity check = TestSupport.openNext(GestureVerifyActivity.class);
        draw(check, "1235");
        assertTrue(check.isFinishing());
        // The cleared message appears only when the main screen resumes after the passed check.
        assertEquals("手势密码已清除。", messageAfter(() -> controller.pause().resume()));
        assertFalse(new AppPreferences().getGestureEnabled());
    }

    @Test
    public void appComingBackIsLockedUntilTheGestureCheckPasses() {
        new AppPreferences().setGesturePassword("1235");
        ActivityController<MainActivity> controller = openMain();
        // The UI-hidden trim signal followed by a full stop and restart is what makes the
        // returning main screen demand a check.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        controller.pause().stop().restart().start().resume();
        // Going back from the check leaves without passing it.
        TestSupport.openNext(GestureVerifyActivity.class).findViewById(R.id.back).performClick();
        // Left without passing: asked again.
        controller.pause().resume();
        draw(TestSupport.openNext(GestureVerifyActivity.class), "1235");
        // A second pause and resume after a passed check must not start another check, which the
        // null peek confirms.
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void launchWithASessionAsksForTheGesture() throws Exception {
        new AppPreferences().setGesturePassword("1235");
        // With a stored session and gesture, the launcher starts the gesture check instead of the
        // login.
        Robolectric.buildActivity(LoginActivity.class).setup();
        draw(TestSupport.openNext(GestureVerifyActivity.class), "1235");
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Five failures from the launcher clear the gesture and end the session.
        ActivityController<LoginActivity> launcher = Robolectric.buildActivity(LoginActivity.class).setup();
        GestureVerifyActivity check = TestSupport.openNext(GestureVerifyActivity.class);
        // The drawn pattern differs from the stored one, so each of the five draws is a failure.
        for (int i = 0; i < 5; i++) draw(check, "159");
        // Restarting the launcher after the lockout is what starts the SMS login.
        launcher.pause().stop().restart();
        assertFalse(new AppPreferences().getGestureEnabled());
        assertFalse(new AccountStatus().isLoggedIn());
        assertEquals(SmsLoginActivity.class.getName(), Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fiveWrongGesturesLogOut() throws Exception {
        new AppPreferences().setGesturePassword("1235");
        GestureVerifyActivity screen = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        // Four failures keep the session; only the fifth logs out.
        for (int i = 0; i < 4; i++) draw(screen, "159");
        assertTrue(new AccountStatus().isLoggedIn());
        draw(screen, "159");
        assertFalse(new AccountStatus().isLoggedIn());
    }

    @Test
    public void aboutAndVesselListsShowTheirRows() throws Exception {
        ListView about = Robolectric.buildActivity(AboutSystemActivity.class).setup().get().findViewById(R.id.listview1_listview);
        // Row 1 of the about list carries the phone number as its second text.
        TextView phone = about.getAdapter().getView(1, null, about).findViewById(android.R.id.text2);
        assertEquals("400-820-0000", phone.getText().toString());

        MOAShipInfo ship = new MOAShipInfo();
        ship.setShipChsName("明华轮");
        // The ship is written straight to the local database, which the vessel screen lists, so
        // exactly one row is expected.
        OrmLiteDatabaseHelper.getOrmLiteDao(MOAShipInfo.class).create(ship);
        ListView vessels = Robolectric.buildActivity(VesselShowActivity.class).setup().get().findViewById(R.id.listview1_listview);
        assertEquals(1, vessels.getAdapter().getCount());
    }
}
