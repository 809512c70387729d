/*
 * Tests the main screen's four tabs (to-do, contacts, more and settings), then logout, a session
 * ended by the server, and first-time device binding. openMain logs in and builds MainActivity
 * from the intent the login started. selectTab selects a bottom bar tab and waits for its page to
 * load. rows renders list rows as "title|second line", and click taps a row by that text. A screen
 * opened from a tab is checked by the class of the next started intent and, where given, its
 * Param_MenuName extra.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.zaldaza.template.common.application.AccountStatus;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.GestureVerifyActivity;
import com.zaldaza.template.common.login.HardwareBindActivity;
import com.zaldaza.template.common.login.LoginActivity;
import com.zaldaza.template.common.login.smslogin.SmsLoginActivity;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.appClass.MOABrowserSystem;
import com.zaldaza.template.developer.common.commonActivity.MOAPromtActivity;
import com.zaldaza.template.developer.common.commonActivity.WebViewActivity;
import com.zaldaza.template.developer.shippingManager.browseSystem.BrowseSystemActivity;
import com.zaldaza.template.developer.shippingManager.contact.ContactFragment;
import com.zaldaza.template.developer.shippingManager.calculation.ZSJTCalculationActivity;
import com.zaldaza.template.developer.shippingManager.dailyReminder.DailyReminderActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.userManagement.UserManagementActivity;
import com.zaldaza.template.developer.shippingManager.multCompany.MultCompanyActivity;
import com.zaldaza.template.developer.shippingManager.ship.ShipBaiduLBSActivity;
import com.zaldaza.template.developer.shippingManager.setting.AboutSystemActivity;
import com.zaldaza.template.developer.shippingManager.setting.ChangePasswordActivity;
import com.zaldaza.template.developer.shippingManager.setting.FeedbackActivity;
import com.zaldaza.template.developer.shippingManager.setting.ShareErweimaActivity;
import com.zaldaza.template.developer.shippingManager.setting.VesselShowActivity;
import com.zaldaza.template.developer.shippingManager.todoCenter.MoaWorkFlowActivity;
import com.zaldaza.template.developer.util.common.DeveloperTabPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MoaStubServer server;
    /**
     * Kept so a test can pause and resume the main screen, which is when work waiting on a passed
     * gesture check runs.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // A gesture is set, so the main screen does not ask for one first.
        new AppPreferences().setGesturePassword("0124");
    }

    private void openMain(String company, String mobile, String password) {
        TestSupport.login(company, mobile, password);
        // Building from the login's own intent keeps whatever extras the login passed to the main
        // screen.
        controller = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup();
        main = controller.get();
    }

    /** The next screen that is started (permission requests passed over). */
    private static Intent nextStarted(Class<?> screen) {
        Intent next = TestSupport.nextStarted();
        // Fails at once when a different screen was started, and returns the intent so its extras
        // can be checked.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Selects a tab as a tap on the bottom bar does, and waits until its page has loaded. */
    private DeveloperTabPage selectTab(int tab) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(tab);
        ViewPager pager = main.findViewById(R.id.main_activity_viewpager);
        DeveloperTabPage page = (DeveloperTabPage) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // Pages load asynchronously, and rows read from them would be empty before this.
        TestSupport.waitFor(page::isLoaded);
        // Checks that selecting on the bottom bar also moved the pager to that page.
        assertEquals(tab, pager.getCurrentItem());
        return page;
    }

    /** The rows of a list as shown: "title|second line" for two-line rows. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh view is built for every item with no recycled view, so rows off screen are
            // included.
            View row = list.getAdapter().getView(i, null, list);
            TextView second = row.findViewById(android.R.id.text2);
            // text1 always holds the title, and text2 exists only in two-line rows, which adds the
            // "|" part.
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + (second == null ? "" : "|" + second.getText()));
        }
        return rows;
    }

    private static void click(ListView list, String title) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // Matches a one-line row exactly, or a two-line row by its title alone, so a second
            // line that changes does not matter.
            if (rows.get(i).equals(title) || rows.get(i).startsWith(title + "|")) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(title + " not in " + rows);
    }

    @Test
    public void tabsShowTheStandInsData() throws Exception {
        openMain("散货航运集团", "13800000001", "123456");

        ListView todo = (ListView) selectTab(0).getView();
        TestSupport.waitFor(() -> todo.getAdapter().getCount() > 0);
        // Each to-do row shows the pending counts of one system.
        assertEquals(List.of("消息中心|待阅 2", "集团办公|待办 3  待阅 1", "船管系统|待阅 1"), rows(todo));
        click(todo, "船管系统");
        // Each to-do row opens the same workflow screen with its own menu name.
        assertEquals("ZSJT_BMS1", nextStarted(MoaWorkFlowActivity.class).getStringExtra("Param_MenuName"));
        click(todo, "消息中心");
        assertEquals("ShippingManager", nextStarted(MoaWorkFlowActivity.class).getStringExtra("Param_MenuName"));

        ContactFragment contacts = (ContactFragment) selectTab(1);
        ListView contactList = contacts.getView().findViewById(R.id.contact_list);
        assertEquals(List.of("散货航运集团|部门", "连顺中海|部门"), rows(contactList));
        click(contactList, "散货航运集团");
        click(contactList, "办公室");
        assertEquals(List.of("文书组|部门", "张伟|经理  13800000001"), rows(contactList));
        // Back goes up one department level inside the contacts tab instead of leaving the screen.
        main.onBackPressed();
        assertEquals(List.of("办公室|部门", "航运部|部门"), rows(contactList));
        ((EditText) contacts.getView().findViewById(R.id.contact_search)).setText("WANG");
        // A search in Latin letters narrows the list to a single contact.
        assertEquals(List.of("王芳|主管  13800000003"), rows(contactList));

        // The refresh item downloads the address books again, in place of the kept ones.
        ((EditText) contacts.getView().findViewById(R.id.contact_search)).setText("");
        // Back again returns to the top level that lists the address books.
        main.onBackPressed();
        // Removing this server row and refreshing leaves only one book at the top, which shows the
        // downloaded data replaced the stored data.
        server.table("contacts").remove(3);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_update));
        TestSupport.waitFor(() -> rows(contactList).equals(List.of("散货航运集团|部门")));

        ListView settings = (ListView) selectTab(3).getView();
        assertTrue(rows(settings).contains("手势密码|已设置"));
    }

    @Test
    public void moreTabOpensTheUsersSystems() {
        openMain("散货航运集团", "13800000001", "123456");
        ListView more = (ListView) selectTab(2).getView();
        // The more tab lists the user's systems in server order. Each row opens its own screen,
        // checked below by class and menu name.
        assertEquals(List.of("集团办公", "船管系统", "船舶动态", "航运指数", "程租计算器", "使费账单", "薪酬绩效", "移动报表", "日常提醒",
                "北斗定位", "浏览器系统", "邮件系统", "用户管理", "菜单管理", "版本管理", "消息管理", "问题监控", "推送反馈"), rows(more));
        click(more, "程租计算器");
        assertEquals("ZSJT_CALCULATION", nextStarted(ZSJTCalculationActivity.class).getStringExtra("Param_MenuName"));
        click(more, "用户管理");
        assertEquals("MOA_USER_MANAGEMENT", nextStarted(UserManagementActivity.class).getStringExtra("Param_MenuName"));
        click(more, "日常提醒");
        assertEquals("MOADAILYREMINDER", nextStarted(DailyReminderActivity.class).getStringExtra("Param_MenuName"));
        click(more, "船舶动态");
        assertEquals("ZSJT_SHIP", nextStarted(ShipBaiduLBSActivity.class).getStringExtra("Param_MenuName"));


        click(more, "浏览器系统");
        // The browser system entry first opens a prompt screen, and the prompt's menu action opens
        // the list of systems.
        Intent prompt = nextStarted(MOAPromtActivity.class);
        assertEquals("BS_SYSTEM", prompt.getStringExtra("Param_MenuName"));
        MOAPromtActivity promptScreen = Robolectric.buildActivity(MOAPromtActivity.class, prompt).setup().get();
        promptScreen.onOptionsItemSelected(new RoboMenuItem(R.id.action_bs_system));
        BrowseSystemActivity browse = TestSupport.openNext(BrowseSystemActivity.class);
        ListView systems = browse.findViewById(R.id.listview1_listview);
        TestSupport.waitFor(() -> systems.getAdapter().getCount() > 0);
        assertEquals(List.of("邮件系统", "集团门户"), rows(systems));
        click(systems, "邮件系统");
        Intent web = nextStarted(WebViewActivity.class);
        // The chosen system reaches the web screen as a serializable extra that carries its URL.
        assertEquals("http://127.0.0.1:18765/mail", ((MOABrowserSystem) web.getSerializableExtra("Param_MOABrowserSystem")).getUrl());

        // The salary system opens only once the gesture check has passed.
        click(more, "薪酬绩效");
        // The salary row starts only the gesture check.
        nextStarted(GestureVerifyActivity.class);
        main.onReloadRequested(2);
        // Reporting the reload for tab 2 starts nothing by itself.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The pause and resume that follow carry out the waiting action, which opens the company
        // list.
        controller.pause().resume();
        MultCompanyActivity companies = TestSupport.openNext(MultCompanyActivity.class);
        assertEquals(List.of("散货航运集团", "石油运输"), rows(companies.findViewById(R.id.listview1_listview)));
    }

    @Test
    public void theMailSystemOpensFromTheMoreTabAndChecksItsVersion() {
        // A forced version on the mail system makes the web screen report a new version when it
        // opens.
        server.table("browserSystems").get(0).getAsJsonObject().addProperty("forceVersion", "2.0.0");
        openMain("散货航运集团", "13800000001", "123456");
        click((ListView) selectTab(2).getView(), "邮件系统");
        Intent web = nextStarted(WebViewActivity.class);
        assertEquals("ZSJT_EMAIL", web.getStringExtra("Param_MenuName"));
        assertEquals("http://127.0.0.1:18765/mail", ((MOABrowserSystem) web.getSerializableExtra("Param_MOABrowserSystem")).getUrl());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals(main.getString(R.string.common_new_version), TestSupport.waitForMessage());

        // A download link that no installed app can view is answered with a message, not a crash.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Shadows.shadowOf((WebView) page.findViewById(R.id.webview1_webview)).getDownloadListener()
                .onDownloadStart("blob:http://127.0.0.1:18765/mail/1", "", "", "", 0);
        assertEquals(main.getString(R.string.common_not_supported), TestSupport.waitForMessage());
    }

    @Test
    public void settingsEntriesActOrOpenTheirScreens() {
        openMain("散货航运集团", "13800000001", "123456");
        ListView settings = (ListView) selectTab(3).getView();
        Class<?>[] screens = {ChangePasswordActivity.class, FeedbackActivity.class,
                com.zaldaza.template.developer.shippingManager.setting.HardwareBindActivity.class,
                ShareErweimaActivity.class, AboutSystemActivity.class, VesselShowActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The first six settings rows open these screens in order. The settings
            // HardwareBindActivity is a different class from the login one imported above.
            settings.performItemClick(null, i, i);
            nextStarted(screens[i]);
        }

        // Clearing the gesture runs once the gesture check has passed.
        click(settings, "手势密码");
        // Row 1 of the gesture dialog is the clear action, which waits for the gesture check as
        // well.
        TestSupport.waitForDialog().getListView().performItemClick(null, 1, 1);
        nextStarted(GestureVerifyActivity.class);
        main.onReloadRequested(2);
        controller.pause().resume();
        // The clearing ran on resume, and the settings row now shows the gesture as not set.
        assertEquals("手势密码已清除。", TestSupport.waitForMessage());
        assertTrue(rows(settings).contains("手势密码|未设置"));
        // Forgets the message so that waitForDialog returns the push channel dialog.
        ShadowAlertDialog.reset();

        click(settings, "推送通道");
        AlertDialog channels = TestSupport.waitForDialog();
        // Toggling row 2 and confirming uploads the selection, after which the user's pushTypes on
        // the server lists three types.
        channels.getListView().performItemClick(null, 2, 2);
        channels.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(main.getString(R.string.common_upload_success), TestSupport.waitForMessage());
        assertEquals("[\"TODO\",\"NOTICE\",\"SHIP\"]", server.table("users").get(0).getAsJsonObject().get("pushTypes").toString());
    }

    @Test
    public void logoutReturnsToTheLoginScreen() throws Exception {
        openMain("散货航运集团", "13800000001", "123456");
        click((ListView) selectTab(3).getView(), "退出登录");
        // Logging out opens the login screen, and the local state and the server session are both
        // cleared.
        nextStarted(SmsLoginActivity.class);
        assertFalse(new AccountStatus().isLoggedIn());
        assertTrue(server.sessions.isEmpty());

    }

    @Test
    public void anEndedSessionShowsItsReasonOnce() throws Exception {
        openMain("散货航运集团", "13800000001", "123456");
        // A logout with a reason, as when the server ends the session.
        MoaApplication.getInstance().logout(true, "账号已在其他设备登录");
        ActivityController<SmsLoginActivity> login = Robolectric.buildActivity(SmsLoginActivity.class, nextStarted(SmsLoginActivity.class)).setup();
        // The new login screen shows the reason it was given.
        assertEquals("账号已在其他设备登录", TestSupport.waitForMessage());
        ShadowAlertDialog.reset();
        // After a pause and resume no dialog comes back, so the reason is shown only once.
        login.pause().resume();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anUnboundDeviceIsBoundBeforeTheMainScreen() {
        // This user's device is not bound, so the login leads to the bind screen instead of the
        // main screen.
        TestSupport.login("远洋航运", "13900000002", "654321");
        HardwareBindActivity bind = TestSupport.openNext(HardwareBindActivity.class);
        ((Button) bind.findViewById(R.id.getRandomButton)).performClick();
        // The bind code is the digits of the message, with every non-digit removed.
        String code = TestSupport.waitForMessage().replaceAll("\\D", "");
        // The next attempt types whichever of two fixed codes differs from the real one, so it is
        // sure to be wrong.
        ShadowAlertDialog.reset();

        ((EditText) bind.findViewById(R.id.randomInput)).setText("000000".equals(code) ? "111111" : "000000");
        ((Button) bind.findViewById(R.id.bindHardwareButton)).performClick();
        assertEquals("绑定失败，请输入正确的绑定码。", TestSupport.waitForMessage());
        ShadowAlertDialog.reset();

        ((EditText) bind.findViewById(R.id.randomInput)).setText(code);
        ((Button) bind.findViewById(R.id.bindHardwareButton)).performClick();
        AlertDialog done = TestSupport.waitForDialog();
        assertEquals("设备绑定成功", Shadows.shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the success dialog stores the binding locally, and only then is the main
        // screen started.
        TestSupport.waitFor(() -> new AppPreferences().isHardwareBound());
        nextStarted(MainActivity.class);

        // At the next start the logged-in user goes to the main screen, after the gesture check.
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // At the next start, a logged-in user is first sent to the gesture check.
        nextStarted(GestureVerifyActivity.class);
        // Resuming with the value 2 after the check continues on to the main screen.
        launcher.openLoginPage(2);
        nextStarted(MainActivity.class);
    }
}
