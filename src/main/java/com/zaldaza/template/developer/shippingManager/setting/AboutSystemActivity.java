/*
 * Shows the support information list in the common list layout, with SupportListAdapter supplying
 * the rows. The adapter is attached once in onCreate and refreshed in every onResume, which also
 * follows the first onCreate, so the list reloads whenever the screen returns to the foreground.
 */
package com.zaldaza.template.developer.shippingManager.setting;

import android.os.Bundle;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.base.BaseActivity;

public class AboutSystemActivity extends BaseActivity {

    private SupportListAdapter supportAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.relative_layout_common_listview_1);

        setTitleBar(getResources().getString(R.string.developer_setting_support), true);

        supportAdapter = new SupportListAdapter();
        ListView listView = (ListView) findViewById(R.id.listview1_listview);
        listView.setAdapter(supportAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        supportAdapter.refresh();
    }
}
