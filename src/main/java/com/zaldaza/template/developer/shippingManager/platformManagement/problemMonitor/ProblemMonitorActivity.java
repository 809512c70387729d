/*
 * Shows problem-monitoring menu catalogs fetched by MOAProblemMonitorCommand. Picking one runs a
 * LoadingTask that asks for the first page of push messages for that catalog's menu name. The
 * result is either opened through WorkFlowOpener or reported as no data. loadDynamicCatalogs and
 * queryMessage both read command, which onCreate assigns only after super.onCreate returns.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.problemMonitor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDoAndInfo;
import com.zaldaza.template.developer.framework.workflow.CommonParams;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.shippingManager.network.MOAProblemMonitorCommand;

import java.sql.SQLException;
import java.util.List;

import app.base.async.task.loading.LoadingTask;

/**
 * 问题监控
 */
public class ProblemMonitorActivity extends AsyncTaskDialog {

    /**
     * Shared by the catalog loader and the message query; assigned once in onCreate.
     */
    private MOAProblemMonitorCommand command;

    /**
     * Background step of the LoadingTask started in loadMessageDetail. It always requests
     * CommonParams.firstPage at CommonParams.pageSize, so only that first page ever reaches
     * showResult.
     */
    private MOAWorkFlowToDoAndInfo queryMessage(String menuName, LoadingTask task) throws SQLException {
        return command.GetPushMessageUserMsg(menuName, CommonParams.firstPage, CommonParams.pageSize);
    }

    /**
     * Button handler for the no-data alert; it ignores both arguments and simply leaves the
     * screen.
     */
    private void goBack(DialogInterface dialog, int which) {
        onBackPressed();
    }

    /**
     * A null message means there is nothing to open. The no-data alert appears only while
     * LoginState.suppressAlerts is false, and its button leaves this screen.
     */
    private void showResult(MOAWorkFlowToDoAndInfo userMessage, LoadingTask task) {
        if (userMessage != null) {
            WorkFlowOpener opener = new WorkFlowOpener();
            // Passes the same page size and first page that queryMessage used, under the
            // "MOA_PROBLEM_MONITOR" key.
            opener.open(userMessage, "MOA_PROBLEM_MONITOR", Boolean.TRUE, CommonParams.pageSize, CommonParams.firstPage);
        } else {
            if (!LoginState.suppressAlerts) {
                AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
                builder.setMessage(R.string.common_data_none);
                builder.setPositiveButton(R.string.common_promt_known, (dialog, which) -> goBack(dialog, which));
                builder.show();
            }
        }
    }

    @Override
    protected void onCatalogSelected(MOAMenuCatalog catalog) {
        // The catalog's menu name is the only key the message query needs.
        loadMessageDetail(catalog.getMenuName());
    }

    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        // No header catalogs, which matches showHeaderCatalogs being false below.
        return null;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() throws SQLException {
        return command.GetDynamicMenuCatalogLst();
    }

    @Override
    protected void initViewFlags() {
        // Search is hidden and only the dynamic menu catalogs are listed.
        showSearch = false;
        showMenuCatalogs = true;
        showHeaderCatalogs = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("问题监控", Boolean.TRUE);
        command = new MOAProblemMonitorCommand();
    }

    /**
     * 加载待办信息
     */
    public void loadMessageDetail(String menuName) {
        // A fresh LoadingTask for each selection; queryMessage's return value is handed to
        // showResult, and no third callback is given.
        LoadingTask task = new LoadingTask();
        task.setMessage(R.string.common_update_data);
        task.execute(d -> queryMessage(menuName, d), (userMessage, d) -> showResult(userMessage, d), null);
    }

}
