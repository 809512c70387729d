/*
 * Uses the same flow as the first chart type. The chart list from the Intent extra
 * "Param_MOASingleCharts" is kept by onCreate, which attaches an empty ChartsListAdapter to the
 * ListView, and onResume fills that adapter.
 */
package com.zaldaza.template.developer.common.commonReport.htmlCharts;

import android.os.Bundle;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOASingleCharts;
import com.zaldaza.template.developer.base.BaseActivity;

import java.util.List;

/**
 * HTML图表显示第二种类型
 */
public class HtmlChartsCommonType2Activity extends BaseActivity {

    private List<MOASingleCharts> charts;

    //ListView显示图表的适配器
    private ChartsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.relative_layout_common_listview_1);

        setTitleBar(getResources().getString(R.string.common_report),true);

        Bundle extras = getIntent().getExtras();
        if(extras!=null)
        {
            charts=(List<MOASingleCharts>)extras.getSerializable("Param_MOASingleCharts");
        }

        adapter=new ChartsListAdapter();
        ListView listView=(ListView) findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate has already created the adapter by this point, so each return to the foreground
        // pushes the stored chart list into it again.
        adapter.setData(charts);
    }
}
