/*
 * An input screen for a single reminder, which adds, changes or deletes it depending on the
 * operate flag from the intent. onCreate reads the menu name, flag and reminder, then
 * fillWorkFlowData turns the reminder into the inherited workFlowDataList for editing. uploadData
 * turns the list back into a reminder: a new object for add, merged into the existing one for
 * update, and unchanged otherwise. It then sends an insert, update or delete on a LoadingTask. On
 * success it shows a dialog whose button leaves the screen.
 */
package com.zaldaza.template.developer.shippingManager.dailyReminder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.base.async.task.loading.ResultCallback;
import app.base.async.task.loading.LoadingTask;
import app.base.async.task.loading.TaskAction;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.login.LoginState;
import com.zaldaza.template.developer.appClass.MOADailyReminder;
import com.zaldaza.template.developer.common.commonActivity.singleClassInput.SingleClassInputActivity;
import com.zaldaza.template.developer.shippingManager.network.MoaDailyReminderCommand;

import java.sql.SQLException;

/*
我自己的提醒设定输入页面
 */
public class DailyReminderMOADailyReminderActivity extends SingleClassInputActivity {


    //region "变量"
    private String menuName;//菜单名称
    /**
     * One of "OPERATE_FLAG_ADD", "OPERATE_FLAG_UPDATE" or "OPERATE_FLAG_VIEW", as the previous
     * screens send it; it is read both when the form is built and when data is sent.
     */
    private String operateFlag;//操作标记
    private com.zaldaza.template.developer.appClass.MOADailyReminder dailyReminder;
    //endregion


    //region "方法"

    //region "准备数据为输入页面"
    protected void fillWorkFlowData() {
        // Depends on dailyReminder and operateFlag, so onCreate calls it only after reading the
        // extras.
        workFlowDataList = com.zaldaza.template.developer.appClass.MOADailyReminder.MOADailyReminderToMOAWorkFlowDataList(dailyReminder, operateFlag);
    }
    //endregion


    //region "保存提醒"
    @Override
    protected void uploadData() {
        MOADailyReminder temp;

        //region "新建"
        if ("OPERATE_FLAG_ADD".equals(operateFlag))
        {
            temp = MOADailyReminder.MOAWorkFlowDataListToMOADailyReminderForAddNew(workFlowDataList);
        }
        //endregion

        //region "保存"
        else if ("OPERATE_FLAG_UPDATE".equals(operateFlag)) {
            // The update conversion also receives the current reminder, so fields not in the form
            // come from it.
            temp = MOADailyReminder.MOAWorkFlowDataListToMOADailyReminderForUpdate(workFlowDataList,dailyReminder);
        }
        //endregion

        else {
            // For the view flag, or any unknown flag, the reminder is used exactly as received, so
            // a delete uses its original id.
            temp=dailyReminder;
        }

        // A null conversion result, or a null reminder in the fallthrough case, stops here with a
        // data-error alert, and nothing is sent.
        if(temp==null){
            com.zaldaza.template.common.application.DialogHelper dialogHelper=new com.zaldaza.template.common.application.DialogHelper();
            dialogHelper.showAlert(R.string.common_title_alert, R.string.common_data_error);
            return;
        }

        // The converted reminder is stored in the field before the task starts, because the
        // background action reads the field.
        dailyReminder=temp;


        //region "开启一个线程进行数据传送"
        MoaDailyReminderCommand command = new MoaDailyReminderCommand();
        LoadingTask savePlanTask = new LoadingTask();
        savePlanTask.setMessage(R.string.common_uploading_data);

        TaskAction<Boolean> asyncSubmit = new TaskAction<Boolean>() {
            @Override
            public Boolean run(LoadingTask loadingTask) throws SQLException {
                // Starts at false, so an unrecognised flag reports failure and shows the
                // upload-failed alert.
                Boolean flag = false;

                if ("OPERATE_FLAG_ADD".equals(operateFlag))
                    flag = command.InsertMOADailyReminder(dailyReminder);
                else if ("OPERATE_FLAG_UPDATE".equals(operateFlag))
                    flag = command.UpdateMOADailyReminder(dailyReminder);
                else if ("OPERATE_FLAG_VIEW".equals(operateFlag)) {
                    // Delete sends only the reminder's id, not the whole object.
                    flag = command.DeleteMOADailyReminder(dailyReminder.getRemindId());
                } else {
                    flag = false;
                }

                return flag;
            }
        };

        ResultCallback<Boolean> mainThreadCallback = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean successfullyUpdate, LoadingTask loadingTask) {
                // A null result counts as a failure, as false does, which also avoids unboxing
                // null.
                if (successfullyUpdate == null || !successfullyUpdate) {
                    if (!LoginState.suppressAlerts) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showAlert(R.string.common_title_alert, R.string.common_upload_fail);
                    }
                    return;
                }

                AlertDialog.Builder alertDialogBuilder = new DialogHelper().createBuilder(R.string.common_title_alert);
                alertDialogBuilder.setMessage(R.string.common_upload_success);
                alertDialogBuilder.setPositiveButton(R.string.common_promt_known, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves the input screen after the user acknowledges success. When the
                        // previous screen is the list, its onResume reloads it.
                        onBackPressed();
                    }
                });
                alertDialogBuilder.show();
            }
        };

        ResultCallback<Throwable> exceptionCallback = null;

        savePlanTask.execute(asyncSubmit, mainThreadCallback, exceptionCallback);
        //endregion

    }
    //endregion

    //endregion


    //region "OnCreate"
    @Override
    protected void onCreate(Bundle savedInstanceState) {//OnCreate事件
        super.onCreate(savedInstanceState);

        //region "传参"
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            menuName = (String) extras.getSerializable("Param_MenuName");//获取菜单名称
            operateFlag = (String) extras.getSerializable("Param_OperateFlag");
            dailyReminder=(MOADailyReminder)extras.getSerializable("Param_MOADailyReminder");
        }
        //endregion

        //region "对UI进行刷新"
        setTitleBar(menuName, true);
        // Runs after setTitleBar and uses the extras read just above.
        fillWorkFlowData();//准备数据
        //endregion
    }
    //endregion
}
