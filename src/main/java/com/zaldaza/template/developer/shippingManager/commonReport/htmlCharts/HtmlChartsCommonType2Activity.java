/*
 * Shows a list of single charts handed over by the launching screen, using ChartsListAdapter on
 * the shared list layout, in the same steps as HtmlChartsCommonType1Activity. onCreate reads the
 * list and attaches an empty adapter. onResume passes the list on, so the rows are rebound each
 * time the screen returns.
 */
package com.zaldaza.template.developer.shippingManager.commonReport.htmlCharts;

import android.os.Bundle;
import android.widget.ListView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.developer.appClass.MOASingleCharts;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.common.commonReport.htmlCharts.ChartsListAdapter;

import java.util.List;

/**
 * 常用图表二，采用ListView展示
 * @see HtmlChartsCommonType1Activity
 */
public class HtmlChartsCommonType2Activity extends BaseActivity {

    private ChartsListAdapter adapter;
    private List<MOASingleCharts> charts;

    ///region 重写父类方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //布局
        setContentView(R.layout.relative_layout_common_listview_1);
        //创建基础导航栏
        setTitleBar(getResources().getString(R.string.common_report), true);

        //获取实体
        Bundle bundle = getIntent().getExtras();
        if(null != bundle){

            // The cast is unchecked, so the caller must store a serializable List of
            // MOASingleCharts here; with no extras, charts is still null when onResume runs.
            charts = (List<MOASingleCharts>) bundle.getSerializable("Param_MOASingleCharts");
        }

        //设置适配器
        adapter = new ChartsListAdapter();
      
        ListView listView = findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //初始数据
        adapter.setData(charts);
    }

    ///endregion

}
