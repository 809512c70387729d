/*
 * Shows a crew list passed in through the launching Intent and opens a detail screen for the
 * tapped crew member. The list arrives as a serializable extra and is handed to the adapter on
 * every resume. The tapped item is sent on to CommonShipCrewDetailActivity under the same extra
 * key it was read from.
 */
package com.zaldaza.template.developer.shippingManager.ship;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOAShipCrew;
import com.zaldaza.template.developer.base.BaseActivity;

import java.util.List;

/**
 * @des 船员详情
 */
public class CommonShipCrewActivity extends BaseActivity {
    private List<MOAShipCrew> crewList;
    private CrewAdapter crewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        setTitleBar(getString(R.string.developer_ship_crew_detail),true);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            crewList = (List<MOAShipCrew>) bundle.getSerializable("Param_MOAShipCrew");
        }

        crewAdapter = new CrewAdapter();

        ListView listView = (ListView) findViewById(R.id.listview1_listview);
        listView.setAdapter(crewAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as the adapter index, so row order must
                // match the list given to setCrewList.
                MOAShipCrew crew = crewAdapter.getItem(position);
                Intent intent = new Intent(CommonShipCrewActivity.this, CommonShipCrewDetailActivity.class);
                intent.putExtra("Param_MOAShipCrew", crew);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The adapter is refilled on each resume, while the list itself is read from the extras
        // only once, in onCreate.
        crewAdapter.setCrewList(crewList);
    }
}
