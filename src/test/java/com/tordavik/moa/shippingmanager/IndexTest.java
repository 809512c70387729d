/*
 * Tests the shipping index screens and the report catalog charts. openQuery walks from the
 * category list to the index list and then to the query screen, checking the first index's figures
 * on the way. From the query screen, one test lists values and opens the chart. Others check
 * refusals for an unreadable date and for a device that is no longer bound. pick waits until a
 * list is long enough before tapping it. Charts are checked through the polyline points written
 * into their generated HTML.
 */
package com.tordavik.moa.shippingmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.appClass.MOAShippingIndexData;
import com.zaldaza.template.developer.appClass.MOASingleCharts;
import com.zaldaza.template.developer.common.commonReport.htmlCharts.HtmlChartsCommonType1Activity;
import com.zaldaza.template.developer.common.commonReport.htmlCharts.HtmlChartsCommonType2Activity;
import com.zaldaza.template.developer.shippingManager.commonReport.CommonReportCatalogActivity;
import com.zaldaza.template.developer.shippingManager.shippingIndex.ShippingIndexCatagoryCommonActivity;
import com.zaldaza.template.developer.shippingManager.shippingIndex.ShippingIndexCommonActivity;
import com.zaldaza.template.developer.shippingManager.shippingIndex.ShippingIndexCommonQueryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;

import moastub.MoaStubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    private MoaStubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.login("散货航运集团", "13800000001", "123456");
        // Clears the intents left by login, so openNext finds the screens these tests start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps a row of the screen's list once the list has at least that many rows. */
    private static ListView pick(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // For example, position 1 needs two rows, so the wait is for a count greater than 1.
        TestSupport.waitFor(() -> list.getAdapter().getCount() > position);
        // No row view is passed, and the position doubles as the item id.
        list.performItemClick(null, position, position);
        return list;
    }

    /** The query screen of the first index of the first category, on its default range. */
    private ShippingIndexCommonQueryActivity openQuery() {
        // Built directly rather than from a menu, and its first category is tapped.
        Activity categories = Robolectric.buildActivity(ShippingIndexCommonActivity.class).setup().get();
        pick(categories, R.id.listview1_listview, 0);
        Activity indexes = TestSupport.openNext(ShippingIndexCatagoryCommonActivity.class);
        // pick returns the list, so the tapped index's data is read back from adapter position 0.
        MOAShippingIndexData index = (MOAShippingIndexData) pick(indexes, R.id.listview1_listview, 0).getAdapter().getItem(0);
        assertEquals("2131", index.getIndexValue());
        assertEquals("313", index.getIndexDifValue());
        // The figures agree with each other: the earlier value is 2131 − 313 = 1818, and 313 /
        // 1818 ≈ 0.1722, shown as 17.22%.
        assertEquals("17.22%", index.getIndexPercent());
        return TestSupport.openNext(ShippingIndexCommonQueryActivity.class);
    }

    @Test
    public void queryShowsTheValuesThenTheChart() {
        ShippingIndexCommonQueryActivity query = openQuery();
        // Queries the default range, which the first key shows to start 120 days before today.
        query.findViewById(R.id.queryButton).performClick();
        ListView values = query.findViewById(R.id.mListView);
        // The value list is filled asynchronously and holds five rows for this range.
        TestSupport.waitFor(() -> values.getAdapter().getCount() == 5);
        CommonKeyValue first = (CommonKeyValue) values.getAdapter().getItem(0);
        assertEquals(LocalDate.now().minusDays(120) + " 2091", first.getKeyString() + " " + first.getValueString());

        query.findViewById(R.id.chartButton).performClick();
        // The chart screen starts asynchronously after the button is clicked.
        TestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        HtmlChartsCommonType1Activity chart = TestSupport.openNext(HtmlChartsCommonType1Activity.class);
        ListView charts = chart.findViewById(R.id.listview1_listview);
        // Waits for the row's view to exist, not just the adapter item, because its WebView is
        // read below.
        TestSupport.waitFor(() -> charts.getChildCount() == 1);
        MOASingleCharts single = (MOASingleCharts) charts.getAdapter().getItem(0);
        assertEquals("波罗的海干散货指数", single.getTitle());
        // Five points, one per value, with x stepping by 60 from 50 to 290 and y spanning 15.0 to
        // 125.0.
        assertTrue(single.getHtml().contains("points=\"50.0,36.3 110.0,125.0 170.0,15.0 230.0,78.5 290.0,30.1\""));
        WebView page = charts.getChildAt(0).findViewById(R.id.chartWebView);
        // The row's WebView was loaded with exactly the HTML the chart item carries.
        assertEquals(single.getHtml(), Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void unreadableDateIsRefused() {
        ShippingIndexCommonQueryActivity query = openQuery();
        ((TextView) query.findViewById(R.id.fromTextView)).setText("");
        // Clears earlier dialogs, so the message read next is the one this click shows.
        ShadowAlertDialog.reset();
        query.findViewById(R.id.chartButton).performClick();
        assertEquals(query.getString(R.string.common_data_error), TestSupport.waitForMessage());
    }

    @Test
    public void chartOfAnUnboundDeviceIsRefused() {
        ShippingIndexCommonQueryActivity query = openQuery();
        // Removing the user's bound devices on the server after the query screen opened makes the
        // chart request fail on the server's binding check.
        server.data().getAsJsonArray("users").get(0).getAsJsonObject().add("boundDevices", new JsonArray());
        ShadowAlertDialog.reset();
        query.findViewById(R.id.chartButton).performClick();
        assertEquals(query.getString(R.string.charts_bind_error), TestSupport.waitForMessage());
    }

    @Test
    public void reportCatalogOpensItsCharts() {
        Activity catalog = Robolectric.buildActivity(CommonReportCatalogActivity.class).setup().get();
        // Tapping row 0 expands the catalog within the same list, from one row to three.
        ListView list = pick(catalog, R.id.catalog_listview, 0);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        // Row 1 is the first entry the expansion added, and it opens the chart screen.
        pick(catalog, R.id.catalog_listview, 1);
        TestSupport.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ListView charts = TestSupport.openNext(HtmlChartsCommonType2Activity.class).findViewById(R.id.listview1_listview);
        assertEquals(2, charts.getAdapter().getCount());
        MOASingleCharts turnover = (MOASingleCharts) charts.getAdapter().getItem(1);
        assertEquals("月度周转量（亿吨海里）", turnover.getTitle());
        // Four points, with x stepping by 80 from 50 to 290 and y again spanning 15.0 to 125.0.
        assertTrue(turnover.getHtml().contains("points=\"50.0,67.4 130.0,125.0 210.0,33.9 290.0,15.0\""));
    }
}
