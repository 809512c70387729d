/*
 * Robolectric tests of the salary and performance module. Each test logs in against a freshly
 * reset MoaStubServer, then either walks in from the main screen's third tab or builds the catalog
 * screen directly, and checks what the salary, key-value and workflow screens show. A screen
 * started by a tap is not live on its own: TestSupport.openNext rebuilds it from the recorded
 * intent, so every step waits for the next started intent before reading it. The helpers click,
 * shown and text turn list rows into "title|value" strings, so one assertion can compare a whole
 * screen.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonArray;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.login.GestureVerifyActivity;
import com.zaldaza.template.developer.MainActivity;
import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.shippingManager.commonActivity.CommonKeyValueActivity;
import com.zaldaza.template.developer.shippingManager.coseffect.CommonSalaryInquiryActivity;
import com.zaldaza.template.developer.shippingManager.coseffect.CoseffectCatalogActivity;
import com.zaldaza.template.developer.shippingManager.multCompany.MultCompanyActivity;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class SalaryTest {
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts from reloaded server data, so a row removed or a handler registered by
        // one test does not reach the next.
        server = TestSupport.server();
        // With a gesture password stored, entering the module asks for a gesture check in the
        // first test, where the same pattern is drawn.
        new AppPreferences().setGesturePassword("1235");
        TestSupport.login("散货航运集团", "13800000001", "123456");
    }

    @Test
    public void afterTheGestureCheckAMonthsSalaryThenAnothers() {
        // The main screen is built from the intent the login started, so it gets whatever extras
        // the login passed on.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestSupport.nextStarted()).setup();
        ((BottomNavigationBar) controller.get().findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        ViewPager pager = controller.get().findViewById(R.id.main_activity_viewpager);
        DeveloperTabPage more = (DeveloperTabPage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // The tab page loads its entries in the background; isLoaded is awaited before its view is
        // read as a list.
        TestSupport.waitFor(more::isLoaded);
        click((ListView) more.getView(), "薪酬绩效");
        // SettingsTest.draw draws the pattern stored in setUp, so the check passes.
        SettingsTest.draw(TestSupport.openNext(GestureVerifyActivity.class), "1235");
        // The main screen is paused and resumed after the check; the next screen started after
        // that is expected to be the company chooser.
        controller.pause().resume();
        click(TestSupport.openNext(MultCompanyActivity.class).findViewById(R.id.listview1_listview), "石油运输");

        CommonSalaryInquiryActivity salary = openCatalog(TestSupport.openNext(CoseffectCatalogActivity.class), "月度薪酬", CommonSalaryInquiryActivity.class);
        // Group rows show an empty value after the bar because their views have an empty second
        // text. The total is 8000.00 + 600.00 + 3100.00 = 11700.00.
        assertEquals(List.of("基本薪酬|", "岗位工资|8000.00", "工龄工资|600.00", "绩效薪酬|", "绩效奖金|3100.00", "合计|11700.00"), shown(salary));

        // Last month is worked out from today, so this test does not depend on the date it runs.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        ((Spinner) salary.findViewById(R.id.yearSpinner)).setSelection(Calendar.getInstance().get(Calendar.YEAR) - lastMonth.get(Calendar.YEAR));
        ((Spinner) salary.findViewById(R.id.monthSpinner)).setSelection(lastMonth.get(Calendar.MONTH) + 1);
        salary.findViewById(R.id.searchSalaryButton).performClick();
        // The wait is for last month's bonus and not just any change, because the earlier rows
        // stay on screen until the reply arrives.
        TestSupport.waitFor(() -> shown(salary).contains("绩效奖金|2500.00"));
        // The total drops with the bonus: 11700.00 − 3100.00 + 2500.00 = 11100.00.
        assertEquals("合计|11100.00", shown(salary).get(5));
    }

    @Test
    public void aKeyValueCatalogListsItsRows() {
        CommonKeyValueActivity rows = openCatalog(catalogs(), "部门绩效", CommonKeyValueActivity.class);
        ListView list = rows.findViewById(R.id.listview1_listview);
        assertEquals(List.of("航运部|96.5", "办公室|92.0"), List.of(text(list.getAdapter().getView(0, null, list)), text(list.getAdapter().getView(1, null, list))));
    }

    @Test
    public void aWorkFlowCatalogOpensItsForm() {
        MoaWorkFlowInfoActivity form = openCatalog(catalogs(), "绩效考核表", MoaWorkFlowInfoActivity.class);
        // Index 1 is the second content entry of the loaded workflow.
        MOAWorkFlowData score = form.getWorkFlowInfo(false).getContentLst().get(1);
        assertEquals("考核得分 95.5", score.getKeyString() + " " + score.getValueString());
    }

    @Test
    public void aMonthWithoutSalaryHasNoData() {
        // With the second salaryInquiries row gone, the catalog tap must show the no-data message
        // and start no screen.
        server.table("salaryInquiries").remove(1);
        click(catalogs().findViewById(R.id.catalog_listview), "月度薪酬");
        assertEquals("没有数据。", TestSupport.waitForMessage());
        // A null peek proves the tap started nothing; catalogs() cleared earlier intents, so the
        // screen the login started does not count.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void anEmptySalaryListHasNoDataOnBothScreens() {
        // Every salary query now gets an empty array, which is checked both from the catalog tap
        // and from the salary screen's own search.
        server.register("ZYSY_COSEFFECT", "GetMOASalaryInquiryDataByCatalogName", call -> new JsonArray());
        click(catalogs().findViewById(R.id.catalog_listview), "月度薪酬");
        assertEquals("没有数据。", TestSupport.waitForMessage());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The extras are set by hand as the catalog screen would pass them, so the salary screen
        // can be built directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonSalaryInquiryActivity.class).putExtra("Param_MenuName", "ZYSY_COSEFFECT")
                .putExtra("Param_CatalogName", "月度薪酬").putExtra("Param_Param1", new ArrayList<>(List.of("ZYSY")));
        CommonSalaryInquiryActivity salary = Robolectric.buildActivity(CommonSalaryInquiryActivity.class, intent).setup().get();
        // Dialogs from the screen's setup are cleared, so the message read back is the one the
        // search produces.
        ShadowAlertDialog.reset();
        salary.findViewById(R.id.searchSalaryButton).performClick();
        assertEquals("没有数据。", TestSupport.waitForMessage());
    }

    /** The catalog screen of the oil transport company, its catalogs loaded. */
    private static CoseffectCatalogActivity catalogs() {
        // Started intents are cleared first, so later peeks see only screens this catalog screen
        // starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoseffectCatalogActivity.class).putExtra("Param_MenuName", "ZYSY_COSEFFECT");
        return Robolectric.buildActivity(CoseffectCatalogActivity.class, intent).setup().get();
    }

    private static <T extends android.app.Activity> T openCatalog(CoseffectCatalogActivity catalogs, String name, Class<T> screen) {
        ListView list = catalogs.findViewById(R.id.catalog_listview);
        // The wait for exactly four entries, the number in the sample data, ensures the click
        // matches against the full list.
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 4);
        click(list, name);
        TestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TestSupport.openNext(screen);
    }

    private static void click(ListView list, String title) {
        // Lists fill in the background, so at least one row is awaited. A row matches when its
        // text starts with the title, and the first match wins.
        TestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text(list.getAdapter().getView(i, null, list)).startsWith(title)) {
                // The row view is passed as null and the position is reused as the id.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A title that is not listed fails the test with its name instead of clicking nothing.
        throw new AssertionError(title + " not listed");
    }

    /** The salary screen's groups, each followed by its rows. */
    private static List<String> shown(CommonSalaryInquiryActivity screen) {
        ExpandableListView list = screen.findViewById(R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> rows = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Groups are read as expanded and children as not last. A null convertView makes the
            // adapter build a fresh view on every call.
            rows.add(text(adapter.getGroupView(g, true, null, list)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) rows.add(text(adapter.getChildView(g, c, false, null, list)));
        }
        return rows;
    }

    private static String text(View row) {
        // A row that is itself a TextView gives its text alone. Any other row gives text1, plus
        // "|text2" when a second text exists. A row without text1 throws a NullPointerException.
        if (row instanceof TextView) return ((TextView) row).getText().toString();
        TextView second = row.findViewById(android.R.id.text2);
        return ((TextView) row.findViewById(android.R.id.text1)).getText() + (second == null ? "" : "|" + second.getText());
    }
}
