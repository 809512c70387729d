/*
 * Shows a form for one TbMobileUsers record and submits one of three operations chosen by
 * operateFlag: update, add, or removal from a group. onCreate reads the record, flag and group
 * name from intent extras, sets the title and builds workFlowDataList from the record. uploadData
 * converts the form back to a record and runs executeOperation in a LoadingTask; group removal
 * skips that conversion. showSaveResult either alerts failure or, once the user acknowledges
 * success, returns RESULT_TYPE 1 to the caller and closes.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.userManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbMobileUsers;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAUserManagementCommand;

import java.sql.SQLException;

/**
 * 用户信息的操作
 */
public class UserManagementAMDActivity extends SingleClassInputActivity {

    /**
     * Record being worked on; uploadData replaces it with the converted form data before
     * submitting.
     */
    private TbMobileUsers userRecord;
    /**
     * Expected to be "OPERATE_FLAG_UPDATE", "OPERATE_FLAG_ADD" or "OPERATE_FLAG_DELETE_GROUP"; any
     * other value, including null when extras are missing, selects no operation and sets no title.
     */
    private String operateFlag;
    /**
     * Read only for group removal; it arrives as the "Param_Param1" extra.
     */
    private String groupName;

    /**
     * Background step that dispatches on operateFlag with string equals. A null or unknown flag
     * fails every check and yields null, which showSaveResult counts as failure.
     */
    private Boolean executeOperation(MOAUserManagementCommand command, LoadingTask task) throws SQLException {
        if ("OPERATE_FLAG_UPDATE".equals(operateFlag)) {
            return command.UpdateMobileUser(userRecord);
        }
        if ("OPERATE_FLAG_ADD".equals(operateFlag)) {
            return command.SaveMobileUser(userRecord);
        }
        if ("OPERATE_FLAG_DELETE_GROUP".equals(operateFlag)) {
            // Removal needs only the account value and the group name, not the whole record.
            return command.RemoveUserFromGroup(userRecord.getAccountValue(), groupName);
        }
        return null;
    }

    private void exitWithSuccess(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The list screens check RESULT_TYPE == 1 under request code 1 to decide whether to
        // refresh.
        bundle.putInt("RESULT_TYPE", 1);
        intent.putExtras(bundle);
        // The result is set before onBackPressed so it is in place when the screen closes.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    private void showSaveResult(Boolean result, LoadingTask task) {
        // Both null (no operation ran) and false count as failure. The failure alert appears only
        // while LoginState.suppressAlerts is false.
        if (result == null || !result) {
            if (!LoginState.suppressAlerts) new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        } else {
            // A builder is used instead of showAlert so the button can run exitWithSuccess; this
            // success dialog is shown regardless of suppressAlerts.
            DialogHelper helper = new DialogHelper();
            AlertDialog.Builder builder = helper.createBuilder(R.string.common_title_alert);
            builder.setMessage(R.string.common_upload_success);
            builder.setPositiveButton(R.string.common_promt_known, (dialog, which) -> exitWithSuccess(dialog, which));
            builder.show();
        }
    }

    /**
     * 数据保存的方法，提交数据前检查数据完整性后提交数据
     */
    @Override
    protected void uploadData() {
        TbMobileUsers userInfo;
        // Group removal submits the record exactly as it was received, without reading the form.
        if ("OPERATE_FLAG_DELETE_GROUP".equals(operateFlag)) {
            userInfo = userRecord;
        } else {
            userInfo = TbMobileUsers.MOAWorkFlowDataListToTbMobileUsers(workFlowDataList, userRecord);
        }
        // A null conversion is treated as incomplete form data, and nothing is sent.
        if (userInfo == null) {
            new DialogHelper().showAlert(R.string.common_title_alert, R.string.common_data_error);
        } else {
            // Stored in the field because executeOperation reads userRecord, not the local
            // variable.
            userRecord = userInfo;
            MOAUserManagementCommand command = new MOAUserManagementCommand();
            LoadingTask task = new LoadingTask();
            task.setMessage(R.string.common_uploading_data);
            task.execute(d -> executeOperation(command, d), (result, d) -> showSaveResult(result, d), null);
        }
    }

    /**
     * 把用户信息转换为表单数据
     */
    protected void prepareWorkFlowData() {
        // Builds the rows that uploadData later converts back for the add and update operations.
        workFlowDataList = TbMobileUsers.TbMobileUsersToMOAWorkFlowDataList(userRecord, operateFlag);
    }

    /**
     * 初始化读入的数据类，加载对应的数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent itt = getIntent();
        Bundle bundle = itt.getExtras();
        // Without extras all three fields stay null: no title is set and the form is built from a
        // null record.
        if (bundle != null) {
            userRecord = (TbMobileUsers) bundle.getSerializable("Param_TbMobileUsers");
            operateFlag = (String) bundle.getSerializable("Param_OperateFlag");
            groupName = (String) bundle.getSerializable("Param_Param1");
        }
        if ("OPERATE_FLAG_UPDATE".equals(operateFlag))
            setTitleBar("修改用户信息", Boolean.TRUE);
        else if ("OPERATE_FLAG_ADD".equals(operateFlag))
            setTitleBar("新增用户信息", Boolean.TRUE);
        else if ("OPERATE_FLAG_DELETE_GROUP".equals(operateFlag))
            setTitleBar("删除组用户信息", Boolean.TRUE);
        // Must come after the extras are read, since it uses both userRecord and operateFlag.
        prepareWorkFlowData();
    }

}
