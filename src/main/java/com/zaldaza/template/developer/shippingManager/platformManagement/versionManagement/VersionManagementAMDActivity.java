/*
 * Adds a new company version or updates an existing one, depending on the operate flag in the
 * launching intent. onCreate reads the record and flag, sets the title and turns the record into
 * the inherited workFlowDataList that the base input screen edits. uploadData folds the edited
 * list back into the record and saves it on a LoadingTask. On success the screen closes with
 * RESULT_TYPE 1 so the caller reloads.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.versionManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbCompanyVersion;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAVersionManagementCommand;

import java.sql.SQLException;

public class VersionManagementAMDActivity extends SingleClassInputActivity {

    /**
     * Record being edited; replaced by the converted copy before each upload so the background
     * save sends the latest values.
     */
    private TbCompanyVersion companyVersion;
    /**
     * Expected to be "OPERATE_FLAG_UPDATE" or "OPERATE_FLAG_ADD"; any other value, or null when no
     * extras arrive, leaves the title unset and makes saveCompanyVersion return null.
     */
    private String operateFlag;

    /**
     * Runs off the UI thread inside the LoadingTask; a null return is reported as an upload
     * failure by onUploadResult.
     */
    private Boolean saveCompanyVersion(MOAVersionManagementCommand versionCommand, LoadingTask task) throws SQLException {
        if ("OPERATE_FLAG_UPDATE".equals(operateFlag)) {
            return versionCommand.UpdateCompanyVersion(companyVersion);
        } else if ("OPERATE_FLAG_ADD".equals(operateFlag)) {
            return versionCommand.AddCompanyVersion(companyVersion);
        }
        return null;
    }

    private void finishWithResult(DialogInterface dialog, int i) {
        Intent intent = new Intent();
        Bundle bundleOut = new Bundle();
        // RESULT_TYPE 1 together with request code 1 is what makes VersionManagementActivity
        // reload its list.
        bundleOut.putInt("RESULT_TYPE", 1);
        intent.putExtras(bundleOut);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    private void onUploadResult(Boolean success, LoadingTask task) {
        // Null from an unknown flag and false from the server both fall through to the failure
        // path.
        if (success != null && success) {
            AlertDialog.Builder builder = new DialogHelper().createBuilder(R.string.common_title_alert);
            builder.setMessage(R.string.common_upload_success);
            builder.setPositiveButton(R.string.common_promt_known, (di, i) -> finishWithResult(di, i));
            builder.show();
            return;
        }
        if (!LoginState.suppressAlerts) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        }
    }

    @Override
    protected void uploadData() {
        TbCompanyVersion updated = TbCompanyVersion.MOAWorkFlowDataListToTbCompanyVersion(workFlowDataList, companyVersion, operateFlag);

        // A null conversion means the entered data is invalid, so nothing is sent and
        // companyVersion keeps its previous value.
        if (updated == null) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_error);
        } else {
            companyVersion = updated;
            final MOAVersionManagementCommand versionCommand = new MOAVersionManagementCommand();

            LoadingTask loadTask = new LoadingTask();
            loadTask.setMessage(R.string.common_uploading_data);
            loadTask.execute(
                    task -> saveCompanyVersion(versionCommand, task),
                    (result, task) -> onUploadResult(result, task),
                    null);
        }

    }

    protected void prepareWorkFlowData() {
        workFlowDataList = TbCompanyVersion.TbCompanyVersionToMOAWorkFlowDataList(companyVersion, operateFlag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            companyVersion = (TbCompanyVersion) extras.getSerializable("Param_TbCompanyVersion");

            operateFlag = (String) extras.getSerializable("Param_OperateFlag");
        }

        if ("OPERATE_FLAG_UPDATE".equals(operateFlag)) {
            setTitleBar("修改版本信息", true);
        } else if ("OPERATE_FLAG_ADD".equals(operateFlag)) {
            setTitleBar("新增版本信息", true);
        }

        // Must run after the extras are read, since the list is built from companyVersion and
        // operateFlag.
        prepareWorkFlowData();
    }
}
