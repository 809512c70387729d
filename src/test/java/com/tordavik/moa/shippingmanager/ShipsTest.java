/*
 * Robolectric tests of the ship map screen, for two company menus. They cover the ships drawn as
 * text overlays, searching, showing all vessels, following and unfollowing, the menu items for
 * dynamics, crew and track, and the switch between map and text-list mode. The helpers read
 * overlays from the MapView's map and compare sorted labels, so the order of drawing does not
 * matter. pick calls showShipFollowDialog directly in place of a tap on a marker. Screens started
 * from that menu are opened from their recorded intents once one appears, since their data loads
 * in the background.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.Text;
import com.google.gson.JsonPrimitive;
import com.zaldaza.template.developer.common.commonActivity.moaWorkFlowInfo.MoaWorkFlowInfoActivity;
import com.zaldaza.template.developer.helper.data.ShipDataManager;
import com.zaldaza.template.developer.shippingManager.ship.CommonShipCrewActivity;
import com.zaldaza.template.developer.shippingManager.ship.CommonShipCrewDetailActivity;
import com.zaldaza.template.developer.shippingManager.ship.ShipBaiduLBSActivity;
import com.zaldaza.template.developer.shippingManager.ship.ShipDailyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class ShipsTest {
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
    }

    private static ShipBaiduLBSActivity open(String menuName) {
        // The menu name chooses which company's ships the screen loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShipBaiduLBSActivity.class).putExtra("Param_MenuName", menuName);
        return Robolectric.buildActivity(ShipBaiduLBSActivity.class, intent).setup().get();
    }

    private static BaiduMap map(ShipBaiduLBSActivity screen) {
        return ((MapView) screen.findViewById(R.id.bmapView)).getMap();
    }

    /** The overlays of a kind on the map. */
    private static <T extends Overlay> List<T> drawn(ShipBaiduLBSActivity screen, Class<T> kind) {
        List<T> overlays = new ArrayList<>();
        for (Overlay overlay : map(screen).getOverlays()) {
            // Overlays are filtered by runtime class, so drawn(screen, Text.class) returns only
            // the labels.
            if (kind.isInstance(overlay)) overlays.add(kind.cast(overlay));
        }
        return overlays;
    }

    /** The texts on the map, sorted. */
    private static List<String> texts(ShipBaiduLBSActivity screen) {
        List<String> texts = new ArrayList<>();
        for (Text text : drawn(screen, Text.class)) texts.add(text.getText());
        // sort(null) uses natural string order, matching how waitForTexts sorts the expected
        // names.
        texts.sort(null);
        return texts;
    }

    private static void waitForTexts(ShipBaiduLBSActivity screen, String... texts) {
        // The names are copied into a new list so they can be sorted. The wait then needs exactly
        // these labels: an extra or missing label keeps it waiting until the timeout.
        List<String> expected = new ArrayList<>(Arrays.asList(texts));
        expected.sort(null);
        TestSupport.waitFor(() -> texts(screen).equals(expected));
    }

    /** Opens a ship's menu (as a tap on it does), checks its title and picks an item. */
    private static void pick(ShipBaiduLBSActivity screen, String code, String name, String title, String item) {
        ShadowAlertDialog.reset();
        screen.showShipFollowDialog(code, name);
        AlertDialog dialog = TestSupport.waitForDialog();
        // The title shows the follow state before the ship name, "未关注::" or "已关注::", as the tests
        // assert.
        assertEquals(title, Shadows.shadowOf(dialog).getTitle().toString());
        // The item is found by its label; a label not in the menu gives index −1.
        Shadows.shadowOf(dialog).clickOnItem(Arrays.asList(Shadows.shadowOf(dialog).getItems()).indexOf(item));
    }

    private static <T extends android.app.Activity> T openStarted(Class<T> screen) {
        TestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return TestSupport.openNext(screen);
    }

    @Test
    public void zsjtShipsOnTheMapSearchFollowDynamicsAndTrack() throws Exception {
        // Each test logs in itself, because the two use different accounts.
        TestSupport.login("散货航运集团", "13800000001", "123456");
        ShipBaiduLBSActivity screen = open("ZSJT_SHIP");
        // At first only two ships are drawn; the third appears after show-all.
        waitForTexts(screen, "海鹰轮", "海鸥轮");

        ((EditText) screen.findViewById(R.id.searchEditText)).setText("haiou");
        // Typing into the search field opens a popup list of matches. Picking its single match
        // leaves only that ship on the map.
        ListView results = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        waitForTexts(screen, "海鸥轮");

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_show_all_vessel));
        waitForTexts(screen, "海鹰轮", "海鸥轮", "海燕轮");

        // The follower entry has the same form as the account key in SettingsTest.
        JsonPrimitive account = new JsonPrimitive("ZSJT_+86::13800000001");
        pick(screen, "ZS03", "海燕轮", "未关注::海燕轮", "确认关注");
        assertEquals(screen.getString(R.string.common_title_setting_success), TestSupport.waitForMessage());
        // Following is recorded locally, and unfollowing is checked both locally and in the
        // server's followers of the third ship (index 2).
        assertTrue(new ShipDataManager().isFollowed("ZS03", "ZSJT_SHIP"));
        pick(screen, "ZS03", "海燕轮", "已关注::海燕轮", "取消关注");
        assertEquals(screen.getString(R.string.common_title_setting_success), TestSupport.waitForMessage());
        assertTrue(!new ShipDataManager().isFollowed("ZS03", "ZSJT_SHIP"));
        assertTrue(!server.data().getAsJsonArray("ships").get(2).getAsJsonObject().getAsJsonArray("followers").contains(account));

        // Old intents are cleared, so openStarted sees the screen this menu item starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pick(screen, "ZS01", "海鹰轮", "已关注::海鹰轮", "船舶动态");
        ShipDailyActivity daily = openStarted(ShipDailyActivity.class);
        assertEquals("海鹰轮", ((TextView) daily.findViewById(R.id.ship_name_text_view)).getText().toString());
        assertEquals("在航，驶往青岛", ((TextView) daily.findViewById(R.id.ship_dynamic_summary)).getText().toString());
        assertEquals(2, ((ListView) daily.findViewById(R.id.listview_ship_summary_ports)).getAdapter().getCount());

        pick(screen, "ZS01", "海鹰轮", "已关注::海鹰轮", "历史轨迹");
        // The track draws two polylines, and its three time labels replace the ship names as the
        // map's only texts.
        TestSupport.waitFor(() -> drawn(screen, Polyline.class).size() == 2);
        assertEquals(Arrays.asList("2026-12-01 08:00", "2026-12-02 08:00", "2026-12-03 08:00"), texts(screen));
        // The first marker carries the start-point icon.
        assertEquals(R.drawable.map_point_begin, drawn(screen, Marker.class).get(0).getIcon().getResourceId());
    }

    @Test
    public void zyhyTextModeCrewAndDynamics() {
        TestSupport.login("远洋航运", "13900000002", "654321");
        ShipBaiduLBSActivity screen = open("ZYHY_SHIP");
        waitForTexts(screen, "远洋之星", "远洋明珠");

        ShadowAlertDialog.reset();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_mode_type));
        // Switching mode shows a message, hides the map and fills the port list with two rows.
        assertEquals(screen.getString(R.string.developer_ship_mode_text), TestSupport.waitForMessage());
        assertEquals(View.GONE, screen.findViewById(R.id.bmapView).getVisibility());
        ListView list = screen.findViewById(R.id.shipPortListView);
        assertEquals(2, list.getAdapter().getCount());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pick(screen, "YH01", "远洋之星", "已关注::远洋之星", "船舶配员");
        ListView crew = openStarted(CommonShipCrewActivity.class).findViewById(R.id.listview1_listview);
        // The crew list has two members. Opening the first shows the name, a photo and ten detail
        // rows.
        assertEquals(2, crew.getAdapter().getCount());
        crew.performItemClick(null, 0, 0);
        CommonShipCrewDetailActivity member = TestSupport.openNext(CommonShipCrewDetailActivity.class);
        assertEquals("刘建国", ((TextView) member.findViewById(R.id.shipMembersDetailName)).getText().toString());
        assertNotNull(((ImageView) member.findViewById(R.id.shipMembersDetailImage)).getDrawable());
        assertEquals(10, ((ListView) member.findViewById(R.id.shipCrewCommonValueListView)).getAdapter().getCount());

        pick(screen, "YH01", "远洋之星", "已关注::远洋之星", "船舶动态");
        // For this menu the dynamics item opens the workflow screen titled with the ship name, not
        // ShipDailyActivity as in the first test.
        assertEquals("远洋之星 船舶动态", openStarted(MoaWorkFlowInfoActivity.class).getSupportActionBar().getTitle().toString());

        ShadowAlertDialog.reset();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_change_mode_type));
        assertEquals(screen.getString(R.string.developer_ship_mode_map), TestSupport.waitForMessage());
        // Switching back hides the list and redraws both ships on the map.
        assertEquals(View.GONE, list.getVisibility());
        waitForTexts(screen, "远洋之星", "远洋明珠");
    }
}
