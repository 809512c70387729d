/*
 * Builds a utility-bill catalog menu from four fixed entries and routes each entry either to a QR
 * scan or to the VAT query screen. onCatalogSelected records the chosen name. When a scan result
 * arrives in onActivityResult, that name decides whether the text goes to queryBillReceipt,
 * queryBill or submitVatRegistration. Each of these runs a ZSJTUTILITYBILLCommand call in a
 * LoadingTask and handles the result in a callback, opening a follow-up screen or showing an
 * alert. onCreate asks for camera permission and marks needsReload, so the first onResume runs
 * checkVersion; the version result is passed to the inherited four-argument checkVersion.
 */
package com.zaldaza.template.developer.shippingManager.utilityBill;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.CatalogOpener;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOAMenuCatalog;
import com.zaldaza.template.developer.appClass.MOAOperateResult;
import com.zaldaza.template.developer.appClass.MOAWorkFlowInfo;
import com.zaldaza.template.developer.appClass.MOAWorkFlowToDo;
import com.zaldaza.template.developer.appClass.ZSJT_UTILITY_BILL.BillReceiptOutput;
import com.zaldaza.template.developer.appClass.ZSJT_UTILITY_BILL.InitOutput;
import com.zaldaza.template.developer.menu.catalog.AsyncTaskDialog;
import com.zaldaza.template.developer.framework.common.WorkFlowOpener;
import com.zaldaza.template.developer.shippingManager.network.ZSJTUTILITYBILLCommand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Catalog menu for utility bills. Scan-based catalogs store their name in onCatalogSelected, and
 * onActivityResult later dispatches the scan result by that name.
 */
public class ZSJTUtilityBillActivity extends AsyncTaskDialog {

    private final String billQueryLabel = "账单查询";
    private final String vatRegisterLabel = "专票登记";
    private final String vatQueryLabel = "专票查询";
    /**
     * Set in onCreate and cleared by the first onResume, so the version check runs once per
     * activity creation rather than on every resume.
     */
    private boolean needsReload; //需要执行刷新
    /**
     * The last catalog name selected; onActivityResult reads it to decide which request the
     * scanned text feeds.
     */
    private String catalogName;

    @Override
    protected void initViewFlags() {
        // These inherited flags configure AsyncTaskDialog's screen: search and catalog display
        // off, scanning on.
        showSearch = false;
        showMenuCatalogs = false;
        scanEnabled = true;
    }

    // 模块的一级目录
    @Override
    protected List<MOAMenuCatalog> getHeaderCatalogs() {
        // A new list is built on every call, in the order in which the entries are added.
        List<MOAMenuCatalog> catalogs = new ArrayList<MOAMenuCatalog>();
        // These names must match, character for character, the strings compared in onCatalogSelected and
        // onActivityResult.
        catalogs.add(createMenuCatalog("账单签收",1));
        catalogs.add(createMenuCatalog("账单查询",2));
        catalogs.add(createMenuCatalog("专票登记",3));
        catalogs.add(createMenuCatalog("专票查询",4));

        return catalogs;
    }

    @Override
    protected List<MOAMenuCatalog> loadDynamicCatalogs() {
        // Returns null. The server list is switched off in initViewFlags.
        return null;
    }

    @Override
    protected void onCatalogSelected(MOAMenuCatalog selectedCatalog) {
        // Stored before any branch, including for unknown names, so a later scan result is always
        // paired with the most recent selection.
        catalogName = selectedCatalog.getCatalogName(); //记录，在二维码识别时使用

        // Only the VAT query branch reads blnInit, and it first sets it to false, so InitFlag is
        // sent as false.
        boolean blnInit = true;

        if ("账单签收".equals(selectedCatalog.getCatalogName())) {
            // This branch and the next two return right after open; their work continues when the
            // scan result reaches onActivityResult.
            new CatalogOpener().open();
            return;
        } else if ("账单查询".equals(selectedCatalog.getCatalogName())) {
            new CatalogOpener().open();
            return;

        } else if ("专票登记".equals(selectedCatalog.getCatalogName())) {
            new CatalogOpener().open();
            return;
        }else if ("专票查询".equals(selectedCatalog.getCatalogName())) {
            blnInit = false;

            MOAWorkFlowToDo workFlowToDo = new MOAWorkFlowToDo();
            // The query screen gets a to-do whose only set field is this process name, plus an
            // info object with an empty content list.
            workFlowToDo.setProcessDefinitionName("专票查询");

            MOAWorkFlowInfo workFlowInfo = new MOAWorkFlowInfo();
            workFlowInfo.setContentLst(new ArrayList<>()); //给一个空数组
            Intent intent = new Intent(this, ZSJTUtilityVatQueryActivity.class);
            intent.putExtra("Param_MenuName", "ZSJT_UTILITY_BILL");
            intent.putExtra("Param_MOAWorkFlowToDo", workFlowToDo);
            intent.putExtra("Param_MOAWorkFlowInfo", workFlowInfo);
            intent.putExtra("Param_IsDealMode", false);
            intent.putExtra("Param_IsFromTodoCenterModule", false);
            intent.putExtra("Param_IsRefreshListView", false);
            intent.putExtra("InitFlag", blnInit);
            super.startActivity(intent);
        } else {
            // Names outside the four fixed entries do nothing, although catalogName has already
            // been overwritten.
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("使费账单",true);
        needsReload = true; //首次显示时检查版本

        //动态申请相机权限
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is what onRequestPermissionsResult receives; no other step waits for
            // the answer here.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards to the superclass; the grant result is not inspected here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (this.needsReload) {
            this.needsReload = false;

            // The flag is cleared before the check starts, so a resume during the check does not
            // start a second one.
            this.checkVersion();
        }
    }

    //处理扫码结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner's result (CatalogOpener.ScanRequestCode) is handled here. Other results go to super alone.
        if (requestCode == CatalogOpener.ScanRequestCode) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // Bundle.getInt returns 0 for a missing key, so a result without RESULT_TYPE
                    // is ignored silently, like any type other than 1.
                    if (bundle != null && bundle.getInt("RESULT_TYPE") == 1) {
                        String resultString = bundle.getString("RESULT_STRING");
                        // A null or empty scan string stops here with no message.
                        if ((resultString == null) || (resultString.length() <= 0)) {
                            return;
                        } else if("账单签收".equals(catalogName)){
                            queryBillReceipt(resultString);
                        }else if("账单查询".equals(catalogName)){
                            queryBill(resultString);
                        }else if("专票登记".equals(catalogName)){
                            // If the last selection was the VAT query or an unknown name, none of
                            // these branches match and the scan is dropped.
                            submitVatRegistration(resultString);
                        }
                    }
                }else{
                    // Only a missing result Intent produces this alert; a missing bundle or wrong
                    // type does not.
                    new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
                }
        }
    }

    //二维码识别后，查询账单签收信息
    private void queryBillReceipt(String resultString) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute(
                task -> {
                    ZSJTUTILITYBILLCommand command = new ZSJTUTILITYBILLCommand();
                    return command.GetBillReceiptOutput(resultString);
                },
                (BillReceiptOutput result, LoadingTask task) -> {
                    // The scanned string is captured by the lambda and passed on, so the receipt
                    // screen can get it as Param_Param1.
                    onBillReceiptLoaded(resultString,result, task);
                },
                null);
    }

    //扫码后，加载的结果
    private void onBillReceiptLoaded(String resultString,BillReceiptOutput result, LoadingTask task) {
        // A null result gets the generic alert unless LoginState.suppressAlerts is set. A result whose
        // operate flag is false shows the server's prompt text instead.
        if (result != null) { //不为空
            // The operate flag decides success; a non-null result can still be a refusal, in which
            // case the server prompt is shown.
            if (result.getOperateResult().isOperateFlag()) { //操作成功
                Intent nextIntent = new Intent(this, ZSJTUtilityBillReceiptActivity.class);

                nextIntent.putExtra("Param_MenuName", "ZSJT_UTILITY_BILL");

                nextIntent.putExtra("MOAWorkFlowDelegateCandidateInfo",
                        (Serializable)result.getCandidateInfoLst());

                nextIntent.putExtra("Param_MOAWorkFlowToDo",
                        result.getMoaWorkFlowToDoAndInfo().getMoaWorkFlowToDo());

                nextIntent.putExtra("Param_MOAWorkFlowInfo", result.getMoaWorkFlowToDoAndInfo().getMoaWorkFlowInfo());
                // Deal mode follows the mobile operate flag of the returned to-do.
                nextIntent.putExtra("Param_IsDealMode", result.getMoaWorkFlowToDoAndInfo().getMoaWorkFlowToDo().getMobileOperateFlag());
                nextIntent.putExtra("Param_IsFromTodoCenterModule", false);
                nextIntent.putExtra("Param_IsRefreshListView", false);
                nextIntent.putExtra("InitFlag", false);
                nextIntent.putExtra("Param_Param1", resultString);

                startActivity(nextIntent);
            }else {
                new DialogHelper().showMessage(getString(R.string.common_title_alert), result.getOperateResult().getPromt());
            }
        }else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
        }
    }

    //获取初始化信息（版本）
    private void checkVersion() {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_title_update);
        loadingTask.execute(
                task -> {
                    ZSJTUTILITYBILLCommand command = new ZSJTUTILITYBILLCommand();
                    // GetInitOutput takes no input; its InitOutput carries the server's current
                    // and forced version values.
                    return command.GetInitOutput();
                },
                (InitOutput result, LoadingTask task) -> {
                    onVersionInfoLoaded(result, task);
                },
                null);
    }

    // 取了版本号后
    private void onVersionInfoLoaded(InitOutput result, LoadingTask task) {
        if (result != null) {
            // The two literal version strings and the server's version and force version go to the
            // inherited four-argument checkVersion overload, not to this class's no-argument one.
            checkVersion("1.0.0", "1.0.0",
                    result.getVersion(),
                    result.getForceVersion());
        } else if (!LoginState.suppressAlerts) {
            AlertDialog.Builder dialog = new DialogHelper().createBuilder(R.string.common_title_alert);
            dialog.setMessage(R.string.common_update_data_fail);
            dialog.setPositiveButton(R.string.common_title_update, (dialog2, which) -> {
                retryVersionCheck(dialog2, which);
            });
            dialog.setNegativeButton(R.string.common_promt_cancel, (dialog2, which) -> {
                closeOnCancel(dialog2, which);
            });
            dialog.show();
        }
    }

    //专票登记，扫码后提交
    private void submitVatRegistration(String resultString) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_uploading_data);
        loadingTask.execute((task) -> {
                    ZSJTUTILITYBILLCommand command = new ZSJTUTILITYBILLCommand();
                    // The scanned string is submitted unchanged as the registration payload.
                    return command.SubmitVatRegistraction(resultString);
                },
                (MOAOperateResult result, LoadingTask task) -> {
                    onVatRegisterResult(result, task);
                },
                null);
    }

    /* 取消时退回 */
    private void closeOnCancel(DialogInterface dialog2, int which) {
        // Cancelling after a failed version check uses the superclass back handling to leave this
        // menu.
        super.onBackPressed();
    }

    //重新加载版本信息
    private void retryVersionCheck(DialogInterface dialog2, int which) {
        // Runs the no-argument check again with a new LoadingTask.
        checkVersion();
    }

    //专票登记，返回信息
    private void onVatRegisterResult(MOAOperateResult result,
                                     LoadingTask task) {
        if (result != null) {
            // The server's prompt is shown whether or not the operation succeeded, because the
            // operate flag is not checked here.
            new DialogHelper().showMessage(getString(R.string.common_title_alert), result.getPromt());
        } else if (!LoginState.suppressAlerts) {
            // Only a null result shows the generic upload-failure alert, and only when alerts are
            // not suppressed.
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        }
    }

    //账单查询
    private void queryBill(String resultString) {
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.setMessage(R.string.common_query_data);
        loadingTask.execute(
                task -> {
                    ZSJTUTILITYBILLCommand command = new ZSJTUTILITYBILLCommand();
                    // The result is used directly as a workflow to-do, with null meaning nothing
                    // was found.
                    return command.GetBillQueryOutput(resultString);
                },
                (workFlowToDo, task) -> {
                    // A null to-do means the query returned nothing. The alert is skipped if
                    // LoginState.suppressAlerts is already set.
                    if (workFlowToDo != null ) {
                        // The to-do is opened under the menu name "ZSJT_UTILITY_BILL", the same
                        // menu name passed to the other screens started from this menu.
                        new WorkFlowOpener().open(workFlowToDo, "ZSJT_UTILITY_BILL", false, null, null);
                    } else if (!LoginState.suppressAlerts) {
                        new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_query_data_fail);
                    }
                },
                null);
    }
}
