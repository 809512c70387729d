/*
 * A menu dialog for daily reminders with three fixed entries: create, change and delete.
 * getHeaderCatalogs builds the entries from the three title strings, and onCatalogSelected matches
 * the clicked entry's name against those same strings. Create first fetches parameters in the
 * background, then opens the input screen in add mode with a new reminder whose mail is the first
 * parameter. Change and delete open the reminder list with the update or view flag, and that flag
 * is passed on to the input screen, which deletes when it sees the view flag.
 */
package com.zaldaza.template.developer.shippingManager.dailyReminder;

import android.content.Intent;
import android.os.Bundle;

import app.base.async.task.loading.ResultCallback;
import app.base.async.task.loading.TaskAction;
import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DailyReminderActivity extends AsyncTaskDialog {
    //region "标题"
    private String addReminderTitle = "新建我的提醒";
    /**
     * The titles serve as both display names and dispatch keys, so an entry and its branch always
     * stay matched when one string changes.
     */
    private String updateReminderTitle = "修改我的提醒";
    private String deleteReminderTitle = "删除我的提醒";
    //endregion


    //region "设置参数"
    @Override
    protected void initViewFlags() {

        // No refresh and no dynamic load; entries come only from getHeaderCatalogs.
        refreshEnabled = false;

        showMenuCatalogs = false;


        showHeaderCatalogs = true;

    }
    //endregion


    //region "用户点击弹窗的列表，跳转新的页面。这个方法由框架自己调用"
    @Override
    protected void onCatalogSelected(com.zaldaza.template.developer.appClass.MOAMenuCatalog catalog) {

        // Used only by the two branches that open the reminder list; the create branch builds its
        // own intent in the callback.
        Intent intent;

        //region "点击了新建提醒"
        if (addReminderTitle.equals(catalog.getCatalogName())) {
            startAddReminder(catalog.getCatalogName());
        }
        //endregion

        //region "点击了修改提醒"
        else if (updateReminderTitle.equals(catalog.getCatalogName())) {//点击了修改提醒
            intent = new Intent(this, DailyReminderShowAllDailyReminderActivity.class);
            intent.putExtra("Param_MenuName", catalog.getCatalogName());
            // This flag travels through the list screen to the input screen, where it selects
            // UpdateMOADailyReminder.
            intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_UPDATE");
            startActivity(intent);
        }
        //endregion

        //region "点击了删除提醒"
        else if (deleteReminderTitle.equals(catalog.getCatalogName())) {//点击了删除提醒
            intent = new Intent(this, DailyReminderShowAllDailyReminderActivity.class);
            intent.putExtra("Param_MenuName", catalog.getCatalogName());
            // The input screen maps "OPERATE_FLAG_VIEW" to DeleteMOADailyReminder, so this delete
            // entry uses that flag.
            intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_VIEW");
            startActivity(intent);
        }
        //endregion

    }
    //endregion


    //region "目录"
    @Override
    protected List<com.zaldaza.template.developer.appClass.MOAMenuCatalog> getHeaderCatalogs() {
        List<com.zaldaza.template.developer.appClass.MOAMenuCatalog> CatalogLst = new ArrayList<>();
        // The entries are added in the order create, change, delete, and each name equals the
        // string tested in onCatalogSelected.
        CatalogLst.add(createMenuCatalog(addReminderTitle, 1));
        CatalogLst.add(createMenuCatalog(updateReminderTitle, 2));
        CatalogLst.add(createMenuCatalog(deleteReminderTitle, 3));

        return CatalogLst;
    }
    //endregion


    //region "动态加载目录"
    @Override
    protected List<com.zaldaza.template.developer.appClass.MOAMenuCatalog> loadDynamicCatalogs() {
        // Unused, because showMenuCatalogs is false.
        return null;
    }
    //endregion


    //region "开启一个线程进行新建提醒"
    private void startAddReminder(final String menuName) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_update_data);

        TaskAction<String[]> asyncAction = new TaskAction<String[]>() {
            @Override
            public String[] run(LoadingTask loadingTask) throws SQLException {
                com.zaldaza.template.developer.shippingManager.network.MoaDailyReminderCommand command = new com.zaldaza.template.developer.shippingManager.network.MoaDailyReminderCommand();
                return command.GetInsertMOADailyReminderParams("null");
            }
        };

        ResultCallback<String[]> mainThreadCallback = new ResultCallback<String[]>() {
            @Override
            public void onResult(String[] params, LoadingTask loadingTask) {
                // Requires at least one element. A null or empty result shows the update-failed
                // alert, and no screen opens.
                if (params != null && params.length >= 1) {
                    com.zaldaza.template.developer.appClass.MOADailyReminder dailyReminder = new com.zaldaza.template.developer.appClass.MOADailyReminder();
                    // Only the mail field is preset from params[0]; the input screen fills the
                    // rest.
                    dailyReminder.setRemindMail(params[0]);
                    Intent intent = new Intent(DailyReminderActivity.this, DailyReminderMOADailyReminderActivity.class);
                    // menuName is the clicked title, which the input screen uses as its title bar
                    // text.
                    intent.putExtra("Param_MenuName", menuName);
                    intent.putExtra("Param_OperateFlag", "OPERATE_FLAG_ADD");
                    intent.putExtra("Param_MOADailyReminder", dailyReminder);
                    startActivity(intent);
                } else {
                    if (!LoginState.suppressAlerts) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showAlert(R.string.common_title_alert, R.string.common_update_data_fail);
                    }
                }
            }
        };

        ResultCallback<Throwable> exceptionCallback = null;

        // No exception callback is passed, so a failing fetch never reaches mainThreadCallback and
        // no input screen opens.
        loadingTask.execute(asyncAction, mainThreadCallback, exceptionCallback);
    }
    //endregion


    //region "OnCreate"
    @Override
    protected void onCreate(Bundle savedInstanceState) {//OnCreate事件
        super.onCreate(savedInstanceState);

        //region "设置标题"
        setTitleBar("日常提醒", true);
        //endregion

    }
    //endregion


}
