/*
 * Robolectric tests of the voyage-dynamic query against a MoaStubServer. setUp logs in and opens
 * the ZYHY_VOYAGE_DYNAMIC catalog. It waits for the catalog's only entry and taps it, which leads
 * to an UpdateAndQueryCommonKeyValueActivity whose condition list every test uses. The update
 * helper taps the update menu item and confirms the dialog. One test then filters the downloaded
 * voyages by ship name; the other empties the server's data and expects the update to fail.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldaza.template.developer.common.commonActivity.UpdateAndQueryCommonKeyValueActivity;
import com.zaldaza.template.developer.shippingManager.commonActivity.CommonKeyValueActivity;
import com.zaldaza.template.developer.shippingManager.voyageDynamic.VoyageDynamicCatalogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class VoyageDynamicTest {
    private MoaStubServer server;
    private UpdateAndQueryCommonKeyValueActivity screen;
    private ListView conditions;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
        // Clears the activities that login started, so openNext finds the screen that the catalog
        // tap opened.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoyageDynamicCatalogActivity.class).putExtra("Param_MenuName", "ZYHY_VOYAGE_DYNAMIC");
        ListView catalogs = Robolectric.buildActivity(VoyageDynamicCatalogActivity.class, intent).setup().get().findViewById(R.id.catalog_listview);
        TestSupport.waitFor(() -> catalogs.getCount() == 1);
        catalogs.performItemClick(null, 0, 0);
        screen = TestSupport.openNext(UpdateAndQueryCommonKeyValueActivity.class);
        conditions = screen.findViewById(R.id.textviewlistview1_listview);
    }

    @Test
    public void downloadedVoyagesAreFilteredByShipName() {
        update();
        // Once the update is done the screen shows three conditions, and row 0 is the ship-name
        // input.
        TestSupport.waitFor(() -> conditions.getCount() == 3);
        ((EditText) conditions.getAdapter().getView(0, null, conditions).findViewById(R.id.singleclassinput_edit)).setText("明珠");
        // Searching with part of a ship name opens a key/value result screen.
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_search);
        ListView found = TestSupport.openNext(CommonKeyValueActivity.class).findViewById(R.id.listview1_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < found.getCount(); i++) {
            android.view.View row = found.getAdapter().getView(i, null, found);
            // Each result row is recorded as text1|text2. For example, the ship row becomes
            // "船名|长江明珠".
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + "|" + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        assertEquals(List.of("船名|长江明珠", "航次|2602", "动态|上海 靠泊"), rows);
    }

    @Test
    public void nothingToDownloadIsAFailedUpdate() {
        // Removing this entry leaves the server nothing to download, and the screen reports that
        // as a failed update.
        server.data().getAsJsonObject("voyageDynamics").remove("航次动态");
        update();
        assertEquals(screen.getString(R.string.common_update_data_fail), TestSupport.waitForMessage());
    }

    /** The update item, confirmed. */
    private void update() {
        Shadows.shadowOf(screen).clickMenuItem(R.id.action_update);
        // The update starts only after its confirmation dialog is accepted.
        TestSupport.waitForDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
