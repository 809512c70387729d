/*
 * Drives the meeting check-in screens end to end under Robolectric against a stub server. setUp
 * signs in, opens the third bottom tab, taps the check-in entry and waits for the three-entry
 * meeting menu, which both tests reuse as their starting point. The longer test goes from the
 * user's own code, to a new meeting, to the meetings the user manages, then scans, a report and a
 * deletion, and reads the stub's tables after each step. The scan and acknowledge helpers reset
 * Robolectric's record of dialogs so that each wait sees only the alert raised by the current
 * step.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.common.commonActivity.CommonShowPictureByByteActivity;
import com.zaldaza.template.developer.shippingManager.meettingCheck.AddNewMeettingActivity;
import com.zaldaza.template.developer.shippingManager.meettingCheck.GetMeettingReportActivity;
import com.zaldaza.template.developer.shippingManager.meettingCheck.MeettingCheckActivity;
import com.zaldaza.template.developer.shippingManager.meettingCheck.MyMeettingActivity;
import com.zaldaza.template.developer.shippingManager.meettingCheck.MyMeettingCatalogActivity;
import com.zaldaza.template.developer.shippingManager.meettingCheck.MyUserInfoActivity;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeetingTest {
    /**
     * Stub backend shared with TestSupport; tests read its tables to check what the screens sent.
     */
    private MoaStubServer server;
    private ListView menu;

    /** The meeting menu, opened from the More tab. */
    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        new AppPreferences().setGesturePassword("0124");
        TestSupport.login("散货航运集团", "13800000003", "123456");
        MainActivity main = TestSupport.openNext(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ViewPager pager = main.findViewById(R.id.main_activity_viewpager);
        DeveloperTabPage more = (DeveloperTabPage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // The page's list is filled once loading ends, and the tap by caption needs that row to
        // exist.
        TestSupport.waitFor(more::isLoaded);
        ContactsTest.tap((ListView) more.getView(), "用户签到");
        menu = TestSupport.openNext(MeettingCheckActivity.class).findViewById(R.id.catalog_listview);
        // The menu loads asynchronously, and every later tap by caption needs all three rows
        // present.
        TestSupport.waitFor(() -> menu.getCount() == 3);
    }

    @Test
    public void createCheckInReportAndDeleteAMeeting() throws Exception {
        ContactsTest.tap(menu, "我的签到信息");
        MyUserInfoActivity info = TestSupport.openNext(MyUserInfoActivity.class);
        Shadows.shadowOf(info).clickMenuItem(R.id.action_upload);
        // The QR image of the user's own info must decode to the logged-in account's key, which
        // has the same form as the codes scanned later.
        assertEquals("ZSJT_+86::13800000003", ContactsTest.qrText(TestSupport.openNext(CommonShowPictureByByteActivity.class).findViewById(R.id.imageview1_imageview)));

        ContactsTest.tap(menu, "新建签到事项");
        AddNewMeettingActivity form = TestSupport.openNext(AddNewMeettingActivity.class);
        ((ListView) form.findViewById(R.id.listview1_listview)).getChildAt(0).<EditText>findViewById(R.id.singleclassinput_edit).setText("船员安全培训");
        Shadows.shadowOf(form).clickMenuItem(R.id.action_upload);
        acknowledge(form.getString(R.string.common_upload_success));

        ContactsTest.tap(menu, "我管理的签到事项");
        ListView mine = TestSupport.openNext(MyMeettingActivity.class).findViewById(R.id.listview1_listview);
        // Two entries: the meeting the stub already holds plus the one just created.
        TestSupport.waitFor(() -> mine.getCount() == 2);
        ContactsTest.tap(mine, "船员安全培训");
        MyMeettingCatalogActivity meeting = TestSupport.openNext(MyMeettingCatalogActivity.class);
        ListView actions = meeting.findViewById(R.id.catalog_listview);
        TestSupport.waitFor(() -> actions.getCount() == 3);
        // Index 1 is the meeting appended by the upload above. Its attendees are read after the
        // scans to confirm that the check-in was recorded.
        JsonObject kept = server.table("meettings").get(1).getAsJsonObject();

        // A scan of an attendee's code checks them in; a code that is no attendee's does not.
        assertEquals(meeting.getString(R.string.developer_meetting_check_check_fail), scan(meeting, actions, "ZSJT_+86::19900000000"));
        assertEquals(meeting.getString(R.string.developer_meetting_check_check_success), scan(meeting, actions, "ZSJT_+86::13800000001"));
        assertEquals("张伟", kept.getAsJsonArray("attendees").get(0).getAsJsonObject().get("name").getAsString());

        ContactsTest.tap(actions, "生成报表");
        GetMeettingReportActivity report = TestSupport.openNext(GetMeettingReportActivity.class);
        // The report screen opens with the logged-in user's mail address already filled in.
        assertEquals("wangfang@example.com", ((EditText) report.findViewById(R.id.mailInput)).getText().toString());
        report.findViewById(R.id.getReportBtn).performClick();
        acknowledge(report.getString(R.string.common_upload_success));
        JsonObject mail = server.table("meettingReports").get(0).getAsJsonObject();
        assertEquals("船员安全培训", mail.get("subject").getAsString());
        // The sheet holds one comma-separated row per checked-in attendee, with its trailing
        // columns empty here.
        assertTrue(mail.get("sheet").getAsString().contains("A0001,张伟,散货航运集团,办公室,,"));

        ContactsTest.tap(actions, "删除事项");
        // Deleting asks for confirmation first; only the positive button goes on to the upload.
        TestSupport.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        acknowledge(meeting.getString(R.string.common_upload_success));
        // The meeting screen closes itself after a successful deletion, and the table drops back
        // to its one seeded meeting.
        TestSupport.waitFor(meeting::isFinishing);
        assertEquals(1, server.table("meettings").size());
    }

    @Test
    public void aMeetingWithNoNameGetsItsAlert() {
        ContactsTest.tap(menu, "新建签到事项");
        AddNewMeettingActivity form = TestSupport.openNext(AddNewMeettingActivity.class);
        Shadows.shadowOf(form).clickMenuItem(R.id.action_upload);
        assertEquals(form.getString(R.string.common_data_error), TestSupport.waitForMessage());
        // The failed upload must leave the table at its single seeded meeting.
        assertEquals(1, server.table("meettings").size());
    }

    /** Taps the sign-in action, answers the scanner with the text and gives the alert that follows. */
    private static String scan(Activity meeting, ListView actions, String text) {
        // Clearing the dialog record first stops waitForMessage from returning the previous scan's
        // alert.
        ShadowAlertDialog.reset();
        TestSupport.scan(meeting, actions, "用户签到", text);
        return TestSupport.waitForMessage();
    }

    private static void acknowledge(String message) {
        // Checks that the alert carries the expected text, closes it, and resets the record so the
        // next wait starts clean.
        AlertDialog done = TestSupport.waitForDialog();
        assertEquals(message, Shadows.shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
    }
}
