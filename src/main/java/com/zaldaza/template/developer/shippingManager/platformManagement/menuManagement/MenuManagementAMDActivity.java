/*
 * Edits one menu record, adding a new one or updating an existing one depending on the operate
 * flag passed in the launching intent. onCreate reads the TbMenu and the flag from the extras,
 * sets the title, and turns the record into the workflow data list that the inherited input screen
 * edits. uploadData turns that list back into a TbMenu and sends it through
 * MOAMenuManagementCommand on a LoadingTask. onUploadResult then reports the outcome. On success
 * the activity returns RESULT_OK with RESULT_TYPE 1, which MenuManagementActivity checks before
 * reloading its catalogs.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.menuManagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMenu;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAMenuManagementCommand;

import java.sql.SQLException;

public class MenuManagementAMDActivity extends SingleClassInputActivity {

    private TbMenu menu;
    private String operateFlag;

    /**
     * Runs as the LoadingTask's background step and picks UpdateMenu or InsertMenu from
     * operateFlag. Any other flag, including null when no extras arrived, yields null, which
     * onUploadResult treats as a failure.
     */
    private Boolean saveMenu(MOAMenuManagementCommand command, LoadingTask task) throws SQLException {
        if("OPERATE_FLAG_UPDATE".equals(operateFlag)){
            return command.UpdateMenu(menu);
        }else if("OPERATE_FLAG_ADD".equals(operateFlag)) {
            return command.InsertMenu(menu);
        }else {
            return null;
        }
    }

    /**
     * Only a non-null true counts as success. A false or a null from an unknown flag goes to the
     * failure branch, and its alert is skipped while LoginState.suppressAlerts is set.
     */
    private void onUploadResult(Boolean result, LoadingTask task) {
        if (result != null && result) {
            AlertDialog.Builder builder=new DialogHelper().createBuilder(R.string.common_title_alert);
            builder.setMessage(R.string.common_upload_success);

            // The result is set only when the user acknowledges the dialog. onBackPressed then
            // closes the screen, so the caller's onActivityResult receives RESULT_TYPE 1.
            builder.setPositiveButton(R.string.common_promt_known, (dialog, which) -> {
                        Intent intentMainView = new Intent();
                        Bundle mBundleMainView = new Bundle();
                        mBundleMainView.putInt("RESULT_TYPE", 1);
                        intentMainView.putExtras(mBundleMainView);
                        setResult(RESULT_OK, intentMainView);
                        onBackPressed();
                    }
            );
            builder.show();
        } else if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        }
    }

    @Override
    protected void uploadData() {
        // Rebuilds the record from the edited workflow data, using the flag and the current menu.
        // A null return means the data did not convert, so nothing is sent.
        TbMenu tbMenu = TbMenu.MOAWorkFlowDataListToTbMenu(workFlowDataList,operateFlag,menu);
        if (tbMenu == null) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_error);
            return;
        }
        // The field is replaced before the task starts because saveMenu reads menu, not the local
        // variable.
        menu = tbMenu;

        MOAMenuManagementCommand command = new MOAMenuManagementCommand();
        LoadingTask uploadTask = new LoadingTask();
        uploadTask.setMessage(R.string.common_uploading_data);
        uploadTask.execute(task -> saveMenu(command, task), this::onUploadResult, null);
    }

    protected void syncWorkflowData() {
        // Depends on menu and operateFlag already being read in onCreate. It fills the inherited
        // workFlowDataList that uploadData later converts back.
        workFlowDataList = TbMenu.TbMenuToMOAWorkFlowDataList(menu,operateFlag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intentMain = getIntent();
        Bundle mBundle = intentMain.getExtras();
        if (mBundle != null) {
            menu = (TbMenu) mBundle.getSerializable("Param_TbMenu");
            operateFlag = (String) mBundle.getSerializable("Param_OperateFlag");
        }
        // A flag other than the two known values leaves the title bar unset.
        if ("OPERATE_FLAG_UPDATE".equals(operateFlag)) {
            setTitleBar("修改菜单信息",true);
        }else if ("OPERATE_FLAG_ADD".equals(operateFlag)){
            setTitleBar("新增菜单信息",true);
        }
        syncWorkflowData();
    }
}
