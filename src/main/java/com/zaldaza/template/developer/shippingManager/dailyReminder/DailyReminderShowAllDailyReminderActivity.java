/*
 * Lists the user's reminders by formatted time and opens the input screen for the tapped one,
 * passing on the operate flag received from the intent. onResume and the refresh menu item both
 * call loadReminderList. That method fetches reminders in the background, then fills the adapter
 * and dailyReminderLst together. A null result shows a load-failed alert; an empty one shows a
 * no-data dialog that leaves the screen.
 */
package com.zaldaza.template.developer.shippingManager.dailyReminder;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOADailyReminder;
import com.zaldaza.template.developer.common.commonActivity.StringListAdapter;
import com.zaldaza.template.developer.base.BaseActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaDailyReminderCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/*
所有日常提醒
 */
public class DailyReminderShowAllDailyReminderActivity extends BaseActivity {


    //region "局部变量"
    private List<MOADailyReminder> dailyReminderLst;
    /**
     * Passed on unchanged to the input screen as its title source.
     */
    private String menuName;//菜单名称
    /**
     * Set by DailyReminderActivity to "OPERATE_FLAG_UPDATE" or "OPERATE_FLAG_VIEW", and passed on
     * as-is when an item is tapped.
     */
    private String operateFlag;//操作标记
    /**
     * Holds one formatted time string per entry in dailyReminderLst, at the same index.
     */
    private StringListAdapter timeAdapter;
    //endregion


    //region "方法"

    //region "加载列表"
    private void loadReminderList() {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);

        TaskAction<List<MOADailyReminder>> asyncAction = new TaskAction<List<MOADailyReminder>>() {
            @Override
            public List<MOADailyReminder> run(LoadingTask loadingTask) throws SQLException {
                MoaDailyReminderCommand command = new MoaDailyReminderCommand();
                return command.GetMOADailyReminderByUuid("null");
            }
        };

        ResultCallback<List<MOADailyReminder>> mainThreadCallback = new ResultCallback<List<MOADailyReminder>>() {
            @Override
            public void onResult(List<MOADailyReminder> reminderLst, LoadingTask loadingTask) {
                if (reminderLst == null) {
                    if (!LoginState.suppressAlerts) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
                    }
                } else if (reminderLst.size() == 0) {
                    // With nothing to choose, the dialog's button goes back to the previous
                    // screen.
                    AlertDialog.Builder alertDialogBuilder = new DialogHelper().createBuilder(R.string.common_title_alert);
                    alertDialogBuilder.setMessage(R.string.common_data_none);
                    alertDialogBuilder.setPositiveButton(R.string.common_promt_known, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onBackPressed();
                        }
                    });
                    alertDialogBuilder.show();
                } else {
                    // Only the shown reminders are kept in the field, because item clicks look up
                    // reminders by position in this list.
                    dailyReminderLst = new ArrayList<MOADailyReminder>();

                    List<String> timeStringList = new ArrayList<String>();
                    for (MOADailyReminder bean : reminderLst) {
                        try {
                            // A reminder is added to dailyReminderLst only after its time is
                            // formatted, so a reminder that fails is left out of both lists and
                            // the indexes stay aligned. For example, if the second of three
                            // reminders fails, two rows appear, and row 1 maps to the third
                            // reminder.
                            timeStringList.add(new com.zaldaza.template.common.application.DateConverter().formatDateTime(bean.getRemindTime()));
                            dailyReminderLst.add(bean);
                        } catch (Exception ex) {
                            //无法转换的时间跳过
                        }
                    }

                    // Called after the field list is rebuilt, so the adapter rows and
                    // dailyReminderLst match by position.
                    timeAdapter.setData(timeStringList);
                }


            }
        };

        loadingTask.execute(asyncAction, mainThreadCallback, null);
    }
    //endregion

    //endregion


    //region "OnCreate"
    @Override
    protected void onCreate(Bundle savedInstanceState) {//OnCreate事件
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relative_layout_common_listview_1);

        //region "传参"
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menuName = (String) extras.getSerializable("Param_MenuName");//获取菜单名称
            operateFlag = (String) extras.getSerializable("Param_OperateFlag");
        }
        //endregion

        //region "设置标题"
        setTitleBar(menuName, true);
        //endregion

        //region "启动并初始化整个列表"
        dailyReminderLst = new ArrayList<MOADailyReminder>();
        // Starts empty alongside dailyReminderLst, so no rows can be tapped before the first load.
        timeAdapter = new StringListAdapter();

        ListView listView = (ListView) findViewById(R.id.listview1_listview);
        listView.setAdapter(timeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//在这里绑定列表点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are looked up by position in dailyReminderLst, which is valid only because
                // the adapter rows are built in the same order.
                com.zaldaza.template.developer.appClass.MOADailyReminder selectedDailyReminder = dailyReminderLst.get(position);

                Intent intent = new Intent(DailyReminderShowAllDailyReminderActivity.this, DailyReminderMOADailyReminderActivity.class);
                intent.putExtra("Param_MenuName", menuName);
                intent.putExtra("Param_OperateFlag", operateFlag);
                intent.putExtra("Param_MOADailyReminder", selectedDailyReminder);
                startActivity(intent);
            }
        });
        //endregion

    }
    //endregion


    //region "创建标题上的刷新按钮"
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.developer_common_update_menu, menu);
        return true;
    }
    //endregion

    //region "创建标题上的刷新按钮点击的事件"
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        if (id == R.id.action_update) {
            // Reloads the list and replaces both the field list and the adapter data.
            loadReminderList();
        }

        return true;
    }
    //endregion


    //region "OnResume"
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first after onCreate. This way, changes made on the
        // input screen appear when the user comes back.
        loadReminderList();
    }
    //endregion


}
