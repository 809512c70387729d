/*
 * Exercises the platform management screens under Robolectric while signed in as an administrator
 * against the stub server: users and their groups, menus and their permissions, versions, push
 * messages, the problem monitor and push feedback. Each test starts activities directly or through
 * taps, fills list-based forms, submits them, and then reads the stub's "platform" JSON to check
 * what was stored. Navigation helpers open a screen and wait for its asynchronous load before
 * handing it back. Dialog helpers wait for an alert, press its positive button and reset the
 * dialog record so the next wait sees only new alerts. Lookup helpers read user, group and list
 * data straight from the stub.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.FlowInfoListPage;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement.MenuManagementAMDActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement.MenuManagementActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement.MenuManagementPermissionActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement.MenuManagementViewActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.messageManagement.MessageManagementAMDActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.messageManagement.MessageManagementActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.problemMonitor.ProblemMonitorActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.userManagement.UserManagementAMDActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.userManagement.UserManagementActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.userManagement.UserManagementCandidateActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.userManagement.UserManagementUserGroupActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.userManagement.UserManagementViewActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.versionManagement.VersionManagementAMDActivity;
import com.zaldaza.template.developer.shippingManager.platformManagement.versionManagement.VersionManagementActivity;
import com.zaldaza.template.developer.shippingManager.pushFeedback.PushFeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    /**
     * Account key of the single user that open("王") finds; assertions look this account up in the
     * stub's users.
     */
    private static final String Wang = "ZSJT_+86::13800000003";
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
        // Drops the activities started during login so that openNext and getNextStartedActivity
        // see only what each test starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    // Users: search, view, edit, groups, and a required field

    @Test
    public void findViewEditAndSaveAUser() {
        // Row 3 of the user form is the department, stored in the company::department form.
        UserManagementAMDActivity form = edit(open("王"));
        value(form, 3).setText("散货航运集团::航运部");
        upload(form);
        assertEquals("散货航运集团::航运部", user(Wang).get("department").getAsString());
    }

    @Test
    public void aUserFormWithoutANameGetsTheDataErrorAlert() {
        UserManagementAMDActivity form = edit(open("王"));
        // Row 2 is the name; leaving it empty must stop the upload with the data-error alert.
        value(form, 2).setText("");
        Shadows.shadowOf(form).clickMenuItem(R.id.action_upload);
        assertEquals(form.getString(R.string.common_data_error), TestSupport.waitForMessage());
        // The stored name is unchanged, which shows that nothing reached the server.
        assertEquals("王芳", user(Wang).get("name").getAsString());
    }

    @Test
    public void addAUserFoundByCompanyAndWorkNumber() {
        UserManagementActivity users = openUsers();
        Shadows.shadowOf(users).clickMenuItem(R.id.action_add);
        UserManagementCandidateActivity candidate = TestSupport.openNext(UserManagementCandidateActivity.class);
        ListView form = list(candidate, R.id.listview1_listview);
        // The rows are read through getChildAt, so the wait is for both to be laid out as
        // children, not only counted by the adapter.
        TestSupport.waitFor(() -> form.getChildCount() == 2);
        ((Spinner) form.getChildAt(0).findViewById(R.id.valueSpinner)).setSelection(1);
        ((EditText) form.getChildAt(1).findViewById(R.id.valueEditText)).setText("A0023");
        Shadows.shadowOf(candidate).clickMenuItem(R.id.action_check);
        // The candidate screen closes after the lookup and starts the add form with the found
        // user's details already filled in.
        TestSupport.waitFor(candidate::isFinishing);
        UserManagementAMDActivity add = TestSupport.openNext(UserManagementAMDActivity.class);
        assertEquals("李强", value(add, 2).getText().toString());
        upload(add);
        // The new account inherits the department held by the stub for the matched company and
        // work number.
        assertEquals("散货航运集团::航运部", user("ZSJT_+86::13800000006").get("department").getAsString());
    }

    @Test
    public void addAUserToAGroupAndRemoveThem() {
        UserManagementUserGroupActivity groups = groups(open("王"));
        ((Spinner) groups.findViewById(R.id.current_group_spinner)).setSelection(1);
        groups.findViewById(R.id.current_group_add_button).performClick();
        confirm(groups, R.string.common_title_add_success);
        assertTrue(members("平台用户管理ROOT").contains(new JsonPrimitive(Wang)));
        ListView list = groups.findViewById(R.id.user_group_list_view);
        // Two rows: the group the user already had plus the one just added.
        assertEquals(2, list.getCount());

        // The row is built through the adapter because getChildAt would give null for a row that
        // is not laid out.
        list.getAdapter().getView(1, null, list).findViewById(R.id.platform_row_button1).performClick();
        confirm(groups, R.string.common_title_delete_success);
        assertFalse(members("平台用户管理ROOT").contains(new JsonPrimitive(Wang)));
        assertEquals(1, list.getCount());
    }

    @Test
    public void theCompanyAccountAddsASubAccountToAGroup() {
        // Searching for the company account opens the screen where sub-accounts are assigned to
        // groups.
        UserManagementUserGroupActivity groups = groups(open("集团账号"));
        ((EditText) groups.findViewById(R.id.company_user_edit_text)).setText("海鹰轮");
        ((Spinner) groups.findViewById(R.id.company_user_current_group_spinner)).setSelection(2);
        groups.findViewById(R.id.company_user_current_group_add_button).performClick();
        confirm(groups, R.string.common_title_add_success);
        // The sub-account is stored under its prefixed key, not under the bare name typed in.
        assertTrue(members("船舶管理").contains(new JsonPrimitive("ZSJT_海鹰轮")));
    }

    // Screens whose load failed (here the login expired) stay open: their actions must not crash

    @Test
    public void aMenuOrUserNotLoadedOpensNothingFromItsActions() {
        // Without sessions the stub rejects every call with the expired-login message, so the
        // screens open without their data.
        server.sessions.clear();
        MenuManagementViewActivity menu = afterFailedLoad(MenuManagementViewActivity.class, "Param_MenuName", "ZSJT_SHIP");
        // Each action must return without crashing and without starting a screen, which the null
        // check at the end confirms.
        for (int action : new int[]{R.id.action_menu_permission, R.id.action_menu_catalog, R.id.action_menu_command, R.id.action_update_menu}) {
            Shadows.shadowOf(menu).clickMenuItem(action);
        }
        UserManagementViewActivity user = afterFailedLoad(UserManagementViewActivity.class, "Param_AccountValue", Wang);
        Shadows.shadowOf(user).clickMenuItem(R.id.action_permission_manage);
        Shadows.shadowOf(user).clickMenuItem(R.id.action_update_user);
        // Screens built through Robolectric.buildActivity are not queued as started, so any
        // activity found here came from one of the actions.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void checkingACandidateBeforeTheCompaniesLoadedIsADataError() {
        server.sessions.clear();
        // The candidate screen's company list never loads, so checking has no company to use.
        UserManagementCandidateActivity candidate = afterFailedLoad(UserManagementCandidateActivity.class, "Param_Param1", "");
        Shadows.shadowOf(candidate).clickMenuItem(R.id.action_check);
        assertEquals(candidate.getString(R.string.common_data_error), TestSupport.waitForMessage());
    }

    /** The screen opened with one extra, once its load has failed with the expired login's message. */
    private static <T extends Activity> T afterFailedLoad(Class<T> screen, String key, String value) {
        // setup() runs the lifecycle through resume, which starts the load whose failure is
        // awaited next.
        T opened = Robolectric.buildActivity(screen, new Intent().putExtra(key, value)).setup().get();
        assertEquals("登录已失效，请重新登录", TestSupport.waitForMessage());
        // Resets the record so the caller's own assertions do not pick up this alert.
        ShadowAlertDialog.reset();
        return opened;
    }

    // Menus, versions

    @Test
    public void addAMenuAndGiveItAPermission() {
        MenuManagementActivity menus = Robolectric.buildActivity(MenuManagementActivity.class).setup().get();
        // The stub starts with one menu.
        TestSupport.waitFor(() -> list(menus, R.id.catalog_listview).getCount() == 1);
        Shadows.shadowOf(menus).clickMenuItem(R.id.action_add);
        MenuManagementAMDActivity form = TestSupport.openNext(MenuManagementAMDActivity.class);
        value(form, 0).setText("MOA_VERSION_MANAGEMENT");
        value(form, 1).setText("版本管理");
        upload(form);

        // A fresh instance reloads the list, which now shows the added menu as the second entry at
        // position 1.
        MenuManagementActivity again = Robolectric.buildActivity(MenuManagementActivity.class).setup().get();
        TestSupport.waitFor(() -> list(again, R.id.catalog_listview).getCount() == 2);
        tap(list(again, R.id.catalog_listview), 1);
        MenuManagementViewActivity view = TestSupport.openNext(MenuManagementViewActivity.class);
        // The detail list has five rows once the menu's data has arrived.
        TestSupport.waitFor(() -> list(view, R.id.listview1_listview).getCount() == 5);
        Shadows.shadowOf(view).clickMenuItem(R.id.action_menu_permission);
        MenuManagementPermissionActivity permissions = TestSupport.openNext(MenuManagementPermissionActivity.class);
        ((Spinner) permissions.findViewById(R.id.group_spinner)).setSelection(2);
        permissions.findViewById(R.id.group_add_button).performClick();
        confirm(permissions, R.string.common_title_add_success);
        // Index 1 is the menu added above; its permissions array should hold only the group picked
        // at spinner index 2.
        JsonObject menu = server.data().getAsJsonObject("platform").getAsJsonArray("menus").get(1).getAsJsonObject();
        assertEquals("版本管理", menu.get("caption").getAsString());
        assertEquals("[\"船舶管理\"]", menu.get("permissions").toString());
        assertEquals(1, list(permissions, R.id.user_group_list_view).getCount());
    }

    @Test
    public void addAVersion() {
        VersionManagementActivity versions = Robolectric.buildActivity(VersionManagementActivity.class).setup().get();
        // The stub starts with one version.
        TestSupport.waitFor(() -> list(versions, R.id.catalog_listview).getCount() == 1);
        Shadows.shadowOf(versions).clickMenuItem(R.id.action_add);
        VersionManagementAMDActivity form = TestSupport.openNext(VersionManagementAMDActivity.class);
        value(form, 0).setText("ZSJT:ShippingManager");
        // Row 1 is a spinner; option 2 is the system that the assertion below expects to be stored
        // as IOS.
        choose(form, 1, 2);
        value(form, 2).setText("1.1.0");
        value(form, 3).setText("修复已知问题");
        value(form, 4).setText("Bug fixes");
        upload(form);
        JsonArray stored = platform("versions");
        assertEquals(2, stored.size());
        assertEquals("IOS", stored.get(1).getAsJsonObject().get("systemName").getAsString());
    }

    // Push messages, the problem monitor and push feedback

    @Test
    public void addEditAndDeleteAPushMessage() {
        MessageManagementActivity messages = openMessages();
        Shadows.shadowOf(messages).clickMenuItem(R.id.action_add);
        MessageManagementAMDActivity form = TestSupport.openNext(MessageManagementAMDActivity.class);
        value(form, 0).setText("船期调整");
        value(form, 1).setText("海鹰轮船期推迟一天");
        // Option 3 of the row 3 spinner is stored as the message's mobileUserAccount, checked
        // below.
        choose(form, 3, 3);
        value(form, 4).setText("2026-12-20");
        value(form, 5).setText("2027-01-20");
        upload(form);
        // The upload appends to the stub's eleven seeded messages, so the new one sits at index
        // 11.
        JsonObject added = platform("messages").get(11).getAsJsonObject();
        assertEquals("SHIP", added.get("mobileUserAccount").getAsString());

        // Position 1 opens stored message 0, as the title check below shows; the list has one
        // leading non-message row.
        form = openMessage(messages, 1);
        value(form, 0).setText("系统升级（延期）");
        upload(form);
        assertEquals("系统升级（延期）", platform("messages").get(0).getAsJsonObject().get("title").getAsString());

        form = openMessage(messages, 1);
        Shadows.shadowOf(form).clickMenuItem(R.id.action_delete);
        TestSupport.waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        done(form);
        assertEquals(11, platform("messages").size());
        // Removing the first message moves the next seeded one to the front.
        assertEquals("p-02", platform("messages").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void pageThroughMessages() {
        MessageManagementActivity messages = openMessages();
        // The first page shows ten rows; one load adds the eleventh, and a second load finds
        // nothing more, so the footer switches to the no-more-data text.
        messages.onLoadMore();
        TestSupport.waitFor(() -> rows(list(messages, R.id.listview2_listview)) == 11);
        messages.onLoadMore();
        ListView list = list(messages, R.id.listview2_listview);
        TextView footer = list.findViewById(R.id.footer_text_view);
        TestSupport.waitFor(() -> footer.getText().toString().equals(messages.getString(R.string.common_no_more_data)));
        assertEquals(11, rows(list));
        // Position 11 is the eleventh message, counted past the leading row; its row text is the
        // title and type joined by a newline.
        assertEquals("邮箱扩容\n通知公告", ((TextView) list.getAdapter().getView(11, null, list)).getText().toString());
    }

    @Test
    public void openAMonitorsMessages() {
        ProblemMonitorActivity monitors = Robolectric.buildActivity(ProblemMonitorActivity.class).setup().get();
        TestSupport.waitFor(() -> list(monitors, R.id.catalog_listview).getCount() == 3);
        tap(list(monitors, R.id.catalog_listview), 1);
        // Position 1 is the monitor whose message screen is titled as checked and lists two rows.
        assertMessages("船舶动态", 2);
    }

    @Test
    public void aMonitorsNoticesComePageByPage() {
        addNotices();
        ProblemMonitorActivity monitors = Robolectric.buildActivity(ProblemMonitorActivity.class).setup().get();
        TestSupport.waitFor(() -> list(monitors, R.id.catalog_listview).getCount() == 3);
        tap(list(monitors, R.id.catalog_listview), 0);
        // Position 0 opens the notices; with the added notices the first page shows ten and paging
        // adds the rest.
        pageThrough(assertMessages("通知公告", 10));
    }

    @Test
    public void pushFeedbackOpensASystemsMessagesPageByPage() {
        addNotices();
        PushFeedbackActivity feedback = Robolectric.buildActivity(PushFeedbackActivity.class).setup().get();
        TestSupport.waitFor(() -> list(feedback, R.id.listview1_listview).getCount() == 3);
        tap(list(feedback, R.id.listview1_listview), 0);
        pageThrough(assertMessages("通知公告", 10));
    }

    /** The messages opened in the workflow screen: its title and the rows of the first page. */
    private static MoaWorkFlowInfoActivity assertMessages(String title, int count) {
        // The tap starts the message screen only after its own request returns, so openNext would
        // otherwise find nothing.
        TestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MoaWorkFlowInfoActivity info = TestSupport.openNext(MoaWorkFlowInfoActivity.class);
        assertEquals(title, info.getSupportActionBar().getTitle().toString());
        // The list lives in a fragment whose view may not exist yet, so the null check keeps the
        // wait from failing early.
        TestSupport.waitFor(() -> info.findViewById(R.id.listview2_listview) != null && rows(list(info, R.id.listview2_listview)) == count);
        return info;
    }

    /** Three notices more, eleven in all. */
    private void addNotices() {
        // Appends the first stored message again on each pass, changing the stub data that the
        // screens will load.
        for (int i = 0; i < 3; i++) platform("messages").add(platform("messages").get(0));
    }

    /** Scrolled to the end twice: the eleventh notice follows the ten, then there are no more. */
    private static void pageThrough(MoaWorkFlowInfoActivity info) {
        // Fragment 0 is the list page whose onLoadMore fetches the next page.
        FlowInfoListPage page = (FlowInfoListPage) info.getSupportFragmentManager().getFragments().get(0);
        ListView list = list(info, R.id.listview2_listview);
        page.onLoadMore();
        TestSupport.waitFor(() -> rows(list) == 11);
        page.onLoadMore();
        TextView footer = list.findViewById(R.id.footer_text_view);
        TestSupport.waitFor(() -> footer.getText().toString().equals(info.getString(R.string.common_no_more_data)));
        assertEquals(11, rows(list));
    }

    /** The user list filtered to a name, its entry tapped and its details shown. */
    private UserManagementViewActivity open(String name) {
        UserManagementActivity users = openUsers();
        ((EditText) users.findViewById(R.id.searchEditText)).setText(name);
        // The search filter must leave exactly one entry, so position 0 is the named user.
        assertEquals(1, list(users, R.id.catalog_listview).getCount());
        tap(list(users, R.id.catalog_listview), 0);
        UserManagementViewActivity view = TestSupport.openNext(UserManagementViewActivity.class);
        // Seven detail rows show that the user's data has arrived; the edit and group actions
        // depend on it.
        TestSupport.waitFor(() -> list(view, R.id.listview1_listview).getCount() == 7);
        return view;
    }

    private static UserManagementActivity openUsers() {
        UserManagementActivity users = Robolectric.buildActivity(UserManagementActivity.class).setup().get();
        // The stub seeds three users, so the list is complete once it shows three entries.
        TestSupport.waitFor(() -> list(users, R.id.catalog_listview).getCount() == 3);
        return users;
    }

    private static UserManagementUserGroupActivity groups(UserManagementViewActivity view) {
        Shadows.shadowOf(view).clickMenuItem(R.id.action_permission_manage);
        return TestSupport.openNext(UserManagementUserGroupActivity.class);
    }

    private static UserManagementAMDActivity edit(UserManagementViewActivity view) {
        Shadows.shadowOf(view).clickMenuItem(R.id.action_update_user);
        return TestSupport.openNext(UserManagementAMDActivity.class);
    }

    private static MessageManagementActivity openMessages() {
        MessageManagementActivity messages = Robolectric.buildActivity(MessageManagementActivity.class).setup().get();
        // Counts rows without the header and footer; ten is the first page of the eleven seeded
        // messages.
        TestSupport.waitFor(() -> rows(list(messages, R.id.listview2_listview)) == 10);
        return messages;
    }

    private static MessageManagementAMDActivity openMessage(MessageManagementActivity messages, int position) {
        tap(list(messages, R.id.listview2_listview), position);
        return TestSupport.openNext(MessageManagementAMDActivity.class);
    }

    /** Submits the form and acknowledges the success message, which closes it. */
    private static void upload(Activity form) {
        Shadows.shadowOf(form).clickMenuItem(R.id.action_upload);
        done(form);
    }

    private static void done(Activity form) {
        // Polls until the latest alert exists and carries the upload-success text, so an earlier
        // alert cannot satisfy the wait.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals(form.getString(R.string.common_upload_success)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK on the success alert closes the form; waiting here lets the caller read the
        // stub only after the screen is done.
        TestSupport.waitFor(form::isFinishing);
        ShadowAlertDialog.reset();
    }

    /** Confirms the question asked, then waits for the given outcome. */
    private static void confirm(Activity screen, int outcome) {
        TestSupport.waitForDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Resets between the question and the outcome so waitForMessage returns the outcome and
        // not the question itself.
        ShadowAlertDialog.reset();
        assertEquals(screen.getString(outcome), TestSupport.waitForMessage());
        ShadowAlertDialog.reset();
    }

    private JsonArray platform(String part) {
        return server.data().getAsJsonObject("platform").getAsJsonArray(part);
    }

    private JsonObject user(String account) {
        for (JsonElement user : platform("users")) {
            // Matches on accountValue and returns the first user found; null when no user has that
            // key.
            if (user.getAsJsonObject().get("accountValue").getAsString().equals(account)) return user.getAsJsonObject();
        }
        return null;
    }

    private JsonArray members(String group) {
        // Each group maps to a JSON array of member account keys, which is why callers test it
        // with contains on a JsonPrimitive.
        return server.data().getAsJsonObject("platform").getAsJsonObject("groups").getAsJsonArray(group);
    }

    /** The value view of a form row (scrolled to when off screen): its editor, or its text when it has none. */
    private static TextView value(Activity form, int row) {
        ListView list = list(form, R.id.listview1_listview);
        // Only laid-out rows are children; for a row beyond them the adapter builds a fresh view.
        // For example, row 4 of a form that shows four children comes from getView.
        View item = row < list.getChildCount() ? list.getChildAt(row) : list.getAdapter().getView(row, null, list);
        EditText edit = item.findViewById(R.id.singleclassinput_edit);
        // Read-only rows hide the editor, so the text view is returned instead.
        return edit.getVisibility() == View.VISIBLE ? edit : item.findViewById(R.id.singleclassinput_text);
    }

    private static void choose(Activity form, int row, int choice) {
        ((Spinner) list(form, R.id.listview1_listview).getChildAt(row).findViewById(R.id.singleclassinput_spinner)).setSelection(choice);
    }

    private static int rows(ListView list) {
        // Returns -1 before an adapter is set, so the waits keep polling instead of failing. The
        // header and footer are subtracted: an adapter count of 12 with one of each gives 10 rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static ListView list(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static void tap(ListView list, int position) {
        // Clicks with a freshly built row view and uses the position as the id as well, which the
        // item listeners receive.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
