/*
 * Displays a ship summary screen built from a MOAShipInfo, a MOAShipSummary and a menu name passed
 * as Intent extras. onCreate only reads the extras. Each onResume first replaces null text fields
 * and null port entries in the summary with defaults. It then binds every field into its view and,
 * when there are ports, fills a port list whose height is expanded so all rows show at once. The
 * defaults are written back into the same summary object, so later resumes find nothing left to
 * fill.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAShipInfo;
import com.zaldaza.template.developer.appClass.MOAShipSummary;
import com.zaldaza.template.developer.appClass.MOAShipSummaryPort;
import com.zaldaza.template.developer.base.BaseActivity;

import java.util.ArrayList;

/**
 * @des 船舶概要
 */
public class ShipDailyActivity extends BaseActivity {

    /**
     * Header data for the ship (its follow flag, name and type), read only in bindSummary.
     */
    private MOAShipInfo shipInfo;
    /**
     * The summary shown on screen; fillMissingDefaults changes it in place before every bind.
     */
    private MOAShipSummary summary;
    /**
     * Menu name from the caller; it is only compared against a fixed string to choose the ship
     * icon variant.
     */
    private String menuName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_developer_ship_summary);
        setTitleBar(getString(R.string.developer_ship_daily),true);

        // All three extras are read only here; if the Intent carries no extras, the fields stay
        // null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle!=null){
            menuName = ((String)bundle.getSerializable("Param_MenuName"));
            shipInfo = (MOAShipInfo)bundle.getSerializable("Param_MOAShipInfo");
            summary = (MOAShipSummary)bundle.getSerializable("Param_MOAShipSummary");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults must be filled before binding. bindSummary passes every text field straight to
        // setText and calls size() on the port list, so it relies on none of them being null.
        fillMissingDefaults(summary);
        bindSummary(summary);
    }

    /**
     * Replaces each null text field with an empty string and a null port list with an empty
     * ArrayList, then cleans the port entries. Non-null values are left untouched, so repeated
     * calls change nothing.
     */
    private void fillMissingDefaults(MOAShipSummary moaShipSummary) {
        if(moaShipSummary.getShipInfoSummary()==null){moaShipSummary.setShipInfoSummary("");}

        if(moaShipSummary.getShipDynamicSummary()==null){moaShipSummary.setShipDynamicSummary("");}
        if(moaShipSummary.getShipDynamicPortMark1()==null){moaShipSummary.setShipDynamicPortMark1("");}
        if(moaShipSummary.getShipDynamicPortName1()==null){moaShipSummary.setShipDynamicPortName1("");}
        if(moaShipSummary.getShipDynamicPortTime1()==null){moaShipSummary.setShipDynamicPortTime1("");}
        if(moaShipSummary.getShipDynamicPortMark2()==null){moaShipSummary.setShipDynamicPortMark2("");}
        if(moaShipSummary.getShipDynamicPortName2()==null){moaShipSummary.setShipDynamicPortName2("");}
        if(moaShipSummary.getShipDynamicPortTime2()==null){moaShipSummary.setShipDynamicPortTime2("");}

        if(moaShipSummary.getShipLocationSummary()==null){moaShipSummary.setShipLocationSummary("");}

        if(moaShipSummary.getShipVoyageNo()==null){moaShipSummary.setShipVoyageNo("");}
        if(moaShipSummary.getShipVoyageManageType()==null){moaShipSummary.setShipVoyageManageType("");}
        if(moaShipSummary.getShipVoyageCargoSummary()==null){moaShipSummary.setShipVoyageCargoSummary("");}
        if(moaShipSummary.getShipVoyageCargoOwner()==null){moaShipSummary.setShipVoyageCargoOwner("");}
        if(moaShipSummary.getShipVoyagePortName1()==null){moaShipSummary.setShipVoyagePortName1("");}
        if(moaShipSummary.getShipVoyagePortTime1()==null){moaShipSummary.setShipVoyagePortTime1("");}
        if(moaShipSummary.getShipVoyagePortName2()==null){moaShipSummary.setShipVoyagePortName2("");}
        if(moaShipSummary.getShipVoyagePortTime2()==null){moaShipSummary.setShipVoyagePortTime2("");}
        if(moaShipSummary.getShipVoyageSummary()==null){moaShipSummary.setShipVoyageSummary("");}

        if (moaShipSummary.getShipSummaryPortList() == null) {
            moaShipSummary.setShipSummaryPortList(new ArrayList<MOAShipSummaryPort>());
        } else {
            // drop null entries and default missing port fields
            for (int i = 0; i < moaShipSummary.getShipSummaryPortList().size(); i++) {
                MOAShipSummaryPort port = moaShipSummary.getShipSummaryPortList().get(i);
                if (port == null) {
                    // After remove(i), the next entry shifts into index i, so i is stepped back to
                    // examine it. The loop re-reads size() each pass. For [A, null, null, B],
                    // index 1 is removed twice, B is then visited at index 1, and the list ends as
                    // [A, B].
                    moaShipSummary.getShipSummaryPortList().remove(i);
                    i--;
                } else {
                    if (port.getPortName()==null) {
                        port.setPortName("");
                    }

                    if (port.getInPortTime()==null) {
                        port.setInPortTime("");
                    }

                    if (port.getOutPortTime()==null) {
                        port.setOutPortTime("");
                    }

                    // The operate type defaults to the string "0" rather than an empty string,
                    // unlike the other port fields.
                    if (port.getOperateType()==null) {
                        port.setOperateType("0");
                    }

                    if (port.getOperateSummary()==null) {
                        port.setOperateSummary("");
                    }

                    if (port.getCargoInfo()==null) {
                        port.setCargoInfo("");
                    }
                }
            }
        }

    }

    /**
     * Fills the header from the shipInfo field and every summary text from the parameter. Both the
     * follow text and the follow icon depend on getShipChoose. The ship picture asks
     * ShipIconResolver for the variant with false when menuName equals the fixed menu constant,
     * and with true otherwise. Tapping the map area runs onMapClick. Because this runs on every
     * resume, texts and listeners are set again each time.
     */
    private void bindSummary(MOAShipSummary summary) {
        ((TextView)findViewById(R.id.ship_care_text_view)).setText(shipInfo.getShipChoose() ? "已关注" : "未关注");
        ((ImageView)findViewById(R.id.ship_care_image_view)).setImageResource(shipInfo.getShipChoose() ?
                R.drawable.ship_summary_common_bar_icon_care : R.drawable.ship_summary_common_bar_icon_uncare);

        ((TextView)findViewById(R.id.ship_name_text_view)).setText(shipInfo.getShipChsName());

        ((ImageView)findViewById(R.id.shipinfo_ship_picture)).setImageResource("ZSJT_SHIP".equals(menuName)?ShipIconResolver.getShipIconRes(shipInfo.getShipType(),false):ShipIconResolver.getShipIconRes(shipInfo.getShipType(),true));

        ((TextView)findViewById(R.id.ship_info_summary_text_view)).setText(summary.getShipInfoSummary());

        ((TextView)findViewById(R.id.ship_dynamic_summary)).setText(summary.getShipDynamicSummary());
        ((RelativeLayout)findViewById(R.id.ship_location_map)).setOnClickListener(v -> onMapClick(v));

        ((TextView)findViewById(R.id.ship_dynamic_port_mark1_text_view)).setText(summary.getShipDynamicPortMark1());
        ((TextView)findViewById(R.id.ship_dynamic_port_name1_text_view)).setText(summary.getShipDynamicPortName1());
        ((TextView)findViewById(R.id.ship_dynamic_port_time1_text_view)).setText(summary.getShipDynamicPortTime1());

        ((TextView)findViewById(R.id.ship_dynamic_port_mark2_text_view)).setText(summary.getShipDynamicPortMark2());
        ((TextView)findViewById(R.id.ship_dynamic_port_name2_text_view)).setText(summary.getShipDynamicPortName2());
        ((TextView)findViewById(R.id.ship_dynamic_port_time2_text_view)).setText(summary.getShipDynamicPortTime2());

        ((TextView)findViewById(R.id.ship_locatiom_summary_text_view)).setText(summary.getShipLocationSummary());

        ((TextView)findViewById(R.id.ship_voyage_manage_type_text_view)).setText(summary.getShipVoyageManageType());
        ((TextView)findViewById(R.id.ship_voyage_no_text_view)).setText(summary.getShipVoyageNo());
        ((TextView)findViewById(R.id.ship_voyage_cargo_summary_text_view)).setText(summary.getShipVoyageCargoSummary());
        ((TextView)findViewById(R.id.ship_voyage_cargo_owner_text_view)).setText(summary.getShipVoyageCargoOwner());
        ((TextView)findViewById(R.id.ship_voyage_port_name1_text_view)).setText(summary.getShipVoyagePortName1());
        ((TextView)findViewById(R.id.ship_voyage_port_time1_text_view)).setText(summary.getShipVoyagePortTime1());
        ((TextView)findViewById(R.id.ship_voyage_port_name2_text_view)).setText(summary.getShipVoyagePortName2());
        ((TextView)findViewById(R.id.ship_voyage_port_time2_text_view)).setText(summary.getShipVoyagePortTime2());
        ((TextView)findViewById(R.id.ship_voyage_summary_text_view)).setText(summary.getShipVoyageSummary());

        RelativeLayout portRelativeLayout = (RelativeLayout)findViewById(R.id.ship_summary_ports_relative_layout);
        // An empty port list hides the whole ports section instead of showing an empty list.
        if (summary.getShipSummaryPortList().size() == 0) {
            portRelativeLayout.setVisibility(View.GONE);
        } else {
            portRelativeLayout.setVisibility(View.VISIBLE);
            // A new ShipPortAdapter is built on every bind and replaces any earlier one on the
            // list.
            ShipPortAdapter shipPortAdapter = new ShipPortAdapter();
            ListView shipPortListView = (ListView)findViewById(R.id.listview_ship_summary_ports);
            shipPortListView.setAdapter(shipPortAdapter);
            shipPortAdapter.setPortList(summary.getShipSummaryPortList());
            // The height is measured only after setPortList, so the adapter count and row views
            // reflect the current ports. The empty case never reaches here, so at least one row is
            // measured.
            measureListHeight(shipPortListView);
        }
    }

    /**
     * Tapping the map area does the same as the back button and leaves this screen.
     */
    private void onMapClick(View v) {
        onBackPressed();
    }

    // sizes the list to its full content height
    public void measureListHeight(ListView listView) {
        // Expects the list to carry a ShipPortAdapter; with no adapter, the layout params are left
        // as they are.
        ShipPortAdapter adapter = (ShipPortAdapter) listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            // Each row is created fresh with no convertView so it can be measured on its own,
            // outside the list's layout pass.
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec for both dimensions, so each row reports
            // its natural, unconstrained height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, three rows of 100 px with a 2
        // px divider give 300 + 2 × 2 = 304 px, so the list shows every row without scrolling
        // inside its parent.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
