/*
 * Lists the current organisation's shipping index categories by name and opens the index list of
 * the category the user taps. The full category objects are kept in categories, while the adapter
 * gets only their names in the same order, so one row position picks out both. loadCategories runs
 * in a LoadingTask when the screen is created and again when the update menu item is chosen. The
 * chosen category is passed as a Serializable extra to ShippingIndexCatagoryCommonActivity.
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
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.IndexInfoCommonCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShippingIndexCommonActivity extends BaseActivity {

    private StringListAdapter adapter;

    /**
     * Holds the category objects behind the names that are displayed. onCreate starts it as an
     * empty list, and it is replaced only by a load that returns rows.
     */
    private List<MOAShippingIndexCategory> categories;

    /**
     * Each call fetches every category for the organisation id held by MoaApplication. The fetch
     * replaces both categories and the adapter's names only when at least one row comes back.
     */
    private void loadCategories() {
        LoadingTask task = new LoadingTask();
        task.setMessage(getResources().getString(R.string.common_update_data));

        task.execute(new TaskAction<List<MOAShippingIndexCategory>>() {
            @Override
            public List<MOAShippingIndexCategory> run(LoadingTask task) throws SQLException {
                IndexInfoCommonCommand command = new IndexInfoCommonCommand();
                return command.GetMOAShippingIndexCategoryByCompany(MoaApplication.getInstance().getOrgId());
            }


        }, new ResultCallback<List<MOAShippingIndexCategory>>() {
            @Override
            public void onResult(List<MOAShippingIndexCategory> result, LoadingTask task) {
                // A null or empty result leaves categories and the adapter as they were, so the
                // rows from a previous load stay on screen. The failure alert is skipped while
                // LoginState.suppressAlerts is set.
                if (result != null && result.size() > 0)
                {
                    categories = result;
                    // The names are built in list order, so adapter row i shows categories.get(i).
                    // For example, a result of [A, B] gives the names [A's name, B's name], and
                    // tapping row 1 opens B.
                    List<String> names = new ArrayList<>();
                    for (MOAShippingIndexCategory item: ShippingIndexCommonActivity.this.categories) {
                        names.add(item.getIndexCategoryName());
                    }

                    adapter.setData(names);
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

        setTitleBar("航运指数",true);

        // 创建适配器
        categories = new ArrayList<>();
        adapter = new StringListAdapter();
        // 设置容器列表视图的Adapter
        ListView listView = (ListView) findViewById(R.id.listview1_listview);
        listView.setAdapter(adapter);
        // 设置行的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //region onItemClick

                MOAShippingIndexCategory category = categories.get(position);

                // 界面跳转
                Intent intent = new Intent(ShippingIndexCommonActivity.this, ShippingIndexCatagoryCommonActivity.class);
                // The receiving activity reads this object back with getSerializable under the
                // same key and uses it for its title and its request.
                intent.putExtra("Param_MOAShippingIndexCategory", category); // 参数的发送：指数类别
                startActivity(intent);

                //endregion
            }
        });

        // 刷新获取数据
        loadCategories();
        //endregion
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //region onCreateOptionsMenu

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.developer_common_update_menu, menu);

        return true;
        //endregion
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //region onOptionsItemSelected
        super.onOptionsItemSelected(item);

        // The update item reloads the categories. Other items only reach the superclass handler.
        if (item.getItemId() == R.id.action_update) {
            //region 更新数据
            loadCategories();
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
