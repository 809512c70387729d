/*
 * A form for adding, updating or deleting one push message, built on SingleClassInputActivity.
 * onCreate reads the message, the operation flag and the code-name list from the intent, and
 * buildWorkFlowData turns them into workFlowDataList rows. uploadData turns the edited rows back
 * into a message and, in a LoadingTask, updates or adds it according to the flag. The delete entry
 * comes from the menu inflated in update mode. A successful save or delete returns RESULT_TYPE 1
 * and closes the screen.
 */
package com.zaldaza.template.developer.shippingManager.platformManagement.messageManagement;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.base.async.task.loading.LoadingTask;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOACodeName;
import com.zaldaza.template.developer.appClass.MOA_PLATFORM_MANAGEMENT.TbPushmessage;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.shippingManager.network.MOAMessageManagementCommand;

import java.sql.SQLException;
import java.util.List;

public class MessageManagementAMDActivity extends SingleClassInputActivity {
    private TbPushmessage pushMessage;
    private String operateFlag;
    private List<MOACodeName> codeNames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null){
            pushMessage = (TbPushmessage)bundle.getSerializable("Param_TbPushmessage");
            operateFlag = (String)bundle.getSerializable("Param_OperateFlag");
            codeNames = (List<MOACodeName>)bundle.getSerializable("Param_MOACodeName");
        }
        // Only these two flags set a title; any other flag leaves setTitleBar uncalled.
        if("OPERATE_FLAG_UPDATE".equals(operateFlag)){
            setTitleBar("修改消息信息", true);
        } else if("OPERATE_FLAG_ADD".equals(operateFlag)){
            setTitleBar("新增消息信息", true);
        }
        // Has to follow the extras read above, because it converts pushMessage, operateFlag and
        // codeNames.
        buildWorkFlowData();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if("OPERATE_FLAG_UPDATE".equals(operateFlag)) {
            getMenuInflater().inflate(R.menu.developer_messagemanagementmodifyactivity_menu, menu);
        } else {
            return super.onCreateOptionsMenu(menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent handles each item first. This method then adds the delete confirmation and
        // reports every item as handled.
        super.onOptionsItemSelected(item);
        if(item.getItemId() == R.id.action_delete){
            DialogHelper commonFunction = new DialogHelper();
            AlertDialog.Builder alertDialog = commonFunction.createBuilder(R.string.common_operate_confirm);
            alertDialog.setMessage(R.string.common_confirm_upload);
            alertDialog.setPositiveButton(R.string.common_promt_confirm, (dialog, which) -> onDeleteConfirmed(dialog, which));
            alertDialog.setNegativeButton(R.string.common_promt_cancel, null);
            alertDialog.show();
        }
        return true;
    }
    @Override
    protected void uploadData(){
        // A null result from the conversion counts as invalid input: an alert is shown and nothing
        // is sent.
        TbPushmessage pushMessageSave = TbPushmessage.MOAWorkFlowDataListToTbPushmessage(workFlowDataList, operateFlag, pushMessage, codeNames);
        if(pushMessageSave == null){
            DialogHelper commonFunction = new DialogHelper();
            commonFunction.showAlert(R.string.common_title_alert, R.string.common_data_error);
        } else {
            // Stored in the field before the task starts because savePushMessage reads pushMessage
            // rather than a parameter.
            pushMessage = pushMessageSave;
            MOAMessageManagementCommand command = new MOAMessageManagementCommand();
            LoadingTask backTask = new LoadingTask();
            backTask.setMessage(R.string.common_uploading_data);
            backTask.execute(
                    taskObject -> savePushMessage(command, taskObject),
                    (result, taskObject) -> onSaveDone(result, taskObject),
                    null);
        }
    }
    private  void onDeleteConfirmed(DialogInterface dialog, int which){
        startDeletePushMessage();
    }
    private void startDeletePushMessage(){
        LoadingTask backTask = new LoadingTask();
        backTask.setMessage(R.string.common_uploading_data);
        backTask.execute(
                taskObject -> deletePushMessage(taskObject),
                (result, taskObject) -> onDeleteDone(result, taskObject),
                null);
    }

    /**
     * Deletes by the id of pushMessage, as it was received or as last replaced by uploadData,
     * using a new command object.
     */
    private Boolean deletePushMessage(LoadingTask taskObject) throws SQLException{
        MOAMessageManagementCommand command = new MOAMessageManagementCommand();
        return command.DeletePushMessage(pushMessage.getId());
    }
    private void exitAfterSuccess(DialogInterface dialog, int which){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("RESULT_TYPE", 1);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
    private void onDeleteDone(Boolean result, LoadingTask taskObject){
        if(result != null && result.booleanValue()){
            DialogHelper commonFunction = new DialogHelper();
            AlertDialog.Builder alertDialog = commonFunction.createBuilder(R.string.common_title_alert);
            alertDialog.setMessage(R.string.common_upload_success);
            alertDialog.setPositiveButton(R.string.common_promt_known, (dialog, which) -> exitAfterSuccess(dialog, which));
            alertDialog.show();
        } else if(!LoginState.suppressAlerts) {
            DialogHelper commonFunction = new DialogHelper();
            commonFunction.showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        }
    }

    /**
     * An unrecognised flag returns null, which onSaveDone reports as a failure.
     */
    private Boolean savePushMessage(MOAMessageManagementCommand command,  LoadingTask taskObject) throws SQLException {
        if("OPERATE_FLAG_UPDATE".equals(operateFlag)){
            return command.UpdatePushMessage(pushMessage);
        } else if("OPERATE_FLAG_ADD".equals(operateFlag)){
            return command.AddPushMessage(pushMessage);
        } else {
            return null;
        }
    }

    /**
     * Sets the same RESULT_TYPE 1 result as exitAfterSuccess before leaving, so the list screen
     * refreshes after an add or update.
     */
    private void finishWithResult(DialogInterface dialog, int which){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("RESULT_TYPE", 1);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
    private void onSaveDone(Boolean result, LoadingTask taskObject){
        // A null result, including the one from an unknown flag, counts as a failure; the failure
        // alert is skipped when alerts are suppressed.
        if(result != null && result.booleanValue()){
            DialogHelper commonFunction = new DialogHelper();
            AlertDialog.Builder alertDialog = commonFunction.createBuilder(R.string.common_title_alert);
            alertDialog.setMessage(R.string.common_upload_success);
            alertDialog.setPositiveButton(R.string.common_promt_known, (dialog, which) -> finishWithResult(dialog, which));
            alertDialog.show();
        } else if(!LoginState.suppressAlerts){
            DialogHelper commonFunction = new DialogHelper();
            commonFunction.showAlert(R.string.common_title_alert, R.string.common_upload_fail);
        }
    }
    protected void buildWorkFlowData() {
        // Fills the inherited workFlowDataList, the list that uploadData later converts back.
        this.workFlowDataList = TbPushmessage.TbPushmessageToMOAWorkFlowDataList(pushMessage, operateFlag, codeNames);
    }
}
