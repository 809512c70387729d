/*
 * Robolectric tests that drive the to-do centre against a MoaStubServer and then read the server's
 * records to check the outcome. Each test logs in and opens one system's tab lists with
 * openSystem. It then taps a to-do with act and picks an action from the dialog that follows.
 * Robolectric only records the activities the app starts, so next and nextIntent take each
 * recorded intent and build that screen by hand. openSystem must run first, because it sets flows,
 * and currentList and the pause/resume reloads both read it.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.login.GestureVerifyActivity;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoHTMLDisplayActivity;
import com.zaldaza.template.developer.shippingManager.todoCenter.MoaMessageDetailActivity;
import com.zaldaza.template.developer.shippingManager.todoCenter.MoaWorkFlowActivity;
import com.zaldaza.template.developer.shippingManager.todoCenter.MoaWorkFlowCirculateCandidateInfoActivity;
import com.zaldaza.template.developer.shippingManager.todoCenter.MoaWorkFlowDelegateCandidateInfoActivity;
import com.zaldaza.template.developer.util.common.DeveloperHelper;
import com.zaldaza.template.developer.util.common.DeveloperInitializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class TodoTest {
    /**
     * The test application, whose recorded started-activity queue every helper reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MoaStubServer server;
    /**
     * Set by openSystem. Tests pause and resume it to make the to-do centre reload its lists.
     */
    private ActivityController<MoaWorkFlowActivity> flows;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
        while (Shadows.shadowOf(app).getNextStartedActivity() != null) ;
        DeveloperInitializer.initialize();
    }

    /** Opens a system's lists as the to-do centre does; its first tab loads. */
    private ListView openSystem(String menuName) {
        // setup() takes the activity through create, start and resume. The menu name extra picks
        // the system whose tabs are built.
        flows = Robolectric.buildActivity(MoaWorkFlowActivity.class,
                new Intent(app, MoaWorkFlowActivity.class).putExtra("Param_MenuName", menuName)).setup();
        return currentList();
    }

    /** The list of the tab in front (a page's only child). */
    private ListView currentList() {
        // The front fragment's view is null until the pager has created it, so reading it early
        // would throw.
        TestSupport.waitFor(() -> flows.get().getCurrentFragment().getView() != null);
        // Relies on the list being the page's first child; any other layout fails the cast.
        return (ListView) ((ViewGroup) flows.get().getCurrentFragment().getView()).getChildAt(0);
    }

    /** Taps a to-do and picks one of the actions it offers. */
    private void act(ListView list, int row, String action) {
        // The row has to exist before it is clicked, so this waits until the adapter holds more
        // than row items. For example, row 2 needs a count of at least 3.
        TestSupport.waitFor(() -> list.getCount() > row);
        // No row view is passed; position and id are both the row index.
        list.performItemClick(null, row, row);
        AlertDialog actions = TestSupport.waitForDialog();
        for (int i = 0; i < actions.getListView().getCount(); i++) {
            // Actions are matched by comparing each dialog item to the label, and clickOnItem then
            // uses that item's index.
            if (action.equals(actions.getListView().getItemAtPosition(i))) {
                Shadows.shadowOf(actions).clickOnItem(i);
                // Clears the recorded dialog so that a later waitForDialog cannot return this
                // action list again.
                ShadowAlertDialog.reset();
                return;
            }
        }
        // Fails with the missing label when the dialog does not offer that action.
        throw new AssertionError(action + " not offered");
    }

    /**
     * Checks that the next started intent targets the expected screen, then builds the screen from
     * that same intent so its extras arrive.
     */
    private <T extends android.app.Activity> T next(Class<T> screen) {
        Intent intent = nextIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Bottom tabs as these tests use them: 0 is the content rows, 1 the attachments, 2 the opinion
     * form.
     */
    private static ListView pageList(MoaWorkFlowInfoActivity info, int tab) {
        ((BottomNavigationBar) info.findViewById(R.id.bottom_navigation_bar)).selectTab(tab);
        ViewPager pager = info.findViewById(R.id.moaworkflowinfo_activity_viewpager);
        // Selecting the tab moves the pager later, so the fragment is fetched only after the pager
        // reaches that page.
        TestSupport.waitFor(() -> pager.getCurrentItem() == tab);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.listview1_listview);
    }

    /**
     * Linear scan of the server's workFlowToDos table by taskId. It returns null when nothing
     * matches, so a caller that goes on to call get fails with a NullPointerException, not an
     * assertion.
     */
    private JsonObject item(String taskId) {
        for (var item : server.table("workFlowToDos")) {
            if (item.getAsJsonObject().get("taskId").getAsString().equals(taskId)) return item.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void toDoIsReadAndSubmittedAndLeavesTheList() throws Exception {
        // The ZSJT_WORK_FLOW to-do tab opens with three items, and row 0 is task T1001.
        ListView toDo = openSystem("ZSJT_WORK_FLOW");
        act(toDo, 0, "办理");
        MoaWorkFlowInfoActivity info = next(MoaWorkFlowInfoActivity.class);

        ListView content = pageList(info, 0);
        // T1001 has five content rows; the checks below use rows 2, 3 and 4.
        TestSupport.waitFor(() -> content.getCount() == 5);
        // Row 2 shows the total, 1860.00 + 1420.00 = 3280.00, the same figures as the attachment
        // checked below.
        assertEquals("3280.00 元", ((TextView) content.getAdapter().getView(2, null, content).findViewById(R.id.valueTextView)).getText().toString());
        // Row 3 opens a separate HTML screen, whose loaded data must include the transport amount.
        content.performItemClick(null, 3, 3);
        WebView html = next(MoaWorkFlowInfoHTMLDisplayActivity.class).findViewById(R.id.webview1_webview);
        assertTrue(Shadows.shadowOf(html).getLastLoadDataWithBaseURL().data.contains("1860.00"));
        // Row 4 opens a two-row sub-list inside the same list view. Back then returns to the five
        // top-level rows and does not close the screen.
        content.performItemClick(null, 4, 4);
        TestSupport.waitFor(() -> content.getCount() == 2);
        info.onBackPressed();
        TestSupport.waitFor(() -> content.getCount() == 5);

        // Opening the first attachment saves it under filesDir/attachments and starts an
        // ACTION_VIEW intent for the .txt file.
        pageList(info, 1).performItemClick(null, 0, 0);
        Intent view = nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith(".txt"));
        assertEquals("交通费 1860.00 元\n住宿费 1420.00 元\n合计 3280.00 元\n",
                new String(Files.readAllBytes(new File(app.getFilesDir(), "attachments/报销单据.txt").toPath()), StandardCharsets.UTF_8));

        ListView opinion = pageList(info, 2);
        // Submitting before an opinion is chosen must be refused with the empty-opinion message.
        info.findViewById(R.id.submitButton).performClick();
        assertEquals("处理意见:不允许为空", TestSupport.waitForMessage());
        // Clears that message dialog, so the waitForDialog after the real submit gets the result
        // dialog.
        ShadowAlertDialog.reset();
        TestSupport.waitFor(() -> opinion.getChildCount() == 1);
        ((Spinner) opinion.getChildAt(0).findViewById(R.id.valueSpinner)).setSelection(1);
        ((EditText) info.findViewById(R.id.remarkEditText)).setText("同意报销");
        // The Spinner reports its new selection through a posted message, so the looper is run
        // until idle before submitting. Otherwise the submit could go out without the chosen
        // opinion.
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.submitButton).performClick();
        AlertDialog done = TestSupport.waitForDialog();
        assertEquals("提交成功", Shadows.shadowOf(done).getMessage().toString());
        // Confirming the success dialog closes the screen; the server records are checked only
        // after that.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(info::isFinishing);
        assertEquals("hadDo", item("T1001").get("list").getAsString());
        assertEquals("同意报销", item("T1001").getAsJsonObject("opinion").get("remark").getAsString());

        // Pausing and resuming the to-do centre makes it reload. The to-do tab then drops from
        // three items to two.
        flows.pause().resume();
        TestSupport.waitFor(() -> toDo.getCount() == 2);
        ((TabLayout) flows.get().findViewById(R.id.moaworkflow_activity_tablayout)).getTabAt(2).select();
        // Tab index 2 is the handled list; its second item must be the process just submitted.
        ListView hadDo = currentList();
        TestSupport.waitFor(() -> hadDo.getItemAtPosition(1) != null);
        assertEquals("差旅费报销-王芳", ((MOAWorkFlowToDo) hadDo.getItemAtPosition(1)).getProcessName());
    }

    @Test
    public void delegationWaitsForTheGestureCheck() throws Exception {
        // With a gesture password set, delegation has to pass the gesture check before anything is
        // sent.
        new AppPreferences().setGesturePassword("0124");
        act(openSystem("ZSJT_WORK_FLOW"), 1, "转办");
        ActivityController<MoaWorkFlowDelegateCandidateInfoActivity> screen =
                Robolectric.buildActivity(MoaWorkFlowDelegateCandidateInfoActivity.class, nextIntent()).setup();
        MoaWorkFlowDelegateCandidateInfoActivity delegate = screen.get();
        ListView candidates = delegate.findViewById(R.id.listview1_listview);
        // Three candidates at first. Typing one character into the search box leaves one, without
        // any explicit search action.
        assertEquals(3, candidates.getCount());
        ((EditText) delegate.findViewById(R.id.searchEditText)).setText("陈");
        assertEquals(1, candidates.getCount());
        candidates.performItemClick(null, 0, 0);
        AlertDialog confirm = TestSupport.waitForDialog();
        assertEquals("确定转给：陈静", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(GestureVerifyActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals("toDo", item("T1002").get("list").getAsString());

        // The check passed: the gesture screen tells the waiting screen, which goes on as it resumes.
        delegate.onReloadRequested(2);
        screen.pause().resume();
        // Compared with the app's own string resource, so the check does not depend on the
        // wording.
        assertEquals(delegate.getString(R.string.common_upload_success), TestSupport.waitForMessage());
        assertEquals("hadDo", item("T1002").get("list").getAsString());
        assertEquals("陈静", item("T1002").getAsJsonObject("delegatedTo").get("userName").getAsString());
    }

    @Test
    public void circulationGoesToTheCheckedPeople() throws Exception {
        act(openSystem("ZSJT_WORK_FLOW"), 0, "传阅");
        // Row 0 (T1001) is circulated here.
        MoaWorkFlowCirculateCandidateInfoActivity circulate = next(MoaWorkFlowCirculateCandidateInfoActivity.class);
        ListView candidates = circulate.findViewById(R.id.listview1_listview);
        for (int row : new int[]{0, 2}) {
            ((CheckBox) candidates.getAdapter().getView(row, null, candidates).findViewById(R.id.candidateCheckBox)).setChecked(true);
        }
        Shadows.shadowOf(circulate).clickMenuItem(R.id.action_upload);
        assertEquals(circulate.getString(R.string.common_upload_success), TestSupport.waitForMessage());
        String circulatedTo = item("T1001").get("circulatedTo").toString();
        // Only the first and third candidates, the checked ones, may appear in the stored list.
        assertTrue(circulatedTo.contains("李强") && circulatedTo.contains("孙悦") && !circulatedTo.contains("陈静"));
        assertEquals("toDo", item("T1001").get("list").getAsString());
    }

    /** Picks the opinion's choice, writes the remark and submits; the answer, acknowledged. */
    private String submit(MoaWorkFlowInfoActivity info, int choice, String remark) {
        ListView opinion = pageList(info, 2);
        // The opinion form appears after the tab loads, as exactly one row holding the choice
        // spinner.
        TestSupport.waitFor(() -> opinion.getChildCount() == 1);
        ((Spinner) opinion.getChildAt(0).findViewById(R.id.valueSpinner)).setSelection(choice);
        ((EditText) info.findViewById(R.id.remarkEditText)).setText(remark);
        // Lets the posted spinner selection reach its listener before submit, as in the first
        // test.
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.submitButton).performClick();
        AlertDialog done = TestSupport.waitForDialog();
        // Reads the result text before the dialog is dismissed, then confirms the dialog and waits
        // for the screen to finish.
        String message = Shadows.shadowOf(done).getMessage().toString();
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(info::isFinishing);
        return message;
    }

    @Test
    public void claimedTaskStaysToBeHandledAsType3() throws Exception {
        ListView toDo = openSystem("ZSJT_WORK_FLOW");
        // Claiming row 1 (T1002) keeps it in the list. The wait ends when the list still holds
        // three items and row 1's task manager has become the logged-in account's id.
        act(toDo, 1, "领用");
        TestSupport.waitFor(() -> toDo.getCount() == 3
                && "ZSJT_+86::13800000001".equals(((MOAWorkFlowToDo) toDo.getItemAtPosition(1)).getTaskManager()));
        act(toDo, 1, "办理");
        MoaWorkFlowInfoActivity info = next(MoaWorkFlowInfoActivity.class);
        ListView content = pageList(info, 0);
        // After the claim the task has four content rows, and row 2 takes a typed date.
        TestSupport.waitFor(() -> content.getCount() == 4);
        ((EditText) content.getAdapter().getView(2, null, content).findViewById(R.id.valueEditText)).setText("2026-12-10");
        // Choice 2 passes the task to a next handler, which the answer names. The typed date must
        // reach the server inside the stored opinion.
        assertEquals("已提交给陈静", submit(info, 2, "准假"));
        assertTrue(item("T1002").get("opinion").toString().contains("2026-12-10"));
        flows.pause().resume();
        TestSupport.waitFor(() -> toDo.getCount() == 2);
    }

    @Test
    public void type4TaskIsSubmittedWithItsOpinion() throws Exception {
        ListView toDo = openSystem("ZSJT_WORK_FLOW");
        // Row 2 is task T1004.
        act(toDo, 2, "办理");
        assertEquals("提交成功", submit(next(MoaWorkFlowInfoActivity.class), 1, "身份已核实"));
        // Spinner choice 1 is stored on the server as opinion status 1.
        assertEquals(1, item("T1004").getAsJsonObject("opinion").get("status").getAsInt());
        flows.pause().resume();
        TestSupport.waitFor(() -> toDo.getCount() == 2);
    }

    @Test
    public void messageOpensInItsPage() throws Exception {
        ListView toRead = openSystem("ShippingManager");
        // The ShippingManager system shows a to-read list of two messages, not to-dos. A tap opens
        // the message page directly, without an action dialog.
        TestSupport.waitFor(() -> toRead.getCount() == 2);
        toRead.performItemClick(null, 0, 0);
        WebView page = next(MoaMessageDetailActivity.class).findViewById(R.id.webview1_webview);
        String html = Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
        // The page HTML carries the message title as an h3 heading followed by its body text.
        assertTrue(html.contains("<h3>系统升级通知</h3>") && html.contains("本周六 22:00 至 24:00 系统升级"));
    }

    @Test
    public void aHadDoListWithoutItsOwnPageGetsNoTab() {
        Gson gson = new Gson();
        // The menu config has no setter for hadDoMode, so it is turned into JSON, changed there,
        // and read back as a DeveloperHelper.
        JsonObject config = gson.toJsonTree(DeveloperInitializer.menuConfigs.get("ZSJT_BMS1")).getAsJsonObject();
        config.addProperty("hadDoMode", 1);
        DeveloperInitializer.menuConfigs.put("ZSJT_BMS1", gson.fromJson(config, DeveloperHelper.class));
        openSystem("ZSJT_BMS1");
        TabLayout tabs = flows.get().findViewById(R.id.moaworkflow_activity_tablayout);
        // With hadDoMode 1 the handled tab is left out, so there are three tabs and the third is
        // the read list.
        assertEquals(3, tabs.getTabCount());
        assertEquals(flows.get().getString(R.string.developer_todo_center_hadRead), tabs.getTabAt(2).getText().toString());
    }

    private Intent nextIntent() {
        // Peeks so that the wait does not consume the intent, then takes the oldest unread one
        // from the queue.
        TestSupport.waitFor(() -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        return Shadows.shadowOf(app).getNextStartedActivity();
    }
}
