/*
 * Shows the indexes of one shipping index category in a list and opens a query screen for the
 * index the user taps. onCreate reads the category from the launching intent, connects the list to
 * a ShippingIndexAdapter and starts the first load. The update item in the action bar runs the
 * same load again. loadIndexData fetches the indexes for the current organisation and this
 * category inside a LoadingTask, and gives a non-empty result to the adapter. Tapping a row builds
 * a four-string array from the category and the tapped index, then passes it to
 * ShippingIndexCommonQueryActivity.
 */
package com.zaldaza.template.developer.shippingManager.shippingIndex;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.base.async.task.loading.ResultCallback;
import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAShippingIndexCategory;
import com.zaldaza.template.developer.appClass.MOAShippingIndexData;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.IndexInfoCommonCommand;

import java.sql.SQLException;
import java.util.List;

public class ShippingIndexCatagoryCommonActivity extends BaseActivity {
    /**
     * Set once in onCreate from the "Param_MOAShippingIndexCategory" extra. It is read by both
     * loadIndexData and the row click handler, so it must be set before either of them runs.
     */
    private MOAShippingIndexCategory category;

    private ShippingIndexAdapter adapter;

    /**
     * Called from onCreate and again for each tap on the update menu item, and every call starts a
     * new LoadingTask. The network call runs in the task action, and its list is handled in the
     * result callback.
     */
    private void loadIndexData() {
        LoadingTask task = new LoadingTask();
        task.setMessage(getResources().getString(R.string.common_update_data));

        task.execute(new TaskAction<List<MOAShippingIndexData>>() {
            @Override
            public List<MOAShippingIndexData> run(LoadingTask task) throws SQLException {
                IndexInfoCommonCommand command = new IndexInfoCommonCommand();
                // The request is keyed on the organisation id together with both the code and the
                // name of the category.
                return command.GetMOAShippingIndexCategoryIndexByCompanyAndCatagory(MoaApplication.getInstance().getOrgId(), category.getIndexCategoryCode(), category.getIndexCategoryName());
            }


        }, new ResultCallback<List<MOAShippingIndexData>>() {
            @Override
            public void onResult(List<MOAShippingIndexData> result, LoadingTask task) {
                // A null or empty result leaves the adapter untouched, so a failed refresh keeps
                // the previous rows on screen. The alert is skipped while
                // LoginState.suppressAlerts is set.
                if (result != null && result.size() > 0)
                {
                    adapter.setData(result);
                }
                else
                {
                    if (!LoginState.suppressAlerts) {
                        DialogHelper helper = new DialogHelper();
                        helper.showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
                    }
                }
            }
        }, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);
        //region onCreate

        // 页面显示前，接收参数：指数类别
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The key matches the one that ShippingIndexCommonActivity uses when it puts the
            // selected category into the intent.
            category = (MOAShippingIndexCategory) extras.getSerializable("Param_MOAShippingIndexCategory");
        }

        // The category's name is used as the screen title, so this activity expects to be started
        // with the category extra present.
        setTitleBar(category.getIndexCategoryName(),true);
        // 创建适配器
        adapter = new ShippingIndexAdapter();
        // 设置容器列表视图的Adapter
        ListView listView = (ListView) findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        // 设置行的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //region onItemClick
                MOAShippingIndexData shippingIndex = adapter.getItem(position);

                // 查询单个指数数据
                String[] queryParams = new String[4];
                // The order of the array is fixed: category code, category name, index code, index
                // name. ShippingIndexCommonQueryActivity reads the array by these positions and
                // uses element 3 as its title.
                queryParams[0] = category.getIndexCategoryCode();
                queryParams[1] = category.getIndexCategoryName();
                queryParams[2] = shippingIndex.getIndexCode();
                queryParams[3] = shippingIndex.getIndexName();

                // 界面跳转：通用查询
                Intent intent = new Intent(ShippingIndexCatagoryCommonActivity.this, ShippingIndexCommonQueryActivity.class);
                // The key "Param_Param1" must match the key that the query activity reads with
                // getSerializable. A String array can be sent as a Serializable extra.
                intent.putExtra("Param_Param1", queryParams); // 参数的发送
                startActivity(intent);

                //endregion
            }
        });

        // 刷新获取数据
        loadIndexData();
        //endregion
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //region onCreateOptionsMenu

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developer_common_update_menu, menu);

        // Returning true makes the inflated update menu appear.
        return true;
        //endregion
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //region onOptionsItemSelected
        super.onOptionsItemSelected(item);

        // Only the update item triggers a reload. Every other item is handled only by the
        // superclass call, and the method still returns true.
        if (item.getItemId() == R.id.action_update) {
            //region 更新数据
            loadIndexData();
            //endregion
        }

        return true;
        //endregion
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
