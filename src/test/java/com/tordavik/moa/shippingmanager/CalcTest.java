/*
 * Robolectric tests that open each screen with the menu name the More tab passes. Each test logs
 * in first and drives the screen against the local server from TestSupport. The calculator tests
 * pick a ship type from the opening dialog, write values into the rows of the pager's three tab
 * lists and read back the TC level. The bill tests scan codes through the catalog list and check
 * both the screens and the server's tables. Every check on loaded data polls with waitFor, because
 * the screens load asynchronously.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaldaza.template.developer.appClass.MOAWorkFlowData;
import com.google.gson.JsonObject;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.shippingManager.bd.ZSJTBdActivity;
import com.zaldaza.template.developer.shippingManager.calculation.ZSJTCalculationActivity;
import com.zaldaza.template.developer.shippingManager.utilityBill.ZSJTUtilityBillActivity;
import com.zaldaza.template.developer.shippingManager.utilityBill.ZSJTUtilityBillReceiptActivity;
import com.zaldaza.template.developer.shippingManager.utilityBill.ZSJTUtilityVatQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import moastub.MoaStubServer;

/** Voyage-charter calculator, utility bills and Beidou positions, each opened as the More tab opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalcTest {
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
    }

    @Test
    public void aDeviceShowsItsPositions() {
        ZSJTBdActivity bd = open(ZSJTBdActivity.class, "ZSJT_BD");
        ((EditText) bd.findViewById(R.id.noEditText)).setText("BD0001");
        bd.findViewById(R.id.queryButton).performClick();
        ListView list = bd.findViewById(R.id.mListView);
        // The query answers asynchronously, so the test waits for both rows. The second row
        // carries a position's time as its keyString.
        TestSupport.waitFor(() -> list.getCount() == 2);
        assertEquals("2026-12-05 12:00", ((MOAWorkFlowData) list.getItemAtPosition(1)).getKeyString());
    }

    @Test
    public void aShipTypeWithPortsIncomeAndCostsGivesItsResultAndAnEditedSpecificationAnother() {
        ZSJTCalculationActivity calc = open(ZSJTCalculationActivity.class, "ZSJT_CALCULATION");
        // The screen opens with a ship-type dialog. Tapping the first entry selects it in the
        // vessel-type spinner.
        ListView types = TestSupport.waitForDialog().getListView();
        types.performItemClick(types.getChildAt(0), 0, 0);
        assertEquals("SUPRAMAX", ((Spinner) calc.findViewById(R.id.VesselTypeSpinner)).getSelectedItem());
        ViewPager pager = calc.findViewById(R.id.zsjtcalculation_activity_viewpager);
        // Labels are the rows' keyStrings on each tab. fill sets valueString on the data rows
        // directly rather than typing into views.
        fill(pager, 0, "港口2 目的", "装货", "港口2 距上港距离", "624", "港口2 在港天", "3", "港口3 目的", "卸货", "港口3 距上港距离", "2880", "港口3 在港天", "3");
        fill(pager, 1, "运量", "50000", "运价", "20");
        fill(pager, 2, "HSFO价格", "500", "HSDO价格", "700", "佣金率(%)", "2.5");
        ListView ports = tab(pager, 0);
        // Waiting for the ports tab's laden time to read 10.00 makes sure the recalculation from
        // the new figures has landed before the result is asked for.
        TestSupport.waitFor(() -> "10.00".equals(row(ports, "满载时间").getValueString()));
        assertEquals("44056.67", result(calc));
        assertEquals("18.00", ((TextView) calc.findViewById(R.id.TotalDurationText)).getText().toString());
        assertEquals("50000.0/20.0", ((TextView) calc.findViewById(R.id.HuoLiangYunJiaText)).getText().toString());

        // A faster laden speed in the ship's specification shortens the voyage and raises the TC level.
        Shadows.shadowOf(calc).clickMenuItem(R.id.ChuanBoGuiFan);
        // The menu starts the specification form for a result. The test builds that form itself
        // from the same intent, since Robolectric does not launch it.
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(calc).getNextStartedActivityForResult();
        MoaWorkFlowInfoActivity spec = Robolectric.buildActivity(MoaWorkFlowInfoActivity.class, edit.intent).setup().get();
        ListView form = spec.findViewById(R.id.listview1_listview);
        TestSupport.waitFor(() -> form.getChildCount() > 0);
        // Only rows laid out as children are searched, so the ladenSpd row must be among them.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (((TextView) form.getChildAt(i).findViewById(R.id.keyTextView)).getText().toString().equals("ladenSpd")) {
                ((EditText) form.getChildAt(i).findViewById(R.id.valueEditText)).setText("16");
            }
        }
        // Back finishes the form with its result. The test then hands that result to the
        // calculator itself, because Robolectric does not deliver it.
        spec.onBackPressed();
        Shadows.shadowOf(calc).receiveResult(edit.intent, Activity.RESULT_OK, Shadows.shadowOf(spec).getResultIntent());
        // Only the edited specification differs from the first run, and it moves the TC level from
        // 44056.67 to 53443.23.
        assertEquals("53443.23", result(calc));

        // Help opens the server's help file.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Shadows.shadowOf(calc).clickMenuItem(R.id.Help);
        // Earlier intents were cleared above, so the first activity started now is the help's.
        TestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aVoyageOfNoDaysGetsTheServersPrompt() {
        ZSJTCalculationActivity calc = open(ZSJTCalculationActivity.class, "ZSJT_CALCULATION");
        ListView types = TestSupport.waitForDialog().getListView();
        // The second ship type is picked. fill with no pairs only waits for the ports tab's
        // figures and types nothing in.
        types.performItemClick(types.getChildAt(1), 1, 1);
        fill(calc.findViewById(R.id.zsjtcalculation_activity_viewpager), 0);
        // Clears earlier dialogs so the message checked is the one this click brings up.
        ShadowAlertDialog.reset();
        calc.findViewById(R.id.TcLevelButton).performClick();
        assertEquals("总营运天为0，无法计算", TestSupport.waitForMessage());
        // A refused calculation leaves the TC level empty.
        assertEquals("", ((TextView) calc.findViewById(R.id.TcLevelText)).getText().toString());
    }

    @Test
    public void aScannedBillIsSignedForThenLookedUp() {
        ZSJTUtilityBillActivity bills = open(ZSJTUtilityBillActivity.class, "ZSJT_UTILITY_BILL");
        ListView menu = bills.findViewById(R.id.catalog_listview);
        // All four catalog entries must be loaded before a scan can be routed through one.
        TestSupport.waitFor(() -> menu.getCount() == 4);
        TestSupport.scan(bills, menu, "账单签收", "ZSJT-BILL-0001");
        ZSJTUtilityBillReceiptActivity receipt = TestSupport.openNext(ZSJTUtilityBillReceiptActivity.class);
        // The receipt form is filled from the scanned bill; its second row holds a value taken
        // from it.
        assertEquals("深圳", receipt.getWorkFlowInfo(false).getContentLst().get(1).getValueString());
        ((Spinner) receipt.findViewById(R.id.ToSpinner)).setSelection(2);
        receipt.findViewById(R.id.ReceiptButton).performClick();
        // With the third destination chosen and no express number typed, the receipt is held back
        // with this prompt.
        assertEquals(receipt.getString(R.string.developer_utility_input_express_promt), TestSupport.waitForMessage());
        ShadowAlertDialog.reset();
        ((EditText) receipt.findViewById(R.id.KuaiDiText)).setText("SF1234567890");
        receipt.findViewById(R.id.ReceiptButton).performClick();
        AlertDialog done = TestSupport.waitForDialog();
        assertEquals("签收成功", Shadows.shadowOf(done).getMessage().toString());
        // Confirming the success dialog finishes the receipt screen.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(receipt::isFinishing);
        // The server's first bill now records the receiver and the express number that were typed.
        JsonObject bill = server.table("utilityBills").get(0).getAsJsonObject();
        assertEquals("王芳", bill.get("receiver").getAsString());
        assertEquals("SF1234567890", bill.get("expressNo").getAsString());

        TestSupport.scan(bills, menu, "账单查询", "ZSJT-BILL-0001");
        MoaWorkFlowInfoActivity query = TestSupport.openNext(MoaWorkFlowInfoActivity.class);
        // The same code scanned under the query entry shows the signed status in the fifth row.
        assertEquals("已签收", query.getWorkFlowInfo(false).getContentLst().get(4).getValueString());
    }

    @Test
    public void theSpecificationWaitsForTheShipTypes() {
        // Without calculation data the ship types never arrive, and the specification menu then
        // starts nothing.
        server.data().remove("calculation");
        ZSJTCalculationActivity calc = open(ZSJTCalculationActivity.class, "ZSJT_CALCULATION");
        TestSupport.waitForDialog();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Shadows.shadowOf(calc).clickMenuItem(R.id.ChuanBoGuiFan);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aScannedVatInvoiceIsRegisteredOnceThenFoundByNumberAndByDate() {
        ZSJTUtilityBillActivity bills = open(ZSJTUtilityBillActivity.class, "ZSJT_UTILITY_BILL");
        ListView menu = bills.findViewById(R.id.catalog_listview);
        TestSupport.waitFor(() -> menu.getCount() == 4);
        // The scanned text is a comma-separated invoice string, and its fourth field is the number
        // searched for later.
        TestSupport.scan(bills, menu, "专票登记", "01,01,3100194130,00831245,5600.00,20261208,,6F2A");
        assertEquals("登记成功", TestSupport.waitForMessage());
        // The table already holds one invoice, so the new one is at index 1.
        assertEquals("张伟", server.table("vatInvoices").get(1).getAsJsonObject().get("registrant").getAsString());
        ShadowAlertDialog.reset();
        TestSupport.scan(bills, menu, "专票登记", "01,01,3100194130,00831245,5600.00,20261208,,6F2A");
        // Scanning the same string again is refused, and the table stays at two invoices.
        assertEquals("该专票已登记", TestSupport.waitForMessage());
        assertEquals(2, server.table("vatInvoices").size());

        ContactsTest.tap(menu, "专票查询");
        ZSJTUtilityVatQueryActivity query = TestSupport.openNext(ZSJTUtilityVatQueryActivity.class);
        ListView rows = query.findViewById(R.id.listview1_listview);
        ((EditText) query.findViewById(R.id.ConditionText)).setText("00831245");
        query.findViewById(R.id.QueryButton).performClick();
        // Searching by number lists the five rows of that invoice, with its amount in the third.
        TestSupport.waitFor(() -> rows.getCount() == 5 && "5600.00".equals(((MOAWorkFlowData) rows.getItemAtPosition(2)).getValueString()));
        ((Spinner) query.findViewById(R.id.TypeSpinner)).setSelection(1);
        ((EditText) query.findViewById(R.id.ConditionText)).setText("20261130");
        query.findViewById(R.id.QueryButton).performClick();
        TestSupport.waitFor(() -> rows.getCount() == 5 && "00512678".equals(((MOAWorkFlowData) rows.getItemAtPosition(1)).getValueString()));
    }

    @Test
    public void aForcedBillVersionClosesTheBills() {
        // A forced version from the server brings up the new-version prompt, and confirming it
        // finishes the bill screen.
        server.data().getAsJsonObject("utilityBillVersion").addProperty("forceVersion", "1.0.1");
        ZSJTUtilityBillActivity bills = open(ZSJTUtilityBillActivity.class, "ZSJT_UTILITY_BILL");
        AlertDialog update = TestSupport.waitForDialog();
        assertEquals(bills.getString(R.string.common_new_version), Shadows.shadowOf(update).getMessage().toString());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(bills::isFinishing);
    }

    /** Shows the tab and types the values into its rows, once its figures are in. */
    private static void fill(ViewPager pager, int index, String... labelsAndValues) {
        pager.setCurrentItem(index);
        ListView list = tab(pager, index);
        // The test waits until the last row's data type reads 1. Checking getCount first keeps
        // getItemAtPosition in range.
        TestSupport.waitFor(() -> list.getCount() > 0 && ((MOAWorkFlowData) list.getItemAtPosition(list.getCount() - 1)).getDataType() == 1);
        // Arguments come in label, value pairs, so their count must be even. Each label must match
        // a keyString exactly; an unknown one gets null from row, and setting its value then
        // fails.
        for (int i = 0; i < labelsAndValues.length; i += 2) row(list, labelsAndValues[i]).setValueString(labelsAndValues[i + 1]);
    }

    private static ListView tab(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        // The fragment is reached through the adapter, and it must already have a view, which
        // setCurrentItem brings about.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.listview1_listview);
    }

    private static MOAWorkFlowData row(ListView list, String label) {
        for (int i = 0; i < list.getCount(); i++) {
            MOAWorkFlowData row = (MOAWorkFlowData) list.getItemAtPosition(i);
            if (row.getKeyString().equals(label)) return row;
        }
        // Returns null when no row carries the label.
        return null;
    }

    /** Asks for the result and gives the TC level shown. */
    private static String result(ZSJTCalculationActivity calc) {
        TextView tcLevel = calc.findViewById(R.id.TcLevelText);
        // Clearing the text first lets the wait tell a new result from the one shown before.
        tcLevel.setText("");
        calc.findViewById(R.id.TcLevelButton).performClick();
        TestSupport.waitFor(() -> tcLevel.length() > 0);
        return tcLevel.getText().toString();
    }

    private static <T extends Activity> T open(Class<T> screen, String menuName) {
        // The intent carries only the menu name, under Param_MenuName, and setup takes the screen
        // through create, start and resume.
        return Robolectric.buildActivity(screen, new Intent().putExtra("Param_MenuName", menuName)).setup().get();
    }
}
