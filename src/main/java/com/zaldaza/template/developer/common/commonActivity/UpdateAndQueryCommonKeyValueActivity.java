/*
 * Lists locally stored key-value rows for the menu and catalog names given in the intent, and lets
 * the user refresh them from the server or search them. Update asks for confirmation, then runs
 * updateCommonKeyValues through a LoadingTask, which fetches rows and saves them under menuName
 * and catalogName. onUpdateResult then reloads the list or shows a failure alert. Search queries
 * the same stored rows through the adapter's filter and opens CommonKeyValueActivity with the
 * matches. The adapter is built in onCreate and reloaded on every onResume.
 */
package com.zaldaza.template.developer.common.commonActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.CommonKeyValue;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.utils.db.CommonKeyValueDao;
import com.zaldaza.template.developer.shippingManager.commonActivity.CommonKeyValueActivity;
import com.zaldaza.template.developer.shippingManager.network.VoyageDynamicZYHYCommand;

import app.base.async.task.loading.LoadingTask;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public class UpdateAndQueryCommonKeyValueActivity extends BaseActivity {

    // 菜单名称
    private String menuName;

    // 目录名称
    private String catalogName;

    // 参数
    private List<Object> paramList;

    // 列表适配
    private CommonKeyValueAdapter adapter;

    /**
     * 获取CommonKeyValue数据
     * @return Boolean
     * @throws SQLException 异常
     */
    private Boolean updateCommonKeyValues() throws SQLException {

        // Only the ZYHY_VOYAGE_DYNAMIC menu has a fetch; any other name returns false, which
        // onUpdateResult reports as a failed update. menuName must be set, or equals throws here.
        if (this.menuName.equals("ZYHY_VOYAGE_DYNAMIC")) {

            // The vessel-code argument is always an empty array here.
            String[] vesselCodeLst = {};

            List<CommonKeyValue> commonKeyValueList = new VoyageDynamicZYHYCommand().
                    GetCommonKeyValueDataByCatalogName(this.catalogName, vesselCodeLst);


            // A null or empty result saves nothing and returns false, so the stored rows stay as
            // they were.
            if (commonKeyValueList != null && commonKeyValueList.size() > 0) {
                // Rows are stored under the same menu and catalog names that adapter.refresh and
                // queryCommonKeyValues read back.
                new CommonKeyValueDao().saveCommonKeyValues(commonKeyValueList, this.menuName, this.catalogName);
                return true;
            }

        }
        return false;
    }

    /**
     * 开始更新
     */
    private void startUpdateTask() {
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        // The task runs runUpdateInBackground and passes its Boolean to onUpdateResult; an
        // SQLException from the save is not caught in this class and leaves runUpdateInBackground.
        task.execute(t -> runUpdateInBackground(t), (result, t) -> onUpdateResult(result, t), null);
    }

    /**
     * 后台更新
     * @param task LoadingTask
     * @return Boolean
     */
    private Boolean runUpdateInBackground(LoadingTask task) throws SQLException {
        return updateCommonKeyValues();
    }

    /**
     * 更新结果
     * @param result 结果
     * @param task LoadingTask
     */
    private void onUpdateResult(Boolean result, LoadingTask task) {
        // The null check comes first because unboxing a null Boolean would throw.
        if (result != null && result) {
            // 更新结束,刷新列表
            adapter.refresh(menuName, catalogName);
        } else {
            // When LoginState.suppressAlerts is set, a failed update ends silently with the list
            // unchanged.
            if (!LoginState.suppressAlerts) {
                new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
            }
        }
    }

    /**
     * 更新确认
     * @param dialog 对话框
     * @param which 确认状态
     */
    private void onUpdateConfirmed(DialogInterface dialog, int which) {
        // 开始更新
        startUpdateTask();
    }

    /**
     * 查询
     */
    private void queryCommonKeyValues() {
        // 查询
        List<CommonKeyValue> result = null;
        try {
            // Any exception is dropped and leaves result null, which ends in the no-data alert
            // below.
            result = new CommonKeyValueDao().queryCommonKeyValues(this.menuName, this.catalogName, adapter.getFilter());
        } catch (Exception e) {
        }

        // 有数据
        if (result != null && result.size() > 0) {
            // 带着参数跳转画面
            Intent intent = new Intent(UpdateAndQueryCommonKeyValueActivity.this,
                    CommonKeyValueActivity.class);
            // 传递参数
            intent.putExtra("Param_CommonKeyValue", (Serializable) result);
            // Activity 跳转
            startActivity(intent);
        } else {
            // Matches go on as one Serializable extra; an empty or failed query shows this alert
            // instead and stays on this screen.
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_none);
        }
    }

    /**
     * 确认是否要更新
     */
    private void confirmUpdate() {
        // Only the positive button starts the update; the null negative listener just lets the
        // dialog close.
        AlertDialog.Builder builder = new DialogHelper()
                .createBuilder(R.string.common_operate_confirm)
                .setMessage(R.string.common_confirm_update)
                .setPositiveButton(R.string.common_promt_confirm,
                        (dialog, which) -> onUpdateConfirmed(dialog, which))
                .setNegativeButton(R.string.common_promt_cancel, null);
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MOA基类创建
        super.onCreate(savedInstanceState);
        // 画面布局
        setContentView(R.layout.relative_layout_common_textview_listview_1);
        // 设置标题和返回
        setTitleBar(getResources().getString(R.string.developer_common_activity_result), Boolean.TRUE);

        // 获取上一个Activity传递过来的参数
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menuName = (String) extras.getSerializable("Param_MenuName");
            catalogName = (String) extras.getSerializable("Param_CatalogName");
            paramList = (List<Object>) extras.getSerializable("Param_Param1");
        }

        // 列表适配
        adapter = new CommonKeyValueAdapter();
        // 画面布局listview
        ListView listView = (ListView) findViewById(R.id.textviewlistview1_listview);
        // The adapter is attached here and filled by onResume, which always runs after onCreate.
        listView.setAdapter(adapter);

        // Promt
        TextView promt = (TextView) findViewById(R.id.textviewlistview1_textview);
        promt.setText(R.string.developer_voyage_dynamic_promt);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 导入menu资源文件
        getMenuInflater().inflate(R.menu.developer_common_update_search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        // Update
        if (id == R.id.action_update) {
            // 用户点击立即更新按钮
            confirmUpdate();
        }
        // Search
        if (id == R.id.action_search) {
            // 用户点击查询按钮
            queryCommonKeyValues();
        }
        // Both checks run, but the two ids differ, so at most one action fires; every item is
        // reported as handled.
        return true;
    }

    @Override
    protected void onResume() {
        // Refreshing on every resume reloads the list each time the screen returns to the
        // foreground, such as back from CommonKeyValueActivity.
        super.onResume();
        // ListView
        adapter.refresh(menuName, catalogName);
    }
}
