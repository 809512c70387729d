/*
 * Shows the vessel list in the common list layout using VesselListAdapter. The adapter is attached
 * once in onCreate and refreshed in every onResume, which follows onCreate on first start, so the
 * list reloads whenever the screen comes back to the foreground.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.os.Bundle;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.base.BaseActivity;

public class VesselShowActivity extends BaseActivity {

    private VesselListAdapter vesselAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.relative_layout_common_listview_1);

        setTitleBar(getResources().getString(R.string.developer_setting_vessel), true);

        vesselAdapter = new VesselListAdapter();
        ListView listView = (ListView) findViewById(R.id.listview1_listview);
        listView.setAdapter(vesselAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        vesselAdapter.refresh();
    }
}
